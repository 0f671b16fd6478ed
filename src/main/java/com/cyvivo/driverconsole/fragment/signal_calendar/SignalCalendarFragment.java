/*
 * Shows a month calendar of recorded signal data and, for the day picked, a card with its date,
 * weekday, size and running time plus an upload button. CalendarUtils reports month and day picks;
 * a day pick is stored and passed to SignalCalendarPresenter, which loads that day's data off the
 * main thread and calls back through the SignalCalendarView methods here. Tapping the button
 * uploads the last loaded model and swaps the button for a spinner until the presenter reports
 * success or error. The host activity must implement SignalUploadCommunicator; it is told of month
 * changes, day picks and uploads, and drives paging and refreshes through the public methods.
 */
package com.cyvivo.driverconsole.fragment.signal_calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.interfaces.SignalUploadCommunicator;
import com.cyvivo.driverconsole.model.SyncDataListModel;
import com.cyvivo.driverconsole.utility.CalendarUtils;
import com.cyvivo.driverconsole.utility.Utils;

public class SignalCalendarFragment extends Fragment implements View.OnClickListener, SignalCalendarView, CalendarUtils.CalendarUtilsListener {

    Context context;
    GridView gridView;
    CalendarUtils calendarUtils;
    SignalUploadCommunicator signalUploadCommunicator;
    TextView signalDay_tv, signalDate_tv, runningTime_tv, signalSize_tv;
    LinearLayout uploadPending_ll;
    LinearLayout uploading_ll;
    ProgressBar uploading_pb;
    CardView signalData_cv;
    RelativeLayout signalError_rl;
    SignalCalendarPresenter signalCalendarPresenter;
    /**
     * Model last delivered by onOfflineSignal; the upload button sends this one.
     */
    SyncDataListModel syncDataListModel;
    /**
     * Date string of the day picked in the calendar; it is null until the first pick and is
     * compared against dates arriving from the presenter and the host.
     */
    String selectedDate;

    public SignalCalendarFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run by now, so the presenter and CalendarUtils built in
        // onViewCreated get a non-null context.
        this.context = getActivity();

    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // SignalUploadCommunicator.
        this.signalUploadCommunicator = (SignalUploadCommunicator) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signal_calendar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        signalCalendarPresenter = new SignalCalendarPresenter(context, new SignalCalendarInteractor(), this);
        gridView = view.findViewById(R.id.gridView);
        calendarUtils = new CalendarUtils(context, gridView, this);

        signalDay_tv = view.findViewById(R.id.signal_day_tv);
        signalDate_tv = view.findViewById(R.id.signal_date_tv);
        runningTime_tv = view.findViewById(R.id.running_time_tv);
        signalSize_tv = view.findViewById(R.id.upload_size_tv);

        uploadPending_ll = view.findViewById(R.id.upload_pending_ll);
        uploading_ll = view.findViewById(R.id.uploading_ll);

        uploading_pb = view.findViewById(R.id.uploading_pb);
        // Tints the indeterminate spinner white; SRC_IN keeps only the drawable's shape.
        uploading_pb.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.White), PorterDuff.Mode.SRC_IN);

        signalData_cv = view.findViewById(R.id.signal_cv);
        signalError_rl = view.findViewById(R.id.signal_error_rl);

        uploadPending_ll.setOnClickListener(this::onClick);

    }

    public void setNextMonth() {
        // calendarUtils exists only after onViewCreated, so paging requested earlier is ignored.
        if (calendarUtils != null) {
            calendarUtils.setNextMonth();
        }
    }

    public void setPreviousMonth() {
        if (calendarUtils != null) {
            calendarUtils.setPrevMonth();
        }
    }

    @Override
    public void onSelectedMonth(String selectedMonth, String selectedYear, String selectedDate) {
        // Only the month is forwarded; year and date are dropped.
        signalUploadCommunicator.onMonthChange(selectedMonth);
    }

    @Override
    public void onSelectedDate(String date) {
        this.selectedDate = date;
        signalCalendarPresenter.getSignalInDate(date);
        signalUploadCommunicator.onRefreshSelectedSignal(date);
    }

    public void hideSelectedDateSignal(String date) {
        if (selectedDate != null && !selectedDate.isEmpty()) {
            // SYNC_ALL hides the card whatever day is selected, and date must be non-null because
            // equals is called on it; nothing happens before a day has been picked.
            if (date.equals("SYNC_ALL") || Utils.isSameDate(selectedDate, date)) {
                hideSignalData();
            }
        }
    }

    public void refreshSelectedDateSignal(String date) {
        // Unlike hideSelectedDateSignal, an empty selectedDate still reaches isSameDate here.
        if (selectedDate != null) {
            if (Utils.isSameDate(selectedDate, date)) {
                signalCalendarPresenter.getSignalInDate(date);
            }
        }
    }

    public void showSignalData(SyncDataListModel syncDataListModel) {
        // Resets the button to its idle state, so a spinner left from an earlier upload is cleared
        // when data is reloaded.
        showSyncPending();
        signalData_cv.setVisibility(View.VISIBLE);
        signalError_rl.setVisibility(View.GONE);

        signalDate_tv.setText(syncDataListModel.getSignalDate());
        // Size and running time arrive as strings and are parsed to int before formatting; a
        // non-numeric value throws NumberFormatException.
        signalSize_tv.setText(Utils.getSizeUnit(Integer.parseInt(syncDataListModel.getSignalSize())));
        signalDay_tv.setText(Utils.getDayName(context, syncDataListModel.getSignalDate()));
        runningTime_tv.setText(Utils.getTimeUnit(Integer.parseInt(syncDataListModel.getRunningTime())));
    }

    public void hideSignalData() {
        signalData_cv.setVisibility(View.GONE);
        signalError_rl.setVisibility(View.VISIBLE);
    }

    public void showSignalError() {
        hideSignalData();
    }

    public void showSyncPending() {
        uploadPending_ll.setVisibility(View.VISIBLE);
        // The idle button and the uploading spinner are swapped so only one is visible at a time.
        uploading_ll.setVisibility(View.GONE);
    }

    public void showSyncing() {
        uploading_ll.setVisibility(View.VISIBLE);
        uploadPending_ll.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.upload_pending_ll) {
            signalCalendarPresenter.sendOfflineSignal(syncDataListModel);
        }
    }

    @Override
    public void onOfflineSignal(SyncDataListModel syncData) {
        this.syncDataListModel = syncData;
        showSignalData(syncDataListModel);

    }

    @Override
    public void onSingleSyncProgress() {
        showSyncing();
    }

    @Override
    public void onSingleSyncSuccess(String signalDate, String message) {
        // An exact string match, not isSameDate: the card is hidden and the host told only when
        // the uploaded day is still the one shown, while the toast appears either way.
        if (signalDate.equals(this.selectedDate)) {
            hideSignalData();
            signalUploadCommunicator.onHideSelectedSignal(signalDate);
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSingleSyncError(String message) {
        // Restores the idle button so the user can tap to retry.
        showSyncPending();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOfflineSignalError() {
        showSignalError();
    }
}
