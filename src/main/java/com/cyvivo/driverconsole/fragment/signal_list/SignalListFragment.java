/*
 * Shows the offline signals of one month in a swipe-to-refresh list, lets the user upload one row
 * or a selection, and reports month, selection and upload changes to the hosting activity.
 * CalendarUtils reports the chosen month to onSelectedMonth, which stores it and asks the
 * presenter to load it. The presenter answers through the SignalListView methods, where a fresh
 * adapter is built over the returned list. Adapter callbacks start uploads and change the bottom
 * bar. Upload results then edit that same list and notify the adapter. The host activity must
 * implement SignalUploadCommunicator, and most methods assume onViewCreated has already run.
 */
package com.cyvivo.driverconsole.fragment.signal_list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.adapter.SignalListAdaptor;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.interfaces.SignalUploadCommunicator;
import com.cyvivo.driverconsole.model.SyncDataListModel;
import com.cyvivo.driverconsole.utility.CalendarUtils;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.List;

public class SignalListFragment extends Fragment implements CalendarUtils.CalendarUtilsListener, SignalListView, SignalListAdaptor.SignalListAdaptorCommunicator, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    Context context;
    RecyclerView signalList_rv;
    SwipeRefreshLayout swipeRefreshLayout;
    CalendarUtils calendarUtils;
    SignalListPresenter signalListPresenter;
    SignalListAdaptor signalListAdaptor;
    TransparentProgressDialog mProgress;
    SignalUploadCommunicator signalUploadCommunicator;
    TextView signalError_tv;
    RelativeLayout bottomBar_rl;
    RelativeLayout syncAll_rl;
    TextView totalTime_tv;
    TextView totalSize_tv;

    /**
     * The list passed to the current adapter, so removing or clearing rows here must be followed
     * by the matching adapter notification.
     */
    List<SyncDataListModel> syncDataListModels;

    /**
     * Null until CalendarUtils first reports a month; the refresh paths skip reloading while
     * either is null.
     */
    String selectedMonth, selectedYear;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SignalUploadCommunicator, otherwise this cast throws
        // ClassCastException when the fragment is attached.
        this.signalUploadCommunicator = (SignalUploadCommunicator) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signal_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        signalList_rv = (RecyclerView) view.findViewById(R.id.signalList_rv);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh_sfl);
        swipeRefreshLayout.setColorSchemeColors(context.getResources().getColor(R.color.gradient_end),
                context.getResources().getColor(R.color.White),
                context.getResources().getColor(R.color.gradient_end));
        signalError_tv = view.findViewById(R.id.signal_error_tv);
        bottomBar_rl = view.findViewById(R.id.bottombar_rl);
        syncAll_rl = view.findViewById(R.id.syncall_rl);
        totalTime_tv = view.findViewById(R.id.total_time_tv);
        totalSize_tv = view.findViewById(R.id.total_size_tv);

        // The presenter is created with this fragment as its view, so every load and upload result
        // comes back to the SignalListView methods below.
        signalListPresenter = new SignalListPresenter(context, new SignalListInteractor(), this);
        calendarUtils = new CalendarUtils(context, this);
        mProgress = new TransparentProgressDialog(context);

        syncAll_rl.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * Callable from outside before onViewCreated has created calendarUtils, hence the null check;
     * setPreviousMonth is guarded the same way.
     */
    public void setNextMonth() {
        if (calendarUtils != null)
            calendarUtils.setNextMonth();
    }

    public void setPreviousMonth() {
        if (calendarUtils != null) {
            calendarUtils.setPrevMonth();
        }
    }

    /**
     * Both selection helpers do nothing until the first month has loaded and created an adapter.
     */
    public void setSelectAll(){
        if(signalListAdaptor != null){
            signalListAdaptor.setAllSelected();
        }
    }

    public void setRemoveAll(){
        if(signalListAdaptor != null){
            signalListAdaptor.removeAllSelected();
        }
    }

    @Override
    public void onSelectedDate(String date) {

    }

    /**
     * Removes only the first row whose date matches, as found by getSelectedDatePosition; a result
     * of -1 means no match and leaves the list unchanged.
     */
    public void hideSelectedDateSignal(String date){
        if(signalListAdaptor != null){
            int pos = getSelectedDatePosition(signalListAdaptor.getSignalList(), date);
            if(pos != -1){
                signalListAdaptor.removeSignal(pos);
            }
        }
    }

    /**
     * Reloads the stored month only when the date is today's date according to
     * Utils.isCurrentDate, and only once a month has been selected.
     */
    public void refreshSelectedDateSignal(String date){
        if(Utils.isCurrentDate(date)){
            if(selectedMonth != null && selectedYear != null && signalListPresenter != null){
                signalListPresenter.getSignalsInMonth(selectedMonth, selectedYear);
            }
        }
    }

    @Override
    public void onSelectedMonth(String monthLabel, String month, String year) {
        // Month and year are stored before loading so that swipe refresh and
        // refreshSelectedDateSignal can repeat the same request later.
        this.selectedMonth = month;
        this.selectedYear = year;
        if (signalUploadCommunicator != null){
            signalUploadCommunicator.onMonthChange(monthLabel);
        }
        if (signalListPresenter != null) {
            signalListPresenter.getSignalsInMonth(month, year);
        }
    }


    @Override
    public void onOfflineSignalList(List<SyncDataListModel> syncDataListModels) {
        this.syncDataListModels = syncDataListModels;
        signalList_rv.setVisibility(View.VISIBLE);
        signalError_tv.setVisibility(View.GONE);
        // A new adapter replaces the old one on every load, so any selection kept by the previous
        // adapter is discarded.
        signalListAdaptor = new SignalListAdaptor(context, this.syncDataListModels, this);
        signalList_rv.setAdapter(signalListAdaptor);
    }

    @Override
    public void setError(String error) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The position is the one the presenter stored from onUpload, so the row marked as syncing is
     * the row the user tapped.
     */
    @Override
    public void onSingleSyncProgress(int position) {
        syncDataListModels.get(position).setSynching(true);
        signalListAdaptor.notifyItemChanged(position);
    }

    @Override
    public void onSingleSyncSuccess(int position, String signalDate, String message) {
        // The row is removed from the shared list before the adapter is notified, so the removal
        // and the item count stay consistent. The activity is then given the uploaded date.
        syncDataListModels.remove(position);
        signalListAdaptor.notifyItemRemoved(position);
        signalListAdaptor.notifyItemChanged(position, syncDataListModels.size());
        signalUploadCommunicator.onHideSelectedSignal(signalDate);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSingleSyncError(int position, String message) {
        syncDataListModels.get(position).setSynching(false);
        signalListAdaptor.notifyItemChanged(position);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMultiSyncProgress() {
        mProgress.show("Syncing");
    }

    /**
     * After a successful multi upload, every row in the list is cleared, the bottom bar is hidden
     * and selection mode is turned off. The activity receives the literal marker SYNC_ALL in place
     * of a single date.
     */
    @Override
    public void onMultiSyncSuccess(String message) {
        mProgress.dismiss();
        syncDataListModels.clear();
        signalListAdaptor.notifyDataSetChanged();
        hideBottomBar();
        signalUploadCommunicator.onHideSelectionCount();
        signalUploadCommunicator.onHideSelectedSignal("SYNC_ALL");
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMultiSyncError(String message) {
        mProgress.dismiss();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOfflineSignalListError() {
        signalList_rv.setVisibility(View.GONE);
        signalError_tv.setVisibility(View.VISIBLE);
    }

    /**
     * Refuses a new single upload while the presenter reports that a sync is running, and shows a
     * toast to the user.
     */
    @Override
    public void onUpload(int position, SyncDataListModel syncDataListModel) {
        if(!signalListPresenter.isSyncingActive()) {
            signalListPresenter.sendOfflineSignal(position, syncDataListModel);
        }else {
            Toast.makeText(context, context.getResources().getString(R.string.signal_syncing_is_active_at_the_time_please_try_it_after_it_is_completed), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onShowSelectionCount() {
        showBottomBar();
        signalUploadCommunicator.onShowSelectionCount();
    }

    @Override
    public void onHideSelectionCount() {
        hideBottomBar();
        signalUploadCommunicator.onHideSelectionCount();
    }

    @Override
    public void onSelectionCount(String count, String totalTime, String totalSize) {
        updateBottomBar(totalTime, totalSize);
        signalUploadCommunicator.onSelectionCount(count);
    }

    public void showBottomBar(){
        bottomBar_rl.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the bar, this turns off the adapter's selection mode, so it needs an adapter
     * to exist.
     */
    public void hideBottomBar(){
        bottomBar_rl.setVisibility(View.GONE);
        signalListAdaptor.setSelectionModeOn(false);
    }

    public void updateBottomBar(String time, String size){
        totalTime_tv.setText(time);
        totalSize_tv.setText(size);
    }

    /**
     * Linear scan that returns the index of the first row whose signal date matches by
     * Utils.isSameDate. It returns -1 when nothing matches or the list is empty.
     */
    public int getSelectedDatePosition(List<SyncDataListModel> syncDataListModels, String date){
        int pos = -1;
        for(int i=0; i<syncDataListModels.size(); i++){
            if(Utils.isSameDate(syncDataListModels.get(i).getSignalDate(), date)){
                pos = i;
                break;
            }
        }

        return pos;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the sync-all bar is handled. A null or empty selection sends nothing.
            case R.id.syncall_rl:
                List<SyncDataListModel> syncDataListModelList = signalListAdaptor.getSelectedSignals();
                if(syncDataListModelList != null && syncDataListModelList.size() > 0) {
                    signalListPresenter.sendOfflineSignalAll(syncDataListModelList);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once because loading is asynchronous and its result arrives
        // later through onOfflineSignalList.
        swipeRefreshLayout.setRefreshing(false);
        if(signalListPresenter != null && selectedMonth != null && selectedYear != null){
            signalListPresenter.getSignalsInMonth(selectedMonth, selectedYear);
        }
        // Selection mode is left because the reload replaces the adapter along with its selection.
        // The activity is then asked to refresh today's date.
        if(signalListAdaptor != null && signalListAdaptor.isSelectionModeOn()){
            onHideSelectionCount();
        }
        signalUploadCommunicator.onRefreshSelectedSignal(Utils.getCurrentDate());
    }
}
