/*
 * Hosts a two-tab pager with a calendar fragment at position 0 and a list fragment at position 1,
 * and relays between those fragments and a shared header. The fragments report month, selection
 * and signal changes through the SignalUploadCommunicator methods here, while the header's next,
 * previous, select-all and back controls call into the fragments. Both fragments are created once
 * in setUI and kept in fields, so header clicks reach them directly rather than through the pager.
 * While a selection is active, swiping is locked and the month header is replaced by a selection
 * count bar.
 */
package com.cyvivo.driverconsole.activities.signal_upload;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.adapter.SignalUploadTabsPagerAdapter;
import com.cyvivo.driverconsole.customviews.CustomViewPager;
import com.cyvivo.driverconsole.fragment.signal_calendar.SignalCalendarFragment;
import com.cyvivo.driverconsole.fragment.signal_list.SignalListFragment;
import com.cyvivo.driverconsole.interfaces.SignalUploadCommunicator;

public class SignalUploadActivity extends BaseAppCompatActivity implements View.OnClickListener, SignalUploadCommunicator {
    public static final int SYNC_PENDING = 1;
    public static final int SYNCING = 2;
    /**
     * Created in setUI and kept for the activity's life; onClick and the communicator callbacks
     * call them directly, so they must exist before any listener fires.
     */
    SignalCalendarFragment signalCalendarFragment;
    SignalListFragment signalListFragment;
    Context context;
    CustomViewPager viewPager;
    TabLayout tabLayout;
    TextView monthYear_tv;
    private TextView selectionCount_tv;
    RelativeLayout nextMonth_rl, prevMonth_rl, backSelection_rl;
    LinearLayout calendarTab_ll, selectionCount_ll, selectAll_ll;
    private ImageView toolbarNav_iv;
    private TextView toolbarTitle_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_upload);
        setOrientation();
        setUI();
    }

    /**
     * The fragments are built before setFragments because the adapter receives these exact
     * instances, the same ones the header controls call.
     */
    public void setUI() {
        context = this;
        toolbarTitle_tv = findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv = findViewById(R.id.toolbar_navicon_iv);
        setToolBar();
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        nextMonth_rl = findViewById(R.id.next_rl);
        prevMonth_rl = findViewById(R.id.previous_rl);
        monthYear_tv = findViewById(R.id.month_year_tv);
        calendarTab_ll = findViewById(R.id.calendar_tab_ll);
        selectionCount_ll = findViewById(R.id.selection_count_ll);
        backSelection_rl = findViewById(R.id.back_selection_rl);
        selectionCount_tv = findViewById(R.id.selection_count_tv);
        selectAll_ll = findViewById(R.id.select_all_ll);
        signalCalendarFragment = new SignalCalendarFragment();
        signalListFragment = new SignalListFragment();
        setFragments();
    }

    public void setFragments() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(0);
        SignalUploadTabsPagerAdapter signalUploadTabsPagerAdapter = new SignalUploadTabsPagerAdapter(getSupportFragmentManager());
        // The order of addFragment fixes the positions, calendar at 0 and list at 1, which the
        // position checks in the tab listener and the relay methods below depend on.
        signalUploadTabsPagerAdapter.addFragment(signalCalendarFragment, "Calender View");
        signalUploadTabsPagerAdapter.addFragment(signalListFragment, "List View");
        viewPager.setAdapter(signalUploadTabsPagerAdapter);
        // setTabIcons reads tabs 0 and 1, which exist only once the adapter is set, so it must
        // stay after setAdapter.
        setTabIcons();
        setDefaultTab();
        setListeners();
    }

    public void setListeners() {
        // All four controls go to this activity's onClick, which switches on the view id.
        nextMonth_rl.setOnClickListener(this::onClick);
        prevMonth_rl.setOnClickListener(this::onClick);
        selectAll_ll.setOnClickListener(this::onClick);
        backSelection_rl.setOnClickListener(this::onClick);
    }

    public void setTabIcons() {
        tabLayout.getTabAt(0).setIcon(R.drawable.calendar_icon);
        tabLayout.getTabAt(1).setIcon(R.drawable.list_icon);
        // Unselecting tints the tab's icon with a fixed colour filter; selecting sets the icon
        // again from the resource for that position.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        tab.setIcon(R.drawable.calendar_icon);
                        break;
                    case 1:
                        tab.setIcon(R.drawable.list_icon);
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
     * Reapplies the calendar icon and scrolls to position 0, so the calendar is the starting page.
     */
    public void setDefaultTab() {
        tabLayout.getTabAt(0).setIcon(R.drawable.calendar_icon);
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public void onMonthChange(String monthYear) {
        monthYear_tv.setText(monthYear);
    }

    @Override
    public void onShowSelectionCount() {
        showSelectionCount();
    }

    @Override
    public void onHideSelectionCount() {
        hideSelectionCount();
    }

    // Passes the change on to the fragment that is not currently shown.
    @Override
    public void onHideSelectedSignal(String startDate) {
        // Example: with the list tab current (1) and both fragments set,
        // signalCalendarFragment.hideSelectedDateSignal receives the date; with the calendar
        // current (0), the list fragment receives it.
        int selectedTab = viewPager.getCurrentItem();
        Log.e("checking", "D_Current Fragment : " + selectedTab);
        if (signalCalendarFragment != null && selectedTab != 0) {
            signalCalendarFragment.hideSelectedDateSignal(startDate);
        } else if (signalListFragment != null && selectedTab != 1) {
            signalListFragment.hideSelectedDateSignal(startDate);
        }

    }

    // Passes the change on to the fragment that is not currently shown.
    @Override
    public void onRefreshSelectedSignal(String startDate) {
        // The same position rule as onHideSelectedSignal, applied to refreshing a date's signals.
        int selectedTab = viewPager.getCurrentItem();

        Log.e("checking", "S_Current Fragment : " + selectedTab);
        if (signalCalendarFragment != null && selectedTab != 0) {
            signalCalendarFragment.refreshSelectedDateSignal(startDate);
        } else if (signalListFragment != null && selectedTab != 1) {
            signalListFragment.refreshSelectedDateSignal(startDate);
        }

    }

    @Override
    public void onSelectionCount(String count) {
        selectionCount_tv.setText(count);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_rl:
                // Month steps go to both fragments, so they stay on the same month whichever tab
                // is showing.
                signalCalendarFragment.setNextMonth();
                signalListFragment.setNextMonth();
                break;
            case R.id.previous_rl:
                signalCalendarFragment.setPreviousMonth();
                signalListFragment.setPreviousMonth();
                break;
            case R.id.back_selection_rl:
                // Clears the list selection first, then restores the month header and swiping.
                signalListFragment.setRemoveAll();
                hideSelectionCount();
                break;
            case R.id.select_all_ll:
                // Only the list fragment receives select all.
                signalListFragment.setSelectAll();
                break;
        }
    }

    /**
     * Locks swiping so the user stays on the current tab while a selection is shown, and swaps the
     * month row for the count row.
     */
    public void showSelectionCount() {
        viewPager.setPagingEnabled(false);
        calendarTab_ll.setVisibility(View.GONE);
        selectionCount_ll.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showSelectionCount and also hides the list fragment's bottom bar; it runs both from
     * the back control and from onHideSelectionCount.
     */
    public void hideSelectionCount() {
        viewPager.setPagingEnabled(true);
        calendarTab_ll.setVisibility(View.VISIBLE);
        selectionCount_ll.setVisibility(View.GONE);
        signalListFragment.hideBottomBar();
    }

    public void setToolBar() {
        // The navigation icon closes the activity.
        toolbarTitle_tv.setText(getString(R.string.sync_signal));
        toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
