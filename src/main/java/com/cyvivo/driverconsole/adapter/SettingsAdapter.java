/*
 * Builds the settings menu from parallel lists of titles and icon resources and reports a tapped
 * row to a PositionInterface by its index. The row at position 3 shows a switch in place of the
 * forward arrow. The switch's checked state comes from the session value IS_PUSH_NOTIFICATION,
 * which defaults to true, and tapping that row flips the switch after the interface has been
 * notified.
 */
package com.cyvivo.driverconsole.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<String> mSettingMenuList;
    /**
     * Icons are read by position, so this array must have at least as many entries as the title
     * list. A missing entry makes getResourceId return -1.
     */
    private TypedArray icons;
    private PositionInterface positionInterface;
    private String imgUrl;

    public SettingsAdapter(Context mContext, List<String> mSettingMenuList, TypedArray icons, PositionInterface positionInterface) {
        this.mContext = mContext;
        this.mSettingMenuList = mSettingMenuList;
        this.positionInterface = positionInterface;
        this.icons = icons;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_settings_menu, null);
        return new SettingViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        SettingViewholder hold = (SettingViewholder) holder;

        hold.mTxtSettingMenu.setText(mSettingMenuList.get(position));
        hold.mImgSettingMenu.setImageResource(icons.getResourceId(position, -1));

        // No else branch resets visibility here. getItemViewType returns the position, so each row
        // has its own view type, and a holder built for row 3 is never rebound to another row.
        if (position == 3) {
            hold.mSwitchCompact.setVisibility(View.VISIBLE);
            hold.mImgNext.setVisibility(View.GONE);
        }
        // The checked state is set on every row, although the switch is visible only on row 3.
        hold.mSwitchCompact.setChecked(TSBAppSession.getInstance().getValueDefaultTrueBoolean(mContext,
                "IS_PUSH_NOTIFICATION"));

        hold.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionInterface.click(position);
                // The switch is toggled only after click returns, so the interface sees the state
                // from before the tap.
                if (position == 3) {

                    if (((SettingViewholder) holder).mSwitchCompact.isChecked()) {
                        ((SettingViewholder) holder).mSwitchCompact.setChecked(false);
                    } else {
                        ((SettingViewholder) holder).mSwitchCompact.setChecked(true);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSettingMenuList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving every row a distinct type means RecyclerView never reuses a holder from one row
        // for another row.
        return position;
    }

    public class SettingViewholder extends RecyclerView.ViewHolder {

        ImageView mImgSettingMenu, mImgNext;
        TextView mTxtSettingMenu;
        SwitchCompat mSwitchCompact;

        public SettingViewholder(@NonNull View itemView) {
            super(itemView);

            mImgSettingMenu = itemView.findViewById(R.id.img_setting_menu);
            mTxtSettingMenu = itemView.findViewById(R.id.txt_setting_menu);
            mSwitchCompact = itemView.findViewById(R.id.switch_setting);
            mImgNext = itemView.findViewById(R.id.img_next);
        }
    }
}
