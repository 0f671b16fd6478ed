/*
 * Feeds a ViewPager with one page per driver, each showing a name and profile picture, and reports
 * taps by page index through PositionInterface. When offline at construction, the constructor
 * appends an empty DriverListModel to the caller's list. The page at that last index then shows a
 * refresh panel instead of driver details. getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged, such as from setTopView, makes the pager discard and rebuild its pages.
 */
package com.cyvivo.driverconsole.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.model.DriverListModel;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.List;

public class DriverListPagerAdapter extends PagerAdapter {

    private Context mContext;
    private String imgUrl;
    private PositionInterface positionInterface;
    /**
     * The same list the caller passed; the offline placeholder is added to it directly, so the
     * caller's list grows by one.
     */
    private List<DriverListModel> mDriverList;
    /**
     * These view fields are overwritten by each instantiateItem call and only point at the most
     * recently built page.
     */
    private ImageView mImgDriver,img_trans;
    private RelativeLayout driverDetails_rl,refresh_rl;
    private TextView mTxtName;
    private int selectedposition;

    public DriverListPagerAdapter(Context context, PositionInterface positionInterface, List<DriverListModel> list, int selectedposition) {
        this.mContext = context;
        this.positionInterface = positionInterface;
        this.mDriverList = list;
        // Adds the extra page only when offline at construction time.
        if(CommonInfo.isOffline(context)){
            addDefaultDriverListModel();
        }
        this.selectedposition = selectedposition;
    }

    @Override
    public int getCount() {
        return mDriverList.size();
    }

    @NonNull
    @SuppressLint("NewApi")
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.single_item_viewpager_driver, container, false);
        mImgDriver = view.findViewById(R.id.img_driver_profile);
        mTxtName = view.findViewById(R.id.txt_driver_name);
        driverDetails_rl = view.findViewById(R.id.driver_details_rl);
        refresh_rl = view.findViewById(R.id.refresh_rl);

        // The view is attached before it is filled; the returned view is also the key that
        // isViewFromObject matches.
        container.addView(view);

        // With three drivers plus the placeholder, the count is 4 and index 3 gets the refresh
        // panel, while indices 0 to 2 show names and pictures.
        if(CommonInfo.isOffline(mContext) && position == getDriverListLastElement()){
            refresh_rl.setVisibility(View.VISIBLE);
            driverDetails_rl.setVisibility(View.GONE);
        }else {

            refresh_rl.setVisibility(View.GONE);
            driverDetails_rl.setVisibility(View.VISIBLE);
            mTxtName.setText(mDriverList.get(position).getDriver_name());
            Utils.setGlideImage(mContext,mDriverList.get(position).getDriver_profile_pic(),mImgDriver,1);
        }

        // The picture and the refresh panel report the same index, so a refresh tap arrives as the
        // last position.
        mImgDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this page was built.
                positionInterface.click(position);
            }
        });


        refresh_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                positionInterface.click(position);
            }
        });
        return view;
    }


    /**
     * add default driverlistmodel default
     */
    public void addDefaultDriverListModel(){
        DriverListModel driverListModel = new DriverListModel();
        driverListModel.setDriver_name("");
        driverListModel.setDriver_profile_pic("");
        // Blank strings keep the placeholder's fields non-null.
        mDriverList.add(driverListModel);
    }

    public int getDriverListLastElement(){
        // Returns -1 for an empty list, which no page index can equal.
        return mDriverList.size() - 1;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned from instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Makes the pager treat every page as changed on each refresh instead of keeping existing
        // pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setTopView(int position) {
        selectedposition = position;
        // Causes a full page rebuild through getItemPosition.
        notifyDataSetChanged();
    }
}
