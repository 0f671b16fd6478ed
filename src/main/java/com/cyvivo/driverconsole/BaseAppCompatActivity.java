/*
 * Base screen for the app's activities: it sets up an optional left side drawer whose list taps
 * reach the caller's callback, refreshes the drawer's profile header, and locks orientation by
 * device type. It also applies one pair of slide animations to every start and finish that goes
 * through this class. Subclasses call setContentView first, then setDrawerLayout if they have a
 * drawer, because the drawer views are looked up by id in the current layout.
 */
package com.cyvivo.driverconsole;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.adapter.SideMenuItemAdapter;
import com.cyvivo.driverconsole.constants.Constants;
import com.cyvivo.driverconsole.interfaces.OnItemClick;
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.List;

public abstract class BaseAppCompatActivity extends AppCompatActivity{
    /**
     * Set to this instance in onCreate and used as the Context for loading driver info in
     * refreshDriverInfo.
     */
    public Activity activity;
    private DrawerLayout mDrawerLayout;
    Toolbar toolbar;
    Typeface titleTypeFace;
    TextView textViewTitle;
    private RecyclerView mRcSideMenuList;
    private OnItemClick onItemClick;
    ProgressDialog progressDialog;
    ActionBar actionBar;
    /**
     * Records whether row 0 of the drawer list is the profile header; refreshDriverInfo casts row
     * 0 to the profile holder only when this is true.
     */
    boolean isProfileInfo = true;
    private ImageView imgMenu;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            activity = this;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Needs a layout that has rcy_sidemenu and drawer_layout already set, or the lookups return
     * null and the next call fails. This overload always marks row 0 as the profile header.
     */
    public void setDrawerLayout(Context context, TypedArray navDrawer, List<String> menuList, OnItemClick onItemClickCallBack) {
        onItemClick=onItemClickCallBack;
        this.isProfileInfo=true;
        mRcSideMenuList = findViewById(R.id.rcy_sidemenu);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mRcSideMenuList.setBackgroundResource(R.drawable.login_bg_main);
        Utils.setRecyclerView(mRcSideMenuList, context);
        // The adapter gets positionInterface, not the caller's callback, so row taps are forwarded
        // through it.
        SideMenuItemAdapter sideMenuItemAdapter = new SideMenuItemAdapter(context, positionInterface, navDrawer, menuList);
        mRcSideMenuList.setAdapter(sideMenuItemAdapter);
    }

    /**
     * Same as the four-argument version, but the caller decides whether the adapter shows a
     * profile header and whether refreshDriverInfo may touch row 0.
     */
    public void setDrawerLayout(Context context, TypedArray navDrawer, List<String> menuList, OnItemClick onItemClickCallBack, boolean isProfileInfo) {
        onItemClick=onItemClickCallBack;
        this.isProfileInfo=isProfileInfo;
        mRcSideMenuList = findViewById(R.id.rcy_sidemenu);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mRcSideMenuList.setBackgroundResource(R.drawable.login_bg_main);
        Utils.setRecyclerView(mRcSideMenuList, context);
        SideMenuItemAdapter sideMenuItemAdapter = new SideMenuItemAdapter(context, positionInterface, navDrawer, menuList, isProfileInfo);
        mRcSideMenuList.setAdapter(sideMenuItemAdapter);
    }
    /**
     * Created when the activity is constructed, but it reads onItemClick only when a row is
     * tapped, so setDrawerLayout must run before any tap. clickPosition does nothing here.
     */
    PositionInterface positionInterface=new PositionInterface() {
        @Override
        public void click(int position) {
            onItemClick.onItemClick(position);
        }

        @Override
        public void clickPosition(int position, int itemPos) {

        }
    };


    public void refreshDriverInfo(){
        if (isProfileInfo && mRcSideMenuList!=null){
            // findViewHolderForAdapterPosition returns null when row 0 is not laid out, for
            // example when it is scrolled off screen; in that case nothing is updated.
            SideMenuItemAdapter.ProfileViewholder viewHolder = (SideMenuItemAdapter.ProfileViewholder)mRcSideMenuList.findViewHolderForAdapterPosition(0);
            if (viewHolder!=null){
                viewHolder.mTxtProfileName.setText(CommonInfo.getDriverName(activity));
                Utils.setGlideImage(activity, CommonInfo.getDriverProfilePic(activity), viewHolder.mImgProfile, 1);
            }

        }
    }


    public void setOrientation() {
        // isTablet is a boolean resource, so its value comes from the resource qualifiers. Tablets
        // are locked to landscape and phones to portrait.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    public void openDrawerMenu() {
        // Does nothing until setDrawerLayout has found the drawer.
        if (mDrawerLayout!=null)
            mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    public void closeDrawerMenu() {
        if (mDrawerLayout!=null)
            mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    public void showOptionalImg(){
        // Shows the refresh view with whatever image the layout gives it;
        // showOptionalImgWithMenuItem swaps in the options icon instead.
        imgMenu=findViewById(R.id.img_refresh);
        imgMenu.setVisibility(View.VISIBLE);

    }

    public void showOptionalImgWithMenuItem(){
        imgMenu = findViewById(R.id.img_refresh);
        imgMenu.setVisibility(View.VISIBLE);
        imgMenu.setImageResource(R.drawable.ic_option);
    }

    public void hideOptionalImgWithMenuItem(){
        imgMenu = findViewById(R.id.img_refresh);
        imgMenu.setVisibility(View.GONE);
    }
    @Override
    public void finish() {
        super.finish();
        // Closes the drawer, then sets the exit slide. overridePendingTransition only takes effect
        // when it follows finish or startActivity.
        if (mDrawerLayout!=null)
            mDrawerLayout.closeDrawer(Gravity.LEFT);

        overridePendingTransitionExit();
    }
    @Override
    public void startActivity(Intent intent) {
        // Every subclass that starts a screen through this override gets the enter slide.
        super.startActivity(intent);
        overridePendingTransitionEnter();
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // request code 2552 starts without the slide animation
        if(requestCode!= Constants.CAMERA_CAPTURE_CODE)
            overridePendingTransitionEnter();
    }
    /**
     * Overrides the pending Activity transition by performing the "Enter" animation.
     */
    private void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Overrides the pending Activity transition by performing the "Exit" animation.
     */
    private void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

}
