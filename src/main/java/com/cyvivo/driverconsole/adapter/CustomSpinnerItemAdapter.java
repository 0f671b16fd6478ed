/*
 * Spinner adapter that shows vehicle type codes, built on CustomBaseAdapter's inflater. getView
 * reuses convertView with a ViewHolder stored in its tag, so each row's text view is found once.
 * It then writes the code when the item is a VehicleTypeModel.
 */
package com.cyvivo.driverconsole.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.model.VehicleTypeModel;

import java.util.List;

public class CustomSpinnerItemAdapter extends CustomBaseAdapter{
    private List<?> mArrListSpinnerItem;
    private Context mContext;
    /**
     * Set only by the three-argument constructor; otherwise it stays 0.
     */
    private int size;


    public CustomSpinnerItemAdapter(Context context, List<?> arrListSpinnerItem) {
        super(context, arrListSpinnerItem);
        mContext = context;
        mArrListSpinnerItem = arrListSpinnerItem;
    }

    public CustomSpinnerItemAdapter(Context context, List<?> arrListSpinnerItem, int size) {
        super(context, arrListSpinnerItem);
        mContext = context;
        mArrListSpinnerItem = arrListSpinnerItem;
        this.size = size;
    }
    private class ViewHolder {

    TextView mTxtSpinnerItem;
}

    @Override
    public int getCount() {
        // Unlike the base class, this has no null check, so a null list throws here.
        return mArrListSpinnerItem.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The result is ignored; the base method only returns the view it was given.
        super.getView(position, convertView, parent);
        ViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.single_list_item_spinner, null);

            viewHolder = new ViewHolder();
            viewHolder.mTxtSpinnerItem = (TextView) convertView.findViewById(R.id.txt_spinner_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Items of any other type leave the text untouched, so a recycled row would keep the
        // previous item's text.
        if (mArrListSpinnerItem.get(position) instanceof VehicleTypeModel) {
            viewHolder.mTxtSpinnerItem.setText(((VehicleTypeModel) mArrListSpinnerItem.get(position)).getVehicle_type_code());
        }

        // Clears drawables on all four sides of the label on every bind.
        viewHolder.mTxtSpinnerItem.setCompoundDrawablesWithIntrinsicBounds(0,  0, 0, 0);
        return convertView;
    }
}
