/*
 * Package-private base adapter that holds a list, a context and the system layout inflater for
 * subclasses. It counts items with a null check and looks them up by index.
 */
package com.cyvivo.driverconsole.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

class CustomBaseAdapter extends BaseAdapter {

    private List<?> mArrListData;
    protected LayoutInflater mLayoutInflater;
    protected Context mContext;

    public CustomBaseAdapter(Context context, List<?> arrListData) {
        mArrListData = arrListData;
        mContext = context;
        mLayoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return  mArrListData == null ? 0 : mArrListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mArrListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Does no inflation and returns the supplied view unchanged; CustomSpinnerItemAdapter
        // calls it and ignores the result.
        return view;
    }
}
