/*
 * Renders attendance status choices as tappable labels and styles each one as selected or not from
 * its model's isSelected flag. A tap reports the row position through OnItemClick and then
 * refreshes every row. The styling therefore follows whatever selection state is in the shared
 * attendancelist at that moment.
 */
package com.cyvivo.driverconsole.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.interfaces.OnItemClick;
import com.cyvivo.driverconsole.model.AttendanceModel;

import java.util.ArrayList;

public class AttendanceStatusAdapter extends RecyclerView.Adapter<AttendanceStatusAdapter.Myviewholder> {

    private Context mContext;
    /**
     * Read on every bind, so changes made to its items elsewhere show after the next refresh.
     */
    private ArrayList<AttendanceModel> attendancelist;
    private OnItemClick mOnitemClick;
    public AttendanceStatusAdapter(Context mContext, ArrayList<AttendanceModel> attendancelist, OnItemClick mOnitemClick)
    {
        this.mContext=mContext;
        this.attendancelist=attendancelist;
        this.mOnitemClick=mOnitemClick;
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.single_attendance_row,parent,false);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder myviewholder, int position) {
        myviewholder.txt_status.setText(attendancelist.get(position).getStudentstatus());
        myviewholder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The callback runs before the refresh, so any flag changes it makes are already
                // in place when rows rebind.
                mOnitemClick.onItemClick(position);
                // Rebinds all rows, not just the tapped one, so any row whose isSelected flag
                // changed is restyled.
                notifyDataSetChanged();
            }
        });
        // Both branches set background and text colour, so a recycled view never keeps the
        // previous row's styling.
        if(attendancelist.get(position).isSelected())
        {
            myviewholder.txt_status.setBackground(mContext.getResources().getDrawable(R.drawable.selectes_attendance_status));
            myviewholder.txt_status.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }
        else
        {
            myviewholder.txt_status.setBackground(mContext.getResources().getDrawable(R.drawable.drawable_edt_bg));
            myviewholder.txt_status.setTextColor(mContext.getResources().getColor(R.color.light_Grey));
        }

    }

    @Override
    public int getItemCount() {
        return attendancelist.size();
    }

    public class Myviewholder extends RecyclerView.ViewHolder {

        TextView  txt_status;
        public Myviewholder(@NonNull View itemView) {
            super(itemView);
            txt_status=itemView.findViewById(R.id.txt_status);


        }
    }
}
