/*
 * Builds a navigation menu from parallel lists of titles and icon resources. Row 0 can hold an
 * optional profile header that shows the driver's stored name and picture. A tap on a menu row
 * reports its position to a PositionInterface, and the header row has no click handler. Because
 * the view type is the position itself, only row 0 can take the header layout; when isProfile is
 * false, row 0 is an ordinary menu row.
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
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.List;

public class SideMenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private TypedArray icons;
    private List<String> mTitlesList;
    /**
     * Defaults to true, so the four-argument constructor always shows the header; only the
     * five-argument constructor can turn it off.
     */
    private boolean isProfile = true;
    private PositionInterface positionInterface;

    public SideMenuItemAdapter(Context context, PositionInterface positionInterface, TypedArray icons, List<String> Titles) {
        this.icons = icons;
        this.mTitlesList = Titles;
        this.context = context;
        this.positionInterface = positionInterface;
    }

    public SideMenuItemAdapter(Context context, PositionInterface positionInterface, TypedArray icons, List<String> Titles, boolean isProfile) {
        this.icons = icons;
        this.mTitlesList = Titles;
        this.context = context;
        this.positionInterface = positionInterface;
        this.isProfile = isProfile;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // When the header is on, the title and icon entries at index 0 are never displayed, so the
        // menu rows show the entries from index 1 onward.
        if (viewType == 0 && isProfile) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sidemenu_profile_view, parent, false);
            return new ProfileViewholder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_navigation, parent, false);
            return new SideMenuItemHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // This uses the same test as onCreateViewHolder, so the cast below always matches the
        // holder created for this row.
        if (getItemViewType(position) == 0 && isProfile) {

            ProfileViewholder hold = (ProfileViewholder) holder;

            hold.mTxtProfileName.setText(CommonInfo.getDriverName(context));
            Utils.setGlideImage(context, CommonInfo.getDriverProfilePic(context), hold.mImgProfile, 1);
        } else {

            final SideMenuItemHolder hold = (SideMenuItemHolder) holder;

            hold.mTxtTitle.setText(mTitlesList.get(position));
            // A missing icon entry makes getResourceId return -1.
            hold.mImgIcons.setImageResource(icons.getResourceId(position, -1));

            hold.mLinearMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reported position counts the header as row 0, so when the header is
                    // shown the first menu row reports 1.
                    positionInterface.click(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mTitlesList.size();
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as item ids, which RecyclerView uses only if the caller enables stable
        // ids.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class SideMenuItemHolder extends RecyclerView.ViewHolder {

        LinearLayout mLinearMain;
        TextView mTxtTitle;
        ImageView mImgIcons;

        SideMenuItemHolder(View itemView) {
            super(itemView);

            mLinearMain = itemView.findViewById(R.id.linear_main_navigation_item);
            mTxtTitle = itemView.findViewById(R.id.txt_title_navigation);
            mImgIcons = itemView.findViewById(R.id.img_navigation_item);
        }
    }


    public class ProfileViewholder extends RecyclerView.ViewHolder {

        public ImageView mImgProfile;
        public TextView mTxtProfileName;

        public ProfileViewholder(@NonNull View itemView) {
            super(itemView);

            mImgProfile = itemView.findViewById(R.id.img_driver_profile);
            mTxtProfileName = itemView.findViewById(R.id.txt_driver_name);
        }
    }
}
