/*
 * Builds a one-month calendar for a GridView and reports the shown month and the picked day to a
 * listener. Each constructor creates an en-US Calendar and shows the current month. setNextMonth
 * and setPrevMonth move that calendar by one month and rebuild the view. setMonth reports the
 * month label through onSelectedMonth. If a grid is attached, it fills a list with blank cells for
 * the weekday offset, then with day numbers, and hands that list to an adapter. The adapter step
 * checks today's cell and reports it, and a click on any day reports that date as yyyy-MM-dd.
 */
package com.cyvivo.driverconsole.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvivo.driverconsole.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarUtils {
    /**
     * Holds the last name getMonthName found; an unmatched input returns whatever was stored
     * before, or null.
     */
    String m_name;
    Context context;
    /**
     * Like m_name, this keeps its previous value when getDate gets an unrecognised abbreviation.
     */
    int dayOfWeekIndex;
    /**
     * Blank strings for leading padding, followed by unpadded day numbers such as "1" through
     * "31".
     */
    List dayCells;
    GridView gridView;
    /**
     * The month on display; only its month and year fields are used when the grid is rebuilt.
     */
    Calendar cal;
    CalendarUtilsListener calendarUtilsListener;

    /**
     * Without a grid only onSelectedMonth fires. The listener is called from inside the
     * constructor, so it must be non-null and ready to handle the call.
     */
    public CalendarUtils(Context mContext, CalendarUtilsListener obj1) {
        context = mContext;
        calendarUtilsListener = obj1;
        cal = Calendar.getInstance(new Locale("en", "US"));
        setCurrentMonth();
    }

    public CalendarUtils(Context mContext, GridView mCalendarGridView,
                         CalendarUtilsListener obj) {
        context = mContext;
        gridView = mCalendarGridView;
        calendarUtilsListener = obj;
        cal = Calendar.getInstance(new Locale("en", "US"));
        setCurrentMonth();
    }

    public void setNextMonth() {
        if (cal != null) {
            // Calendar.add carries into the year, so December plus one gives January of the next
            // year.
            cal.add(Calendar.MONTH, 1);
            setMonth(cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
        }
    }

    public void setPrevMonth() {
        if (cal != null) {
            cal.add(Calendar.MONTH, -1);
            setMonth(cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
        }
    }

    private void setCurrentMonth() {
        if (cal != null) {
            setMonth(cal.get(Calendar.MONTH), cal.get(Calendar.YEAR));
        }
    }

    /**
     * month is zero-based, as Calendar uses it. For example, if day 1 of the month falls on a
     * Wednesday, the formatted string is "01/MM/Wed/yyyy", so days[2] is "Wed" and three blank
     * cells come before the day numbers.
     */
    private void setMonth(int month, int year) {
        SimpleDateFormat sdf_date = new SimpleDateFormat("dd/MM/EEE/yyyy",
                new Locale("en", "US"));
        Calendar calendar = Calendar.getInstance(new Locale("en", "US"));
        // clear() drops the current time fields, so the calendar sits exactly at the start of day
        // 1 before it walks forward.
        calendar.clear();
        calendar.set(year, month, 1);
        // Gives 28 to 31, depending on the month and on leap years, and this sets how many day
        // cells are added.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        String complteDate = sdf_date.format(calendar.getTime());
        String[] days = complteDate.split("/");

        // days[1] is the two-digit month "01" to "12", which getMonthName maps to a string
        // resource.
        String selectedMonth = getMonthName(days[1]);

        // The first argument is the month name, "-" and the four-digit year; the second is the
        // one-based month passed through Utils.convertDateMM.
        calendarUtilsListener.onSelectedMonth(selectedMonth + "-" + days[3],
                Utils.convertDateMM(String.valueOf((month + 1))), String.valueOf(year));

        if (gridView != null) {

            dayCells = new ArrayList();

            // Empty cells before the first day of the month
            for (int i = 0; i < getDate(days[2]); i++) {
                dayCells.add("");
            }

            for (int i = 0; i < maxDay; i++) {

                // The calendar moves forward one day on each pass, so this formats day 1, then day
                // 2 and so on.
                String complteDate1 = sdf_date.format(calendar.getTime());
                String[] days1 = complteDate1.split("/");

                String charDate = String.valueOf(days1[0].charAt(0));

                // Drops a leading zero, so "07" becomes "7". isCurrentDate compares against an
                // unpadded day number, and getSelectedDate adds the zero back.
                if (charDate.equals("0")) {
                    days1[0] = String.valueOf(days1[0].charAt(1));
                }
                dayCells.add(days1[0]);

                calendar.add(Calendar.DAY_OF_MONTH, 1);

            }

            setCalendarAdaptor(dayCells, month, year);
        }

    }

    /**
     * The days, month and year are captured by the click listener below, so each click works on
     * the month this grid was built for.
     */
    private void setCalendarAdaptor(List days, int month, int year) {

        CalendarAdapter adapter = new CalendarAdapter(context, days);
        gridView.setAdapter(adapter);

        // Gives -1 when today is not in the shown month, and setCurrentDateItem then reports
        // nothing.
        int currentPosition = getCurrentDatePosition(days, month, year);

        gridView.setItemChecked(currentPosition, true);

        setCurrentDateItem(days, currentPosition, month, year);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View arg1,
                                    int position, long arg3) {
                // Blank padding cells give null, so clicks on them do not notify the listener.
                if (getSelectedDate(days, position, month, year) != null) {
                    calendarUtilsListener.onSelectedDate(getSelectedDate(days,
                            position, month, year));
                }
            }
        });

    }

    /**
     * Linear scan for the first cell that matches today; blank cells never match, because today's
     * day number is never empty.
     */
    public int getCurrentDatePosition(List objs, int month, int year) {
        int position = -1;
        for (int i = 0; i < objs.size(); i++) {
            String day = (String) objs.get(i);
            if (isCurrentDate(day, month, year)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void setCurrentDateItem(List objs, int position, int month, int year) {
        if (position != -1) {
            calendarUtilsListener.onSelectedDate(getSelectedDate(objs, position,
                    month, year));
        }
    }

    /**
     * Compares with the device clock using the default-locale Calendar; month is zero-based on
     * both sides.
     */
    public boolean isCurrentDate(String day, int month, int year) {
        boolean flag = false;
        Calendar mCalendar = Calendar.getInstance();
        int mMonth = mCalendar.get(Calendar.MONTH);
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        int mYear = mCalendar.get(Calendar.YEAR);
        if (day.equals(String.valueOf(mDay)) && mMonth == month && mYear == year) {
            flag = true;
        }
        return flag;
    }

    /**
     * For example, month 0, cell "5" and year Y give "Y-01-05", and month 10, cell "12" give
     * "Y-11-12". The cell must be blank or all digits, or parseInt throws.
     */
    private String getSelectedDate(List objs, int position, int month, int year) {
        String date = (String) objs.get(position);
        if (!date.equals("")) {
            if ((month + 1) < 10) {
                date = year + "-"
                        + "0" + (month + 1) + "-"
                        + ((Integer.parseInt(date) < 10) ? "0" + date : date + "");
            } else {
                date = year + "-"
                        + (month + 1) + "-"
                        + ((Integer.parseInt(date) < 10) ? "0" + date : date + "");
            }
            return date;
        } else
            return null;
    }

    /**
     * The names match SimpleDateFormat's EEE output because that formatter uses the en-US locale.
     */
    public int getDate(String date) {
        if (date.equals("Sun")) {
            dayOfWeekIndex = 0;
        } else if (date.equals("Mon")) {
            dayOfWeekIndex = 1;
        } else if (date.equals("Tue")) {
            dayOfWeekIndex = 2;
        } else if (date.equals("Wed")) {
            dayOfWeekIndex = 3;
        } else if (date.equals("Thu")) {
            dayOfWeekIndex = 4;
        } else if (date.equals("Fri")) {
            dayOfWeekIndex = 5;
        } else if (date.equals("Sat")) {
            dayOfWeekIndex = 6;
        }
        return dayOfWeekIndex;

    }

    /**
     * Expects the zero-padded "MM" form; "1" without a leading zero would match nothing.
     */
    public String getMonthName(String mm_month) {
        if (mm_month.equals("01")) {
            m_name = context.getResources().getString(R.string.jan_txt);
        } else if (mm_month.equals("02")) {
            m_name = context.getResources().getString(R.string.feb_txt);
        } else if (mm_month.equals("03")) {
            m_name = context.getResources().getString(R.string.mar_txt);
        } else if (mm_month.equals("04")) {
            m_name = context.getResources().getString(R.string.apr_txt);
        } else if (mm_month.equals("05")) {
            m_name = context.getResources().getString(R.string.may_txt);
        } else if (mm_month.equals("06")) {
            m_name = context.getResources().getString(R.string.jun_txt);
        } else if (mm_month.equals("07")) {
            m_name = context.getResources().getString(R.string.jul_txt);
        } else if (mm_month.equals("08")) {
            m_name = context.getResources().getString(R.string.aug_txt);
        } else if (mm_month.equals("09")) {
            m_name = context.getResources().getString(R.string.sep_txt);
        } else if (mm_month.equals("10")) {
            m_name = context.getResources().getString(R.string.oct_txt);
        } else if (mm_month.equals("11")) {
            m_name = context.getResources().getString(R.string.nov_txt);
        } else if (mm_month.equals("12")) {
            m_name = context.getResources().getString(R.string.dec_txt);
        }
        return m_name;
    }

    public interface CalendarUtilsListener {
        void onSelectedDate(String date);

        void onSelectedMonth(String month, String mm_month, String year);
    }

    /**
     * Each getView call inflates a new layout instead of reusing the view it is passed, and shows
     * the cell text, which is empty for padding.
     */
    private class CalendarAdapter extends BaseAdapter {
        RelativeLayout datebackground;
        TextView textView;
        Context context;
        List dayList;

        public CalendarAdapter(Context context, List dayList) {
            this.context = context;
            this.dayList = dayList;
        }

        @Override
        public int getCount() {
            return this.dayList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return this.dayList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // Every item reports id 0, so click handling relies on position alone.
            return 0;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int pos, View view, ViewGroup parent) {

            String day = (String) this.dayList.get(pos);

            view = LayoutInflater.from(this.context).inflate(
                    R.layout.gridview_calendar_content, null, false);

            textView = (TextView) view.findViewById(R.id.textView);

            datebackground = (RelativeLayout) view.findViewById(R.id.date_baground);

            textView.setText(day);

            return view;
        }

    }

}
