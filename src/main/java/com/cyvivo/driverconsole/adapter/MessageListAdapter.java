/*
 * Binds message summaries into rows: the subject, the receiver's name, the date-time text and the
 * receiver's picture. It hands the index of the tapped row to a DlgRecyclerViewOnItemClick. The
 * list is held by reference, so the caller owns it, must call the adapter's notify methods after
 * changing it, and maps the reported position back into its own list.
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
import com.cyvivo.driverconsole.customviews.RoundedImageView;
import com.cyvivo.driverconsole.interfaces.DlgRecyclerViewOnItemClick;
import com.cyvivo.driverconsole.model.MessagelistModel;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.Myviewholder> {
    private ArrayList<MessagelistModel> mMessagelist;
    private Context mContext;
    private DlgRecyclerViewOnItemClick onItemClick;

    public MessageListAdapter(ArrayList<MessagelistModel>mMessageList,Context mContext,DlgRecyclerViewOnItemClick onItemClick){
        this.mMessagelist=mMessageList;
        this.mContext=mContext;
        this.onItemClick=onItemClick;
    }
    @NonNull
    @Override
    public MessageListAdapter.Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.single_item_message,parent,false);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageListAdapter.Myviewholder holder, final int position) {
        holder.txtmsgsubject.setText(mMessagelist.get(position).getMessage_subject());
        holder.txtname.setText(mMessagelist.get(position).getReceiver_name());
        // The date-time string is shown exactly as the model holds it; no formatting is done here.
        holder.txtmessagedatetime.setText(mMessagelist.get(position).getMessage_date_time());

        Utils.setGlideImage(mContext,mMessagelist.get(position).getReceiver_profile_pic(),holder.riv_profilepic,1);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the position captured when the row was bound, so it refers to the list
                // as it was at that moment.
                onItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMessagelist.size();
    }

    /**
     * Each holder looks up its views once, so a bind only sets values.
     */
    public class Myviewholder extends RecyclerView.ViewHolder {
        RoundedImageView riv_profilepic;
        TextView txtmsgsubject,txtname,txtmessagedatetime;

        public Myviewholder(@NonNull View itemView) {
            super(itemView);
            riv_profilepic=itemView.findViewById(R.id.img_profilepic);
            txtmsgsubject=itemView.findViewById(R.id.txt_msgsubject);
            txtname=itemView.findViewById(R.id.txt_name);
            txtmessagedatetime=itemView.findViewById(R.id.txt_msgdateandtime);
        }
    }
}
