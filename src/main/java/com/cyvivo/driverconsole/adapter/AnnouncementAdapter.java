/*
 * Shows announcement audio paths as a list of file names and reports a tapped item to the host
 * through AnnouncementAdapterCommunicator. Each list entry is a path. onBindViewHolder displays
 * only its last segment via getAnnouncementName. A click hands back that name together with a full
 * address made by prefixing ApiConstant.Domain_Url to the stored path.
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
import com.cyvivo.driverconsole.retrofit.ApiConstant;

import java.util.ArrayList;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.MyViewholder>
{
     private Context mContext;
     /**
      * Holds paths, not display names; the same list backs both the shown text and the click
      * callback, and its size sets the item count.
      */
     private ArrayList<String> mSongList;
     private AnnouncementAdapterCommunicator announcementAdapterCommunicator;

    public AnnouncementAdapter(Context mContext, ArrayList<String> mSongList,AnnouncementAdapterCommunicator announcementAdapterCommunicator) {
        this.mContext = mContext;
        this.mSongList = mSongList;
        this.announcementAdapterCommunicator=announcementAdapterCommunicator;
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(mContext).inflate(R.layout.single_item_announcement_song_list,parent,false);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder viewholder, int position)
    {
        viewholder.mTxtSong.setText(getAnnouncementName(mSongList.get(position)));
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was bound; the url is the domain prefix
                // joined directly to the raw path, with no separator added here.
                announcementAdapterCommunicator.onSelelectedAnnouncement(getAnnouncementName(mSongList.get(position)), ApiConstant.Domain_Url +mSongList.get(position));
            }
        });
    }
    /**
     * Returns the text after the last slash, e.g. "media/ann/welcome.mp3" gives "welcome.mp3"; a
     * path with no slash comes back whole.
     */
    public String getAnnouncementName(String name){
        String[] pathParts = name.split("/");
       return pathParts[pathParts.length-1];
    }

    @Override
    public int getItemCount() {
        return mSongList.size();
    }

    //get announcement name and url for playing it
    public interface AnnouncementAdapterCommunicator{
        public void onSelelectedAnnouncement(String name,String url);
    }

    public class MyViewholder extends RecyclerView.ViewHolder{
        TextView mTxtSong;
        public MyViewholder(@NonNull View itemView) {
            super(itemView);
            mTxtSong=itemView.findViewById(R.id.txt_song);
        }
    }

}
