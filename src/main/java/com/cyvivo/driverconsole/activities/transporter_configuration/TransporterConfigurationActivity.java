/*
 * Hosts the transporter's configuration screen: a tabbed pager of vehicle, frequency and map
 * fragments, plus a CCTV fragment when CommonInfo.isCCTV reports true, along with a side drawer
 * and a logout control. onCreate inflates the layout and calls setUI, which wires the toolbar,
 * drawer and tabs. setFragments fills the adapter, then setTabIcons and setDefaultTab style tabs
 * that exist only once the adapter is attached. The logout icon and the back button both show the
 * same confirmation dialog, whose callback returns to MainLoginActivity and finishes this
 * activity.
 */
package com.cyvivo.driverconsole.activities.transporter_configuration;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.adapter.SignalUploadTabsPagerAdapter;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.about_us.AboutUsActivity;
import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.fragment.cctv_configuration.CCTVConfigurationFragment;
import com.cyvivo.driverconsole.fragment.frequency_configuration.FrequencyConfiguration;
import com.cyvivo.driverconsole.fragment.vehicle_configuration.VehicleConfigurationFragment;
import com.cyvivo.driverconsole.interfaces.OnButtonClick;
import com.cyvivo.driverconsole.interfaces.OnItemClick;
import com.cyvivo.driverconsole.map_configurations.MapConfigurationFragment;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CustomDialogs;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.Arrays;

public class TransporterConfigurationActivity extends BaseAppCompatActivity implements View.OnClickListener {


    /**
     * Set to this activity in onCreate before setUI, because every later step reads resources and
     * starts intents through it.
     */
    private Context mContext;

    // Drawer.
    private DrawerLayout mDrawerLayout;

    // Image view.
    private ImageView toolbarNav_iv, mImgLogout;

    // TextView.
    private TextView toolbarTitle_tv;

    // TabLayout
    private TabLayout tabLayout;

    //ViewPager
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transporter_configuration);
        setOrientation();
        mContext = TransporterConfigurationActivity.this;
        setUI();
    }

    private void setUI() {
        toolbarTitle_tv = findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv = findViewById(R.id.toolbar_navicon_iv);
        setToolBar();
        mImgLogout = findViewById(R.id.img_logout);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Drawer icons and labels come from two parallel resource arrays. Their order decides
        // which position onItemClick receives, so reordering either array changes which action a
        // row triggers.
        setDrawerLayout(mContext, mContext.getResources().obtainTypedArray(R.array.TM_LOGIN_MENU_ICON), Arrays.asList(mContext.getResources().getStringArray(R.array.TM_LOGIN_MENU)), onItemClick, false);
        setFragments();
        mImgLogout.setOnClickListener(this::onClick);

    }

    public void setFragments() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Linking the tabs to the pager before the adapter is set lets TabLayout build one tab per
        // page once setAdapter runs below.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(0);

        SignalUploadTabsPagerAdapter adapter = new SignalUploadTabsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new VehicleConfigurationFragment(), mContext.getResources().getString(R.string.vehicle_confi));
        adapter.addFragment(new FrequencyConfiguration(), mContext.getResources().getString(R.string.frequency_config));
        adapter.addFragment(new MapConfigurationFragment(), mContext.getResources().getString(R.string.map_config));
        // The CCTV page is added only when this check passes, and setTabIcons repeats the same
        // check so it asks for a fourth tab only when one was created.
        if(CommonInfo.isCCTV(mContext))
        adapter.addFragment(new CCTVConfigurationFragment(), mContext.getResources().getString(R.string.cctv_config));


        // Tabs exist only after the adapter is attached, so the icon setup and the default
        // selection must come after this call.
        viewPager.setAdapter(adapter);
        setTabIcons();
        setDefaultTab();
    }

    /**
     * Drawer row handler: position 0 opens AboutUsActivity and position 1 calls Utils.rateMe, each
     * then closing the drawer. Any other position does nothing and leaves the drawer open.
     */
    OnItemClick onItemClick = new OnItemClick() {
        @Override
        public void onItemClick(int pos) {
            switch (pos) {
                case 0:
                    startActivity(new Intent(mContext, AboutUsActivity.class));
                    mDrawerLayout.closeDrawers();
                    break;
                case 1:
                    Utils.rateMe(mContext);
                    mDrawerLayout.closeDrawers();
                    break;
                default:
                    break;
            }
        }
    };

    public void setTabIcons() {
        tabLayout.getTabAt(0).setIcon(R.drawable.vehicle_grey);
        tabLayout.getTabAt(1).setIcon(R.drawable.frequency_grey);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_world_map_grey);
        // Tab 2 gets its grey icon tinted at once, matching how onTabUnselected tints icons that
        // lose selection.
        tabLayout.getTabAt(2).getIcon().setColorFilter(Color.parseColor("#8396b9"), PorterDuff.Mode.SRC_IN);
        if(CommonInfo.isCCTV(mContext))
        tabLayout.getTabAt(3).setIcon(R.drawable.cctv_grey);

        // Selecting a tab swaps in its selected-state drawable. Unselecting keeps whatever
        // drawable the tab has and only applies a colour filter to it.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                switch (tab.getPosition()) {

                    case 0:
                        tab.setIcon(R.drawable.vehicle);
                        break;
                    case 1:
                        tab.setIcon(R.drawable.frequency);
                        break;
                    case 2:
                        tab.setIcon(R.drawable.ic_world_map);
                        break;

                    // This case applies only when the CCTV tab was added in setFragments.
                    case 3:
                        tab.setIcon(R.drawable.cctv);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(Color.parseColor("#8396b9"), PorterDuff.Mode.SRC_IN);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The selection listener is attached after the pager has already selected page 0, so that
     * tab's selected icon is set here directly.
     */
    public void setDefaultTab() {
        tabLayout.getTabAt(0).setIcon(R.drawable.vehicle);
        viewPager.setCurrentItem(0, true);
    }

    public void setToolBar() {
        toolbarTitle_tv.setText(getString(R.string.tm_config));
        toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawerMenu();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the logout icon is registered with this listener in the code shown, so other ids
        // fall through without action.
        switch (v.getId()) {
            case R.id.img_logout:
                // Whenever the dialog invokes this callback, it ignores the string argument and
                // logs out: it starts MainLoginActivity and finishes this screen, so back
                // navigation does not return here.
                CustomDialogs.showAlertForStartTripDlg(mContext, getString(R.string.driver_console_app), getString(R.string.do_you_want_to_logout), new OnButtonClick() {
                    @Override
                    public void onButtonclick(String yesNO) {
                        startActivity(new Intent(mContext, MainLoginActivity.class));
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Pressing back reuses the logout confirmation instead of simply closing the screen.
     */
    @Override
    public void onBackPressed() {

        CustomDialogs.showAlertForStartTripDlg(mContext, getString(R.string.driver_console_app), getString(R.string.do_you_want_to_logout), new OnButtonClick() {
            @Override
            public void onButtonclick(String string) {
                startActivity(new Intent(mContext, MainLoginActivity.class));
                finish();
            }
        });
    }
}
