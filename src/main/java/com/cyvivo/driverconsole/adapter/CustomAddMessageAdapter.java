/*
 * Supplies rows for a recipient picker, each showing a person's name, role and profile image from
 * AddMessageSpinnerItemModel.
 */
package com.cyvivo.driverconsole.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.customviews.RoundedImageView;
import com.cyvivo.driverconsole.model.AddMessageSpinnerItemModel;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;

public class CustomAddMessageAdapter extends BaseAdapter
{
    LayoutInflater flater;
    Context mContext;
    ArrayList<AddMessageSpinnerItemModel> list;


    public CustomAddMessageAdapter(Activity context, int resouceId,ArrayList<AddMessageSpinnerItemModel> list)
    {
         this.mContext=context;
        // The inflater comes from the Activity, which is why the constructor takes an Activity
        // rather than a plain Context.
        flater = context.getLayoutInflater();
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself, not the model; the model has to be read from list by that
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Inflates a new row on every call and ignores convertView, so no state carries over
        // between positions.
        View rowview = flater.inflate(R.layout.single_add_message_spinner_item,null,true);

        TextView name_txt= (TextView) rowview.findViewById(R.id.txt_name);
        TextView role_txt= (TextView) rowview.findViewById(R.id.txt_msgsubject);
        RoundedImageView img= (RoundedImageView) rowview.findViewById(R.id.img_profilepic);

        name_txt.setText(list.get(position).getName());
        role_txt.setText(list.get(position).getUser_role());
        // Image loading is delegated to Utils.setGlideImage, with this row's image view as the
        // target.
        Utils.setGlideImage(mContext,list.get(position).getProfile_image(),img,1);

        return rowview;
    }
}
