/*
 * Shows a list of sync records, each with its date, day, running time and size, and lets the user
 * either upload one record or select several. While no selection is active, a tap on the upload
 * area calls onUpload; a long press on either area starts a selection, and later taps toggle rows.
 * Each toggle goes through setSelectionCount, which keeps selectedSignalList, the running totals
 * and the selection-mode flag in step and pushes the count and the formatted totals to the
 * SignalListAdaptorCommunicator. The selected flag is stored on each SyncDataListModel, so a
 * recycled row redraws its highlight correctly on rebind.
 */
package com.cyvivo.driverconsole.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.customviews.RoundLinearLayoutNormal;
import com.cyvivo.driverconsole.model.SyncDataListModel;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class SignalListAdaptor extends RecyclerView.Adapter<SignalListAdaptor.ViewHolder> {
    Context                           context;
    List<SyncDataListModel>           signalList;
    List<SyncDataListModel>           selectedSignalList;
    SignalListAdaptorCommunicator     signalListAdaptorCommunicator;
    /**
     * Turned on by setSelectionCount when the selection becomes non-empty and off when it empties;
     * callers can also change it through setSelectionModeOn.
     */
    boolean                           isSelectionModeOn = false;
    /**
     * Running sums of the selected rows' running time and size, kept as raw integers and formatted
     * only when they are reported.
     */
    int                               runningTime       = 0;
    int                               signalSize        = 0;
    /**
     * Selection size at the previous total update; getTotalTime and getTotalSize compare the new
     * size against it to decide whether to add or subtract.
     */
    int                               tempSize          = 0;

    public SignalListAdaptor(Context context, List<SyncDataListModel> signalList, SignalListAdaptorCommunicator signalListAdaptorCommunicator) {
        this.context = context;
        this.signalList = signalList;
        this.signalListAdaptorCommunicator = signalListAdaptorCommunicator;
        selectedSignalList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.single_item_signallist_adaptor, parent, false);
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final SyncDataListModel syncDataListModel = signalList.get(position);
        holder.signalDate_tv.setText(syncDataListModel.getSignalDate());
        // Running time and size are stored as strings and parsed here, so a non-numeric value
        // throws NumberFormatException while the row is bound.
        holder.runningTime_tv.setText(Utils.getTimeUnit(Integer.parseInt(syncDataListModel.getRunningTime())));
        holder.uploadSize_tv.setText(Utils.getSizeUnit(Integer.parseInt(syncDataListModel.getSignalSize())));
        holder.day_tv.setText(Utils.convertDatedd(syncDataListModel.getSignalDate()));
        holder.dayName_tv.setText(Utils.convertDateEEE(syncDataListModel.getSignalDate()));

        // The highlight is reapplied on every bind from the model's flag, because the holder may
        // previously have shown a different row.
        if (syncDataListModel.isSelected()) {
            holder.signalDetails_ll.setShadowColor(R.color.gradient_end);
        } else {
            holder.signalDetails_ll.setShadowColor(R.color.shadowColor);
        }

        // Rows currently uploading show the progress layout; all other rows show the pending
        // upload symbol.
        if (signalList.get(position).isSynching()) {
            showSyncing(holder);
        } else {
            showSyncPending(holder);
        }

        holder.upload_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside selection mode a tap uploads this record; inside it, the tap toggles the
                // row in the same way as a tap on the details area.
                if (!isSelectionModeOn()) {
                    signalListAdaptorCommunicator.onUpload(position, syncDataListModel);
                } else if (syncDataListModel.isSelected()) {
                    syncDataListModel.setSelected(false);
                    holder.signalDetails_ll.setShadowColor(R.color.shadowColor);
                    selectedSignalList.remove(syncDataListModel);
                    setSelectionCount(selectedSignalList, syncDataListModel);
                } else {
                    syncDataListModel.setSelected(true);
                    holder.signalDetails_ll.setShadowColor(R.color.gradient_end);
                    selectedSignalList.add(syncDataListModel);
                    setSelectionCount(selectedSignalList, syncDataListModel);
                }
            }
        });

        // A long press only starts a selection: it selects this row when selection mode is off,
        // and setSelectionCount then switches the mode on. Returning true consumes the event so no
        // click follows.
        holder.upload_rl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (!isSelectionModeOn() && !syncDataListModel.isSelected()) {
                    syncDataListModel.setSelected(true);
                    holder.signalDetails_ll.setShadowColor(R.color.gradient_end);
                    selectedSignalList.add(syncDataListModel);
                    setSelectionCount(selectedSignalList, syncDataListModel);
                }
                return true;
            }
        });

        holder.signalDetails_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps on the details area do nothing until selection mode is on.
                if (isSelectionModeOn()) {
                    if (syncDataListModel.isSelected()) {
                        syncDataListModel.setSelected(false);
                        holder.signalDetails_ll.setShadowColor(R.color.shadowColor);
                        selectedSignalList.remove(syncDataListModel);
                        setSelectionCount(selectedSignalList, syncDataListModel);
                    } else {
                        syncDataListModel.setSelected(true);
                        holder.signalDetails_ll.setShadowColor(R.color.gradient_end);
                        selectedSignalList.add(syncDataListModel);
                        setSelectionCount(selectedSignalList, syncDataListModel);
                    }
                }
            }
        });

        holder.signalDetails_ll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!isSelectionModeOn() && !syncDataListModel.isSelected()) {
                    syncDataListModel.setSelected(true);
                    holder.signalDetails_ll.setShadowColor(R.color.gradient_end);
                    selectedSignalList.add(syncDataListModel);
                    setSelectionCount(selectedSignalList, syncDataListModel);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return signalList.size();
    }

    /**
     * Show Synch Pending
     * Show upload symbol on image
     * @param holder
     */
    public void showSyncPending(ViewHolder holder) {
        holder.uploadPending_ll.setVisibility(View.VISIBLE);
        holder.uploading_ll.setVisibility(View.GONE);
    }

    /**
     * Show Synching
     * Show progrees bar and hide upload symbol on image
     * @param holder
     */
    public void showSyncing(ViewHolder holder) {
        holder.uploading_ll.setVisibility(View.VISIBLE);
        holder.uploadPending_ll.setVisibility(View.GONE);
    }

    /**
     * Rebinding the rows from the removed index onward refreshes the positions captured by their
     * click listeners, which would otherwise point one past their real index.
     */
    public void removeSignal(int position) {
        signalList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, signalList.size());
    }

    public boolean isSelectionModeOn() {
        return isSelectionModeOn;
    }

    public void setSelectionModeOn(boolean isSelectionModeOn) {
        this.isSelectionModeOn = isSelectionModeOn;
    }

    /**
     * Selects every row and rebuilds the totals from scratch. tempSize is zeroed first, so every
     * getTotalTime and getTotalSize call in the loop sees signalList.size() as larger and adds.
     * With three rows of running time 10, 20 and 30, runningTime ends at 60, and the last returned
     * string carries that full total. With an empty list, time and size stay empty strings.
     */
    public void setAllSelected() {
        String time = "";
        String size = "";
        runningTime = 0;
        signalSize  = 0;
        tempSize    = 0;
        selectedSignalList.clear();
        selectedSignalList.addAll(signalList);
        for (int i = 0; i < signalList.size(); i++) {
            signalList.get(i).setSelected(true);
            time = getTotalTime(signalList.get(i).getRunningTime(),signalList.size());
            size = getTotalSize(signalList.get(i).getSignalSize(),signalList.size());
        }
        // Records the new selection size so the next single toggle is compared against the full
        // list.
        tempSize = selectedSignalList.size();
        signalListAdaptorCommunicator.onSelectionCount(selectedSignalList.size() + " Selected", time, size);
        notifyDataSetChanged();
    }

    /**
     * Clears every selection flag and the totals but leaves isSelectionModeOn unchanged and sends
     * nothing to the communicator.
     */
    public void removeAllSelected() {
        for (int i = 0; i < signalList.size(); i++) {
            signalList.get(i).setSelected(false);
        }
        selectedSignalList.clear();
        runningTime = 0;
        signalSize  = 0;
        tempSize    = 0;
        notifyDataSetChanged();
    }

    /**
     * This clears the very list passed to the constructor, so the caller's list is emptied as
     * well.
     */
    public void removeAll() {
        if (signalList != null) {
            signalList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Get the selected signals
     * Increment and decrement the running time,signal size,etc..
     * Give them to the fragment
     * @param selectedSignalList
     * @param syncDataListModel
     */
    public void setSelectionCount(List<SyncDataListModel> selectedSignalList, SyncDataListModel syncDataListModel) {
        // Called after the row has already been added to or removed from selectedSignalList, so
        // size is the new count. The totals then move by this row's values: going from 2 to 3
        // selected adds its time and size, and going from 3 to 2 subtracts them.
        int size = selectedSignalList.size();
        if (size > 0) {
            setSelectionModeOn(true);
            signalListAdaptorCommunicator.onShowSelectionCount();
            signalListAdaptorCommunicator.onSelectionCount(size + " Selected", getTotalTime(syncDataListModel.getRunningTime(),size), getTotalSize(syncDataListModel.getSignalSize(),size));
        } else {
            // An empty selection resets both sums, leaves selection mode and hides the count.
            runningTime = 0;
            signalSize  = 0;
            setSelectionModeOn(false);
            signalListAdaptorCommunicator.onHideSelectionCount();
        }
        // Must run after the totals are updated, since getTotalTime and getTotalSize read the old
        // value to choose between adding and subtracting.
        tempSize = selectedSignalList.size();
    }

    /**
     * Get Total Running Time
     * @param size
     * @return
     */
    private String getTotalTime(String size,int signalListSize){
        // signalListSize is the new selection size, so a value larger than tempSize means a row
        // was added; any other value falls to subtraction.
        if(signalListSize > tempSize)
            runningTime = runningTime + Integer.parseInt(size);
        else
            runningTime = runningTime - Integer.parseInt(size);

        return Utils.getTimeUnit(runningTime);
    }

    /**
     * Get Total Signal Size
     * @param size
     * @return
     */
    public String getTotalSize(String size,int signalListSize){
        // Applies the same add-or-subtract rule as getTotalTime, this time to signalSize.
        if(signalListSize > tempSize)
            signalSize = signalSize + Integer.parseInt(size);
        else
            signalSize = signalSize - Integer.parseInt(size);

        return Utils.getSizeUnit(signalSize);
    }


    /**
     * Returns the live list, so changes made by the caller alter the adapter's selection state.
     */
    public List<SyncDataListModel> getSelectedSignals() {
        return selectedSignalList;
    }

    public List<SyncDataListModel> getSignalList(){
        return signalList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView                  signalDate_tv;
        TextView                  runningTime_tv;
        TextView                  uploadSize_tv;
        TextView                  day_tv;
        TextView                  dayName_tv;
        ProgressBar               uploading_pb;
        RelativeLayout            upload_rl;
        LinearLayout              uploadPending_ll;
        LinearLayout              uploading_ll;
        RoundLinearLayoutNormal   signalDetails_ll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            signalDate_tv       = itemView.findViewById(R.id.signal_date_tv);
            runningTime_tv      = itemView.findViewById(R.id.running_time_tv);
            uploadSize_tv       = itemView.findViewById(R.id.upload_size_tv);
            day_tv              = itemView.findViewById(R.id.day_tv);
            dayName_tv          = itemView.findViewById(R.id.day_name_tv);
            uploadPending_ll    = itemView.findViewById(R.id.upload_pending_ll);
            uploading_ll        = itemView.findViewById(R.id.uploading_ll);
            uploading_pb        = itemView.findViewById(R.id.uploading_pb);
            // Tints the indeterminate spinner white. This reads the adapter's context, which
            // requires ViewHolder to be a non-static inner class.
            uploading_pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.White), PorterDuff.Mode.SRC_IN);
            upload_rl           = itemView.findViewById(R.id.upload_rl);
            signalDetails_ll    = itemView.findViewById(R.id.signal_details_ccv);

        }
    }
    public interface SignalListAdaptorCommunicator { //communicate with View class (fragment, activity, etc)
        void onUpload(int position, SyncDataListModel syncDataListModel);                //when click on signal listitem
        void onSelectionCount(String count, String time, String size);   // total count of slected signals and size,time of the signals
        /**
         * onShowSelectionCount is sent on every toggle that leaves the selection non-empty, not
         * only the first one; onHideSelectionCount is sent when the selection empties.
         */
        void onShowSelectionCount();
        void onHideSelectionCount();
    }
}
