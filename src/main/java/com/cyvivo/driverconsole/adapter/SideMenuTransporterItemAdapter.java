/*
 * Feeds a RecyclerView side menu in which each row shows a title from the supplied list and an
 * icon taken from a TypedArray at the same index. Row clicks go to the PositionInterface as the
 * position the row was bound at, so the title list and the icon array must line up index by index.
 * Each row's item id and view type both equal its position.
 */
package com.cyvivo.driverconsole.adapter;

import android.content.Context;
import android.content.res.TypedArray;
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

import java.util.List;

/**
 * Adapter for the side menu items, each with a title and an icon.
 */
public class SideMenuTransporterItemAdapter extends RecyclerView.Adapter<SideMenuTransporterItemAdapter.SideMenuItemHolder> {

    private String[] titlesMenu;

    private List<String> mTitlesList;

    /**
     * Icon resources are read by row position through getResourceId, which falls back to -1 when
     * that index holds no resource.
     */
    private TypedArray icons;

    private int[] arrIcons;

    private Context context;
    private PositionInterface postionInter;

    /**
     * The row count comes from mTitlesList alone, so icons needs at least as many entries as the
     * title list.
     */
    public SideMenuTransporterItemAdapter(Context context, PositionInterface postionInter, TypedArray icons, List<String> mTitlesList) {
        this.icons = icons;
       this.mTitlesList = mTitlesList;
        this.context = context;
        this.postionInter = postionInter;
    }
    @NonNull
    @Override
    public SideMenuItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_navigation, parent, false);
        return new SideMenuItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SideMenuItemHolder holder, final int position) {
        holder.mTxtTitle.setText(mTitlesList.get(position));
        holder.mImgIcons.setImageResource(icons.getResourceId(position, -1));

        // The position is captured when the row is bound, so a click reports the index the row had
        // at its last bind.
        holder.mLinearMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postionInter.click(position);
            }
        });

    }

    @Override

    public int getItemCount() {
        return mTitlesList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so RecyclerView never
        // hands one row's holder to another row.
        return position;
    }

    class SideMenuItemHolder extends RecyclerView.ViewHolder {

        TextView mTxtTitle;
        ImageView mImgIcons;
        LinearLayout mLinearMain;

        SideMenuItemHolder(View itemView) {
            super(itemView);

            mLinearMain = itemView.findViewById(R.id.linear_main_navigation_item);
            mTxtTitle = itemView.findViewById(R.id.txt_title_navigation);
            mImgIcons = itemView.findViewById(R.id.img_navigation_item);
        }
    }
}
