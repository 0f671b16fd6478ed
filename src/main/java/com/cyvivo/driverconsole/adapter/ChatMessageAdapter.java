/*
 * Lays out a chat conversation in which each row holds both a sent and a received bubble, and only
 * one of them is shown. onBindViewHolder picks the side by comparing the sender id with the
 * DRIVER_ID value in TSBAppSession. It then fills that bubble's text and timestamp. Because one
 * layout serves both directions, every bind sets the visibility of both containers.
 */
package com.cyvivo.driverconsole.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.model.ChatMessageListModel;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;

import java.util.ArrayList;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.Myviewholder>{
    Context mContext;
    /**
     * Display order follows the order of this list; nothing here sorts messages.
     */
    ArrayList<ChatMessageListModel> chatList;

    public ChatMessageAdapter(Context mContext, ArrayList<ChatMessageListModel> chatList)
    {
        this.mContext=mContext;
        this.chatList=chatList;
    }

    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // There is a single view type: single_item_send_msg contains both bubble containers, so
        // viewType is not consulted.
        View view= LayoutInflater.from(mContext).inflate(R.layout.single_item_send_msg,parent,false);
        return new Myviewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Myviewholder myviewholder, int position)
    {
        // A message counts as sent only when its sender id equals the DRIVER_ID stored in the
        // session; every other message renders as received. equals is called on the message's id,
        // so getMessage_from_id must not return null.
        if(chatList.get(position).getMessage_from_id().equals(TSBAppSession.getInstance().getValue(mContext,"DRIVER_ID")))
        {
            // Hiding the opposite container on each branch matters because RecyclerView reuses
            // holders across sent and received messages.
            myviewholder.ll_sendmsg.setVisibility(View.VISIBLE);
            myviewholder.ll_rcvmsg.setVisibility(View.GONE);
            myviewholder.tv_send_msg_content.setText(chatList.get(position).getMessage_content());
            // Only the visible bubble's text is set; the hidden one may keep text from an earlier
            // message while it stays GONE.
            myviewholder.tv_send_msg_datetime.setText(chatList.get(position).getMessage_date_time());

        }
        else
        {
            myviewholder.ll_sendmsg.setVisibility(View.GONE);
            myviewholder.ll_rcvmsg.setVisibility(View.VISIBLE);
            myviewholder.tv_rcv_msg_content.setText(chatList.get(position).getMessage_content());
            myviewholder.tv_rcv_msg_datetime.setText(chatList.get(position).getMessage_date_time());

        }
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }


    /**
     * Caches every lookup once per inflated row, so binding does no findViewById calls.
     */
    public class Myviewholder extends RecyclerView.ViewHolder
    {
        TextView tv_send_msg_content;
        TextView tv_rcv_msg_content;
        TextView tv_send_msg_datetime;
        TextView tv_rcv_msg_datetime;
        LinearLayout ll_rcvmsg;
        LinearLayout ll_sendmsg;
        ImageView img_rcvmsgdrawable;
        ImageView img_sendmsgdrawable;
        public Myviewholder(@NonNull View itemView)
        {
            super(itemView);
            tv_send_msg_content=itemView.findViewById(R.id.txt_sendmsgcontent);
            tv_rcv_msg_content=itemView.findViewById(R.id.txt_rcvmsgcontent);
            tv_send_msg_datetime=itemView.findViewById(R.id.txt_sendmsgdatetime);
            tv_rcv_msg_datetime=itemView.findViewById(R.id.txt_rcvmsgdatetime);
            ll_rcvmsg=itemView.findViewById(R.id.ll_msgrcv);
            ll_sendmsg=itemView.findViewById(R.id.ll_msgsend);
            img_rcvmsgdrawable=itemView.findViewById(R.id.img_rcvmsgdrawable);
            img_sendmsgdrawable=itemView.findViewById(R.id.img_sendmsgdrawable);




        }
    }
}
