/*
 * Shows a searchable list of drivers, each row with a name and profile picture, and reports the
 * tapped driver's id through a PositionInterface. The constructor keeps the caller's list as the
 * displayed list and copies its entries into a separate snapshot. filter rebuilds the displayed
 * list from that snapshot, so the caller's list is changed in place by every search.
 */
package com.cyvivo.driverconsole.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.model.DriverListModel;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class DriverListingDlgAdapter extends RecyclerView.Adapter<DriverListingDlgAdapter.DriverListingDlgHolder> {

    private PositionInterface positionInterface;
    private Context mContext;
    /**
     * mDriverList is the same list object passed to the constructor, and rows are bound from it.
     * filterList is the full set of drivers that every filter pass reads from.
     */
    private ArrayList<DriverListModel> mDriverList, filterList;

    public DriverListingDlgAdapter(PositionInterface positionInterface, Context mContext, ArrayList<DriverListModel> mDriverList) {
        this.positionInterface = positionInterface;
        this.mContext = mContext;
        filterList = new ArrayList<>();
        // The copy is taken before the list is stored, so clearing mDriverList in filter leaves
        // the full set intact.
        filterList.addAll(mDriverList);
        this.mDriverList = mDriverList;
    }

    @NonNull
    @Override
    public DriverListingDlgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_driver_listing, parent, false);
        return new DriverListingDlgHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DriverListingDlgHolder holder, final int position) {
        holder.mTxtDriverName.setText(mDriverList.get(position).getDriver_name());
        Utils.setGlideImage(mContext, mDriverList.get(position).getDriver_profile_pic(), holder.mImgDriverPic, 1);
        holder.mLinearMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the driver id, not the row index, because after filtering the index no
                // longer matches the full list.
                positionInterface.click((int) mDriverList.get(position).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDriverList.size();
    }

    class DriverListingDlgHolder extends RecyclerView.ViewHolder {

        CardView mLinearMain;
        ImageView mImgDriverPic;
        TextView mTxtDriverName;

        DriverListingDlgHolder(View itemView) {
            super(itemView);

            mLinearMain = itemView.findViewById(R.id.linear_main_driver_list);
            mImgDriverPic = itemView.findViewById(R.id.img_driver_profile);
            mTxtDriverName = itemView.findViewById(R.id.txt_driver_name);
        }
    }

    /**
     * Matches by substring on the driver name, lowercasing both sides with the default locale; an
     * empty query restores every driver. For example, "an" keeps "Anna" and "Dan" but drops "Bob".
     * search must not be null. The return value is the number of rows now shown.
     */
    public int filter(String search) {
        search = search.toLowerCase(Locale.getDefault());
        mDriverList.clear();
        if (search.length() == 0) {
            mDriverList.addAll(filterList);
        } else {
            for (DriverListModel driverListModel : filterList) {
                if (driverListModel.getDriver_name().toLowerCase(Locale.getDefault()).contains(search)) {
                    mDriverList.add(driverListModel);
                }
            }
        }
        notifyDataSetChanged();

        return mDriverList.size();
    }
}
