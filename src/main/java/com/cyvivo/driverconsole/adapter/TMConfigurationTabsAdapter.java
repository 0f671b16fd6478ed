/*
 * Binds a list of TabModel entries into RecyclerView rows, each showing the entry's title and an
 * icon drawn from a resource id. It only displays data and attaches no click handling to the rows.
 */
package com.cyvivo.driverconsole.adapter;

import android.annotation.SuppressLint;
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
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.model.TabModel;

import java.util.List;

public class TMConfigurationTabsAdapter extends RecyclerView.Adapter<TMConfigurationTabsAdapter.CarouselViewHolder> {

    private List<TabModel> mTMConfigTabsList;

    private Context mContext;

    private PositionInterface postionInter;

    /**
     * Keeps the caller's list by reference; after changing it, the caller must notify the adapter
     * for the rows to update.
     */
    public TMConfigurationTabsAdapter(Context mContext, List<TabModel> mTMConfigTabsList) {
        this.mContext = mContext;
        this.mTMConfigTabsList = mTMConfigTabsList;
    }

    @NonNull
    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_tm_config_tabs, parent, false);
        return new CarouselViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.mTvRvText.setText(mTMConfigTabsList.get(position).getTitle());
        // getIcon must return a valid drawable resource id, since it is passed unchanged to
        // setImageResource.
        holder.mImRvImage.setImageResource(mTMConfigTabsList.get(position).getIcon());
    }

    @Override
    public int getItemCount() {
        return mTMConfigTabsList.size();
    }

    class CarouselViewHolder extends RecyclerView.ViewHolder {

        TextView mTvRvText;
        ImageView mImRvImage;
        LinearLayout mLinearMain;

        CarouselViewHolder(View itemView) {
            super(itemView);
            mTvRvText = itemView.findViewById(R.id.rv_text);
            mImRvImage = itemView.findViewById(R.id.rv_image);
            mLinearMain = itemView.findViewById(R.id.linear_main_layout);
        }
    }
}
