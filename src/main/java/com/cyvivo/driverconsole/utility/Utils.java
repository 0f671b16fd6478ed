/*
 * Static helpers for a driver console app on Android, grouped around date and time strings, device
 * identity, connectivity and location checks, photo capture and encoding, signal JSON files, and
 * small view setups. Date and time values travel as strings in fixed SimpleDateFormat patterns,
 * parsed and formatted in the default time zone. A pattern with only time fields yields a Date on
 * the epoch day, so such values can be compared only with each other, as getCurrentTimeCheck does
 * against getMorningTime, getNoonTime and getEveningTime. Photo paths flow through getBitmap,
 * which corrects EXIF rotation, into encodeTobase64, which shrinks and encodes the image. Two
 * pieces of static state are shared by every caller: the last byte count and timestamp for
 * getNetSpeed, and the single TextToSpeech engine for make_announce.
 */
package com.cyvivo.driverconsole.utility;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.interfaces.PopupMenuClick;
import com.cyvivo.driverconsole.model.CountryItem;
import com.cyvivo.driverconsole.model.SyncSignalDataModel;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {
    /**
     * Configures a vertical, non-reversed list with the app's divider drawable between rows. Each
     * call adds another decoration, so calling it twice on the same view draws the divider twice.
     */
    public static void setRecyclerView(RecyclerView rv, Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(R.drawable.devider_line));
        rv.addItemDecoration(dividerItemDecoration);
        rv.setLayoutManager(layoutManager);
    }

    @SuppressLint("CheckResult")
    public static void setGlideImage(Context context, String imageUrl, ImageView profile_img, int type) {
        RequestOptions options = new RequestOptions();
        options.dontTransform();
        options.dontAnimate();
        options.fitCenter();

        // Only type 1 gets the avatar placeholder and error image; any other type shows nothing
        // while loading and on failure.
        if (type == 1) {
            options.placeholder(R.drawable.boy);
            options.error(R.drawable.boy);
        }

        // A null or empty path skips the load entirely, so the view keeps whatever it showed
        // before. The path is appended to the API domain, so callers pass a server-relative path,
        // not a full URL.
        if (imageUrl != null && !imageUrl.isEmpty())
            Glide.with(context).setDefaultRequestOptions(options).load(ApiConstant.Domain_Url + imageUrl).into(profile_img);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Below Android M it relies on the older NetworkInfo API; from M on it asks the
        // capabilities of the active network.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && (netInfo.isConnected() || netInfo.isConnectedOrConnecting())) {
                return true;
            } else {
                return false;
            }
        } else {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);

            // Only Wi-Fi and cellular count as connected, so a network that offers only another
            // transport, such as Ethernet, returns false. This checks the transport only, not
            // whether the internet is actually reachable.
            if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static String getDeviceIdTm(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // From M on, the phone-state permission is checked first and null is returned without it;
        // below M the permission comes from the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return telephonyManager.getDeviceId();
    }

    public static String getDeviceIdAndroid(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceIdPseudo(Context context) {
        String szDevIDShort = "";
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            // Joins the build serial, "::" and seven digits, each being the length of one build
            // string modulo 10. For example, a PRODUCT string 12 characters long contributes the
            // digit 2.
            szDevIDShort = "" + Build.SERIAL + "::" + (Build.PRODUCT.length() % 10) +
                    (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                    (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                    (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10);
        }
        // Returns an empty string on FROYO and older, where no value is built.
        return szDevIDShort;
    }

    /**
     * Picks an identifier in priority order: the telephony ID, then ANDROID_ID, then the
     * build-derived pseudo ID, else an empty string. Each source is fetched in its own try block,
     * so a failure in one still lets the next be tried.
     */
    public static String getDeviceIdUnique(Context context) {
        String deviceId = null;
        // The telephony ID is only requested below Android Q; from Q on, the choice starts at
        // ANDROID_ID.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                deviceId = getDeviceIdTm(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String deviceIdAndroid = null;
        try {
            deviceIdAndroid = getDeviceIdAndroid(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String deviceIdPseudo = null;
        try {
            deviceIdPseudo = getDeviceIdPseudo(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // An ID made only of zeros is rejected: "000000000000000" becomes empty after removing
            // "0", so the next source is used.
            if(deviceId != null && deviceId.length() > 0 && deviceId.replace("0", "").length() > 0)
                return deviceId;
            else if(deviceIdAndroid != null && deviceIdAndroid.length() > 0 && !deviceIdAndroid.equals("9774d56d682e549c"))
                return deviceIdAndroid;

            else if(deviceIdPseudo != null && deviceIdPseudo.length() > 0)
                return deviceIdPseudo;

            else
                return "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Converts a 24-hour "HH:mm:ss" string to "hh:mm a". For example "14:05:00" gives "02:05 PM",
     * with the AM/PM marker in the default locale.
     */
    public static String get12HrsTimeFormat(String str_date) {

        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = null;
        try {
            date = parseFormat.parse(str_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return displayFormat.format(date);
    }
    /**
     * Does the reverse of get12HrsTimeFormat, parsing "hh:mm a" and formatting "HH:mm:ss". For
     * example "02:05 PM" gives "14:05:00".
     */
    public static String get24HrsTimeFormat(String str_date) {

        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
        SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = null;
        try {
            date = displayFormat.parse(str_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parseFormat.format(date);
    }


    /**
     * Today's date as "yyyy-MM-dd" in the default time zone; isCurrentDate parses this back with
     * dParser to compare dates.
     */
    public static String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        return dateformat.format(c.getTime());
    }



    /**
     * Current date and time as "yyyy-MM-dd HH:mm:ss", the same pattern that getMiliseconds,
     * convertDateDDMMYYYY and convertTimeHHmmss parse.
     */
    public static  String getCurrentDateDB() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateformat.format(c.getTime());
    }

    public static String getCurrentTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm:ss");
        return dateformat.format(c.getTime());
    }

    public static String getHMACurrentTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("hh:mm a");
        return dateformat.format(c.getTime());
    }

    public static String getHMCurrentTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateformat = new SimpleDateFormat("HH:mm");
        return dateformat.format(c.getTime());
    }

    /**
     * Returns null when the string does not match "yyyy-MM-dd"; isCurrentDate and isSameDate rely
     * on that null to answer false.
     */
    public static Date dParser(String date_in_string) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date parsed_date = null; //parsed as string to date
        try {
            parsed_date= formatter.parse(date_in_string);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed_date;
    }


    /**
     * The result is a time on the epoch day, comparable only with other time-only dates built
     * here.
     */
    public static Date dateParser(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date parsed_date = null; //parsed as string to date
        try {
            parsed_date= formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed_date;
    }
    public static Date dateParserHHmmss(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date parsed_date = null; //parsed as string to date
        try {
            parsed_date= formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed_date;
    }

    /**
     * Parses "HH:mm" and adds 45 minutes. For example "23:30" becomes 00:15 of the day after the
     * epoch day, because Calendar carries past midnight.
     */
    public static Date tripClearDateParser(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date parsed_date = null; //parsed as string to date
        try {
            parsed_date= formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed_date);
        calendar.add(Calendar.MINUTE, 45);
        parsed_date = calendar.getTime();

        return parsed_date;
    }

    /**
     * Formats with Locale.ENGLISH so the digits stay ASCII whatever the device locale; the time
     * zone is still the default one.
     */
    public static String getDateFromSystemMillis(long millis){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date resultdate = new Date(millis);
        return df.format(resultdate);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" in the default time zone and returns epoch milliseconds.
     */
    public static long getMiliseconds(String date_time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date parsed_date = null;
        try {
            parsed_date = formatter.parse(date_time);
        } catch(ParseException e){
            e.printStackTrace();
        }
        return parsed_date.getTime();
    }

    /**
     * Tries the store app through the market scheme first; if no activity handles it, opens the
     * web store page for the same package instead.
     */
    public static void rateMe(Context context) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(rateIntent);
        }
    }

    /**
     * Returns true when the current wall-clock minute lies strictly between (start minus the
     * allowed lead time minus one) and end; otherwise it shows a toast with the allowed window.
     * All three times are parsed as "HH:mm", so they sit on the epoch day and only the time of day
     * matters.
     */
    public static boolean isRightTimeToContinueTrip(Context context, String startTime, String endTime) {
        boolean isInRange = false;
        try {
            int duration_allowed_before_shift = TSBAppSession.getInstance().getValueInt(context, "DURATION_ALLOWED_TO_TRIP_START");
            // A stored 0 or a missing key (-1) means unset, so the window falls back to 45 minutes.
            if (duration_allowed_before_shift <= 0){
                duration_allowed_before_shift = 45;
            }
            // The extra minute turns the strict "after" check into an inclusive one. With the
            // default 45 and a start of 08:00, the lower bound is 07:14, so 07:15 is the first
            // accepted minute.
            duration_allowed_before_shift+=1;
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date parsed_starttime = null; //parsed as string to date
            try {
                parsed_starttime= formatter.parse(startTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar_starttime = Calendar.getInstance();
            calendar_starttime.setTime(parsed_starttime);
            calendar_starttime.add(Calendar.MINUTE, -duration_allowed_before_shift);

            Date parsed_endtime = null; //parsed as string to date
            try {
                parsed_endtime= formatter.parse(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar_endtime = Calendar.getInstance();
            calendar_endtime.setTime(parsed_endtime);
            calendar_endtime.add(Calendar.MINUTE, 0);

            // The current time is formatted and reparsed through the same "HH:mm" pattern so that
            // it lands on the epoch day with seconds dropped, like the bounds.
            Date d = new Date();
            String currentTime = formatter.format(d);
            String start_time = formatter.format(calendar_starttime.getTime());
            String end_time = formatter.format(calendar_endtime.getTime());

            Date current_time = null;
            try {
                current_time = formatter.parse(currentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Both bounds are strict. With start 08:00 and end 10:00, 07:14 and 10:00 are
            // rejected, while 07:15 and 09:59 are accepted.
            if(current_time.after(calendar_starttime.getTime()) && current_time.before(calendar_endtime.getTime())) {
                isInRange = true;
            }else{
                isInRange = false;
            }
            // The window is moved by +1 and -1 minute for display only, so the toast shows the
            // inclusive range, for example "7:15AM - 9:59AM", after the original start "8:00AM".
            if (!isInRange){
                SimpleDateFormat format = new SimpleDateFormat("h:mma");
                calendar_starttime.add(Calendar.MINUTE, 1);
                calendar_endtime.add(Calendar.MINUTE, -1);

                String start_time2 = formatter.format(calendar_starttime.getTime());
                String end_time2 = formatter.format(calendar_endtime.getTime());

                Date starttime_ = formatter.parse(start_time2);
                Date endtime_ = formatter.parse(end_time2);

                Toast.makeText(context, context.getString(R.string.trip_continuation_msg1)+" "+format.format(parsed_starttime).toUpperCase()+". "+context.getString(R.string.trip_continuation_msg2)+" "+format.format(starttime_) + " - " +format.format(endtime_), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any failure, including a parse failure inside the window check, lands here and the
            // method returns false without a toast.
            e.printStackTrace();
        }
        return isInRange;
    }

    public static String getDateFormat(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return sdf.format(calendar.getTime());

    }

    /**
     * Uses request code 200; the calling activity's onActivityResult must check this same code to
     * receive the picked image.
     */
    public static void openGallery(Activity activity) {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(i, 200);
    }

    /**
     * Uses request code 100 for the capture result; no output URI is passed, so the result comes
     * back in the returned intent.
     */
    public static void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Scales to exactly 200 by 200 pixels, whatever the aspect ratio, then encodes JPEG at quality
     * 100 and returns Base64. The DEFAULT flag inserts line breaks in the output. The full string
     * is also written to the log.
     */
    public static String encodeTobase64(Bitmap image) {

        Bitmap immagex = image;
        Bitmap resized = Bitmap.createScaledBitmap(immagex, 200,200, false);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resized.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

        Log.e("Base 64 String",imageEncoded);
        return imageEncoded;
    }

    /**
     * NEW_TASK lets a non-activity context start the settings screen; NO_HISTORY and
     * EXCLUDE_FROM_RECENTS keep that screen out of the back stack and the recents list.
     */
    private static void goToSettingPage(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Shows a titled dialog whose OK button opens this app's system details page through
     * goToSettingPage.
     */
    public static void goToSettingDialog(Context mContext){

        final Context mContext1=mContext;
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getResources().getString(R.string.go_to_setting));
        builder.setPositiveButton(mContext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToSettingPage(mContext1);

            }
        });

        builder.setNegativeButton("", null);
        builder.show();
        builder.setCancelable(true);
    }


    /**
     * Returns the download rate, in kilobytes per second, since the previous call, using the
     * device-wide received byte total. For example, 500 KB more received over 2000 ms gives 500 *
     * 1000 / 2000 = "250 kb/s".
     */
    public static String getNetSpeed(Context context) {

        // When per-UID statistics are unsupported the count is taken as 0; otherwise it is the
        // device-wide total divided by 1024.
        long nowRXBytes = TrafficStats.getUidRxBytes(
                context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);

        long RXByteSpeed = 0;
        long nowTime = System.currentTimeMillis();
        // The first call, a falling counter or a clock that has not moved yields 0, so a real rate
        // needs at least two calls.
        if (PrevBytes < nowRXBytes && PrevTime > 0 && nowTime > PrevTime) {
            RXByteSpeed = nowRXBytes - PrevBytes;
            RXByteSpeed = RXByteSpeed * 1000
                    / (nowTime - PrevTime);
        }
        PrevBytes = nowRXBytes;
        PrevTime = nowTime;

        return RXByteSpeed + " kb/s";
    }
    /**
     * Received kilobyte count and wall-clock millis seen by the previous getNetSpeed call, shared
     * by every caller of that method.
     */
    private static long PrevBytes = 0;
    private static long PrevTime = 0;
    public static boolean isSimSupport(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any state other than absent counts as having a SIM, including an unknown or locked
        // state.
        return !(tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT);
    }

    public static Location getLastBestLocation(Context context) {
        LocationManager
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Returns null only when both fine and coarse location are denied; either one is enough to
        // continue.
        if (Build.VERSION.SDK_INT >= 23 &&
                context.checkSelfPermission( Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED &&
                context.checkSelfPermission( Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED)
            return null;

        Location locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location locationNet = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        long GPSLocationTime = 0;
        if (null != locationGPS) { GPSLocationTime = locationGPS.getTime(); }

        long NetLocationTime = 0;

        if (null != locationNet) {
            NetLocationTime = locationNet.getTime();
        }

        // The GPS fix wins only if it is strictly newer. On a tie, including when both fixes are
        // missing and both times are 0, the network fix is returned, which may be null.
        if ( 0 < GPSLocationTime - NetLocationTime ) {
            return locationGPS;
        }
        else {
            return locationNet;
        }
    }

    /**
     * The context must be a BaseAppCompatActivity whose layout contains img_refresh, which becomes
     * the menu anchor. Tapping the icon shows the menu, and each chosen item's ID is forwarded to
     * the callback.
     */
    public static PopupMenu openPopupMenu(Context context, final int menuRes, final PopupMenuClick popupMenuClick){
        ImageView menuIcon = ((BaseAppCompatActivity)context).findViewById(R.id.img_refresh);
        final PopupMenu popup = new PopupMenu(context, menuIcon);
        popup.getMenuInflater().inflate(menuRes, popup.getMenu());
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.show();
            }
        });
        //adding click listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                popupMenuClick.popupMenuClick(item.getItemId());
                // Returning true marks the click as handled, so no further menu handling runs.
                return true;
            }
        });
        return popup;
    }

    /**
     * Same as the other overload, but the caller supplies the anchor icon. Setting the icon's
     * click listener replaces any listener it had.
     */
    public static PopupMenu openPopupMenu(Context context, ImageView menuIcon, final int menuRes, final PopupMenuClick popupMenuClick){
        final PopupMenu popup = new PopupMenu(context, menuIcon);
        popup.getMenuInflater().inflate(menuRes, popup.getMenu());
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.show();
            }
        });
        //adding click listener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                popupMenuClick.popupMenuClick(item.getItemId());
                return true;
            }
        });
        return popup;
    }

    /**
     * Compares by date only, in "yyyy-MM-dd" form. The check is strict, so equal dates return
     * false.
     */
    public static boolean checkEndDateIsGreaterThanStartDate(String start_date, String end_date) {
        boolean isEndGreaterThanStart = false;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date parsed_starttime = null, parsed_endtime = null; //parsed as string to date
        try {
            parsed_starttime= formatter.parse(start_date);
            parsed_endtime= formatter.parse(end_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (parsed_endtime.after(parsed_starttime)){
            isEndGreaterThanStart = true;
        }

        return isEndGreaterThanStart;
    }

    /**
     * Parses with the literal pattern "HH:mm::ss", so inputs must have two colons before the
     * seconds, such as "08:15::00". Whole days are removed from the difference, then hours and
     * minutes are taken. For example "08:15::00" to "10:45::30" gives "2 hr 30 min".
     */
    public static  String checkDurationBetweenTwoTimes(String startTime, String endTime){

        SimpleDateFormat format = new SimpleDateFormat("HH:mm::ss");
        long different = 0, hours1 = 0, minutes1 = 0;
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        try {
            Date date1 = format.parse(startTime);
            Date date2 = format.parse(endTime);
            different = date2.getTime() - date1.getTime();

            long elapsedDays = different / daysInMilli;
            different = different - (elapsedDays * daysInMilli);

            hours1 = different / hoursInMilli;
            different = different - (hours1 * hoursInMilli);

            long  elapsedMinutes = different / minutesInMilli;
            minutes1 = elapsedMinutes;

            // Only the hour count is made positive; the minute count keeps its sign.
            if(hours1 < 0)
                hours1 = -hours1;
        } catch (ParseException e){
            e.printStackTrace();
        }
        return hours1+" hr "+minutes1+" min";   //only hrs and minutes
    }

    /**
     * Uses the same "HH:mm::ss" input rule as checkDurationBetweenTwoTimes. It returns the total
     * difference in whole seconds, truncated: "08:00::00" to "08:01::30" gives "90".
     */
    public static String checkDurationInSeconds(String startTime, String endTime){
        SimpleDateFormat format = new SimpleDateFormat("HH:mm::ss");
        long different = 0, hours1 = 0, minutes1 = 0, diffenceInSeconds = 0;
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        try {
            Date date1 = format.parse(startTime);
            Date date2 = format.parse(endTime);
            different = date2.getTime() - date1.getTime();
            long totalDifference = different;

            long elapsedDays = different / daysInMilli;
            different = different - (elapsedDays * daysInMilli);

            hours1 = different / hoursInMilli;
            different = different - (hours1 * hoursInMilli);

            long  elapsedMinutes = different / minutesInMilli;
            minutes1 = elapsedMinutes;
            // The seconds are taken from the full difference before days and hours are removed.
            diffenceInSeconds = totalDifference / secondsInMilli;

            if(hours1 < 0)
                hours1 = -hours1;

        } catch (ParseException e){
            e.printStackTrace();
        }

        String strDurationDiff = "" + hours1 + " hr " + minutes1 + " min";
        return "" + diffenceInSeconds;
    }

    /**
     * From JELLY_BEAN_MR1 on, the result depends on the automatic-time setting being 1 with the
     * time-zone setting at 0 or 1. If reading the time-zone setting fails, it stays 0 and the
     * result can still be true.
     */
    public static boolean isTimeAutomatic(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int iAutomatic=0,iAutomaticTimezone=0;
            try {
                iAutomatic = android.provider.Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
                iAutomaticTimezone=android.provider.Settings.Global.getInt(context.getContentResolver(),Settings.Global.AUTO_TIME_ZONE);
                Log.v("isTimeAutomatic",iAutomatic+","+iAutomaticTimezone);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            if (iAutomatic==1 && iAutomaticTimezone==1)
                return true;
            else {
                if (iAutomatic==1 && iAutomaticTimezone==0)
                    return true;
                else
                    return false;
            }

        } else {
            // Older releases read the automatic-time flag from the system settings, with a default
            // of 0 when it is missing.
            if (android.provider.Settings.System.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1)
                return true;
        }
        return false;
    }

    /**
     * Opens the app's GPS prompt only when the GPS provider is off; the network provider is not
     * considered.
     */
    public static void checkGPSEnable(Context mContext, Activity activity) {
        boolean isGpsEnable = Utils.isGPSEnabled(mContext);
        if (!isGpsEnable) {
            CustomDialogs.openGPSDialog(mContext, activity);
        }
    }

    public static boolean isGPSEnabled(Context context) {
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * With only month and day in the pattern, the year is 1970. The result is comparable with
     * getCurrentDateMMdd, which builds its date the same way.
     */
    public static Date getDateMMdd(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        Date parsed_date = null; //parsed as string to date
        try {
            parsed_date= formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed_date;
    }

    /**
     * Today's month and day are formatted and reparsed so the year becomes 1970, matching dates
     * from getDateMMdd.
     */
    public static Date getCurrentDateMMdd() {
        Calendar calendar =Calendar.getInstance();

        //For Today
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        Date parsed_date = null; //parsed as string to date
        String current_date = formatter.format(calendar.getTime()); //Date Obj to String
        try {
            parsed_date= formatter.parse(current_date); //String to Date Obj
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed_date;
    }
    /**
     * The one text-to-speech engine in use; each announcement shuts the old one down before
     * creating a new one.
     */
    private static TextToSpeech t1;
    public static void make_announce(final String text, final int i, final Context c) {
        Log.v("announcement_home", "" + text);
        try {
            if (t1 != null) {
                t1.shutdown();
            }
            // Speaking happens in the init callback, since the engine cannot speak before it is
            // ready. QUEUE_FLUSH drops any speech still queued on this engine.
            t1 = new TextToSpeech(c, new TextToSpeech.OnInitListener() {

                @Override
                public void onInit(int status) {
                    if (status != TextToSpeech.ERROR) {
                        // Speech uses UK English whatever the device locale.
                        t1.setLanguage(Locale.UK);
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                t1.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
                            } else {
                                t1.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the abbreviated month name of a "yyyy-MM-dd" date in the default locale, for example
     * "Mar" in English.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getMonthInStringFormat(String current_Date){

        Date date=null;

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            date = format.parse(current_Date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat monthDate = new SimpleDateFormat("MMM");

        return monthDate.format(calendar.getTime());
    }

    /**
     * Reads a 12-hour time without a marker, which parses as AM, and appends the marker:
     * "03:20:10" becomes "03:20:10 AM".
     */
    public static String getTimeInAMPMFormat(String str_date) {

        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm:ss a");
        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm:ss");
        Date date = null;
        try {
            date = parseFormat.parse(str_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return displayFormat.format(date);
    }

    /**
     * Returns the two-digit day field of the parsed date, formatted with "dd".
     */
    @SuppressLint("SimpleDateFormat")
    public static String getOnlyDateFormat(String current_Date){

        Date date=null;

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-mm-dd");
            date = format.parse(current_Date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat monthDate = new SimpleDateFormat("dd");

        return monthDate.format(calendar.getTime());
    }

    /**
     * Styles every tab: the tab at index gets a bold font, 14 sp and the accent color, while the
     * others get a regular font, 13 sp and light grey. Each tab must have a TextView as its custom
     * view.
     */
    public static void changeTabFont(TabLayout tabLayout, int index, Context context) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        Typeface typeFace=null;
        for (int j = 0; j < tabsCount; j++) {
            TextView tabTextView = (TextView) tabLayout.getTabAt(j).getCustomView();
            if (j == index){

                // A font that fails to load leaves typeFace holding whatever the previous
                // iteration set, or null on the first one.
                try{
                    typeFace = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.roboto_bold));
                } catch (Exception e){

                }
                tabTextView.setTextSize(14);
                tabTextView.setTypeface(typeFace);
                tabTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                try{
                    typeFace = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.roboto_regular));
                } catch (Exception e){

                }

                tabTextView.setTextSize(13);
                tabTextView.setTypeface(typeFace);
                tabTextView.setTextColor(context.getResources().getColor(R.color.light_Grey));
            }
            // When there is more than one tab, the first three tab views get 10-pixel left and
            // right margins.
            if(tabsCount>1){
                for (int i = 0; i < 3; i++) {
                    ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) vg.getChildAt(i).getLayoutParams();
                    int margin =10;
                    p.rightMargin = margin;
                    p.leftMargin = margin;
                }
            }
        }

    }

    public static void setCurrentLocation(Context mContext){

        getLastBestLocation(mContext);

    }


    public static void setStartLocation(Context mContext){

        Utils.getLastBestLocation(mContext);

    }

    /**
     * Current time of day, down to seconds, moved onto the epoch day so it can be compared with
     * getMorningTime, getNoonTime and getEveningTime. For example 13:20:00 is after noon and
     * before evening.
     */
    public static Date getCurrentTimeCheck() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date c = new Date();
        Date parsed_date = null; //parsed as string to date
        String current_date = formatter.format(c);
        try {
            parsed_date= formatter.parse(current_date); //String to Date Obj
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed_date;
    }

    /**
     * Fixed bound at 01:00:00 on the epoch day; getNoonTime and getEveningTime give 12:00:00 and
     * 17:00:00.
     */
    public static Date getMorningTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date parsed_date = null; //parsed as string to date
        String current_date = "01:00:00";
        try {
            parsed_date= formatter.parse(current_date); //String to Date Obj
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed_date;
    }
    public static Date getNoonTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date parsed_date = null; //parsed as string to date
        String current_date = "12:00:00";
        try {
            parsed_date= formatter.parse(current_date); //String to Date Obj
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed_date;
    }
    public static Date getEveningTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        Date parsed_date = null; //parsed as string to date
        String current_date = "17:00:00";
        try {
            parsed_date= formatter.parse(current_date); //String to Date Obj
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed_date;
    }

    /**
     * The authority string must match a FileProvider declared in the app manifest, or
     * getUriForFile throws.
     */
    public static Uri getOutputMediaFileUri(Context context, int type) {

        return FileProvider.getUriForFile(context, "androidx.multidex.provider", getOutputMediaFile(context,type));
    }

    /**
     * Builds a new JPEG path under a folder on external storage, creating the folder if needed.
     * Only type 1 is supported; any other type returns null.
     */
    private static File getOutputMediaFile(Context context, int type) {

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/.Driverconsole/Images");

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        // Names are stamped to the second, so two calls within the same second produce the same
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;

        if (type == 1){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Reads the EXIF orientation, decodes the file at half width and height, and rotates the
     * pixels so the image stands upright. A missing orientation tag defaults to 1, meaning no
     * rotation, and flipped orientations also get no rotation. Returns null on an I/O error or
     * when memory runs out.
     */
    private static Bitmap getBitmap(String photoPath) {
        Bitmap bitmap = null;
        String path = photoPath;
        try {
            File file = new File(path);
            ExifInterface exif = null;
            exif = new ExifInterface(file.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);

            int angle = 0;

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                angle = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270;
            }

            Matrix mat = new Matrix();
            mat.postRotate(angle);

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // A sample size of 2 halves each dimension, so the decode uses about a quarter of the
            // memory.
            bmOptions.inSampleSize = 2;

            Bitmap bitmap1 = BitmapFactory.decodeFile(file.getPath(), bmOptions);
            bitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), mat, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }

        return bitmap;

    }

    /**
     * Measures the size of the Java-serialized form, in bytes. Null returns -1, and so does an
     * object that cannot be serialized, because that failure is an IOException.
     */
    public static int sizeOf(Object data) {
        if(data == null)
            return -1;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

            // Write object and close the output stream
            objectOutputStream.writeObject(data);

            objectOutputStream.flush();
            objectOutputStream.close();

            // Get the byte array
            byte[] bytes = byteArrayOutputStream.toByteArray();

            return bytes == null ? 0 : bytes.length;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     *
     * @param date_in_string date and time string
     * @return date in dd-MM-YYYY format, or an empty string if it cannot be parsed
     */
    public static String convertDateDDMMYYYY(String date_in_string){
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        Date date_com = null;
        try {
            date_com = form.parse(date_in_string);
            SimpleDateFormat postFormater = new SimpleDateFormat("dd-MM-yyyy");
            date_in_string = postFormater.format(date_com);
            return date_in_string;
        } catch (ParseException e) {
            e.printStackTrace();
            date_in_string = "";
        }
        return date_in_string;
    }

    /**
     *
     * @param date_in_string month number string
     * @return two-digit month, or an empty string if it cannot be parsed
     */
    public static String convertDateMM(String date_in_string){
        SimpleDateFormat form = new SimpleDateFormat("M");
        Date date = new Date();
        Date date_com = null;
        try {
            date_com = form.parse(date_in_string);
            SimpleDateFormat postFormater = new SimpleDateFormat("MM");
            date_in_string = postFormater.format(date_com);
            return date_in_string;
        } catch (ParseException e) {
            e.printStackTrace();
            date_in_string = "";
        }
        return date_in_string;
    }

    /**
     * Splits a "yyyy-MM-dd" string on "-" and sets year, month and day on a Calendar. The month is
     * 1-based in the input and 0-based in Calendar. A token that is not a number throws
     * NumberFormatException, and fewer than three tokens throw an index exception. The time fields
     * keep the current time.
     */
    public static String convertDatedd(String date_in_string){
        SimpleDateFormat postFormater = new SimpleDateFormat("dd");

        Calendar calendar = Calendar.getInstance(new Locale("en","US"));
        String[] yearTokens = date_in_string.split("-");

        calendar.set( Calendar.YEAR, Integer.parseInt(yearTokens[0]));
        calendar.set( Calendar.MONTH, Integer.parseInt(yearTokens[1]) - 1);
        calendar.set( Calendar.DATE, Integer.parseInt(yearTokens[2]));

        date_in_string = postFormater.format(calendar.getTime());
        return date_in_string;
    }

    /**
     * Same input rules as convertDatedd. The abbreviation is always English, since the formatter
     * is built with Locale.ENGLISH, whatever the device's default locale.
     */
    public static String convertDateEEE(String date_in_string){
        // The English abbreviations produced here are exactly the keys getWeekDayName matches on.
        SimpleDateFormat postFormater = new SimpleDateFormat("EEE", Locale.ENGLISH);

        Calendar calendar = Calendar.getInstance(new Locale("en","US"));
        String[] yearTokens = date_in_string.split("-");

        calendar.set( Calendar.YEAR, Integer.parseInt(yearTokens[0]));
        calendar.set( Calendar.MONTH, Integer.parseInt(yearTokens[1]) - 1);
        calendar.set( Calendar.DATE, Integer.parseInt(yearTokens[2]));

        date_in_string = postFormater.format(calendar.getTime());
        return date_in_string;
    }

    /**
     * Returns the signed number of whole seconds between two "HH:mm:ss" times. For example
     * "08:00:00" to "08:01:30" gives "90", and an end before the start gives a negative value.
     */
    public static String getOfflineTimeDuration(String startTime, String endTime) {
        Log.e("checking", "start time : " + startTime);
        Log.e("checking", "end time : " + endTime);
        Date startTime_t = Utils.dateParserHHmmss(startTime);
        Date endTime_t = Utils.dateParserHHmmss(endTime);

        long sec = (endTime_t.getTime() - startTime_t.getTime()) / 1000;
        long min = sec / 60;
        long hrs = sec % 60;
        Log.e("checking", "sec run time : " + sec);

        return String.valueOf(sec);
    }

    /**
     * Keeps only the time part of a "yyyy-MM-dd HH:mm:ss" string.
     */
    public static String convertTimeHHmmss(String date_in_string) {
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date_com = null;
        try {
            date_com = form.parse(date_in_string);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat postFormater = new SimpleDateFormat("HH:mm:ss");
        date_in_string = postFormater.format(date_com);
        return date_in_string;
    }

    public static String convertTimeYYYYMMddHHmmss(Date dateString) {
        SimpleDateFormat pstFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return pstFormat.format(dateString);
    }

    /**
     * Both formatters use the default time zone, so the date part of the input comes back
     * unchanged.
     */
    public static String convertDateYYYYMMdd(String dateString) {
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = utcFormat.parse(dateString);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat pstFormat = new SimpleDateFormat("yyyy-MM-dd");
        return pstFormat.format(date);
    }
    /**
     * Chains the EXIF-corrected, half-size decode of getBitmap into encodeTobase64, so the final
     * string is always a 200 by 200 JPEG.
     */
    public static String getImageData(String photoPath) {
        Bitmap bitmap;
        bitmap = getBitmap(photoPath);
        return encodeTobase64(bitmap);
    }


    /**
     * Uses the largest unit only, with integer division: 5400 gives "1 Hr", 3599 gives "59 Min",
     * and 59 gives "59 Sec".
     */
    public static String getTimeUnit(int secs) {
        String time = "";
        if (secs >= 3600) {
            time = secs / 3600 + " Hr";
        } else if (secs >= 60) {
            time = secs / 60 + " Min";
        } else {
            time = secs + " Sec";
        }
        return time;
    }


    /**
     * Uses binary units with truncation: 1536 gives "1 Kb", and 1048576 gives "1 Mb".
     */
    public static String getSizeUnit(int size) {
        String value = "";
        if (size >= (1024 * 1024)) {
            value = size / (1024 * 1024) + " Mb";
        } else if (size >= (1024)) {
            value = size / 1024 + " Kb";
        } else {
            value = size + " B";
        }
        return value;
    }


    /**
     * Builds a label such as "15 - " followed by the localized weekday name. The date must be in
     * the "yyyy-MM-dd" form that convertDatedd and convertDateEEE need.
     */
    public static String getDayName(Context mContext, String date) {
        String numDay = convertDatedd(date);
        String getWeekName = convertDateEEE(date);

        getWeekName = getWeekDayName(getWeekName, mContext);

        return numDay + " - " + getWeekName;
    }


    /**
     * Maps an English three-letter weekday to its string resource; any other input returns an
     * empty string.
     */
    public static String getWeekDayName(String weekName, Context mContext) {
        if (weekName.equals("Sun")) {
            return  mContext.getResources().getString(R.string.sunday_txt);
        } else if (weekName.equals("Mon")) {
            return mContext.getResources().getString(R.string.monday_txt);
        } else if (weekName.equals("Tue")) {
            return mContext.getResources().getString(R.string.tuesday_txt);
        } else if (weekName.equals("Wed")) {
            return mContext.getResources().getString(R.string.wednesday_txt);
        } else if (weekName.equals("Thu")) {
            return mContext.getResources().getString(R.string.thursday_txt);
        } else if (weekName.equals("Fri")) {
            return mContext.getResources().getString(R.string.friday_txt);
        } else if (weekName.equals("Sat")) {
            return mContext.getResources().getString(R.string.saturday_txt);
        }
        return "";
    }

    public static void createBackUpFolder() {
        File folder = new File(CommonInfo.getDBStorageLocation());
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Writes the JSON to "Signal_<id>.json", replacing any existing file, and returns the file.
     * Any failure returns null. The path is the storage location string with the name appended
     * directly, with no separator added.
     */
    public static File createJsonFile(String jsonObject, String signalId){

        try {

            String fileName = "Signal_"+signalId+".json";

            File folder = new File(CommonInfo.getJsonStorageLocation());
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File file = new File(CommonInfo.getJsonStorageLocation()+fileName);

            Writer output = new BufferedWriter(new FileWriter(file));
            output.write(jsonObject);
            output.close();

            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the same "Signal_<id>.json" path as createJsonFile, so the ID passed here must match
     * the one used to create the file.
     */
    public static void deleteJsonFile(String signalId) {
        String fileName = "Signal_"+signalId+".json";

        File file = new File(CommonInfo.getJsonStorageLocation()+fileName);

        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Serializes the whole list as one JSON array string with a default Gson instance.
     */
    public static String getJsonFile(List<SyncSignalDataModel> signalDataModelList) {
        String jsonString =
                new Gson().toJson(signalDataModelList).toString();

        return jsonString;
    }

    /**
     * Compares midnight dates in the default zone; an unparseable input returns false.
     */
    public static boolean isCurrentDate(String date1) {
        Date currentDate = dParser(getCurrentDate());
        Date myDate = dParser(date1);

        if (myDate != null && myDate.equals(currentDate)) {
            return true;
        }

        return false;
    }


    /**
     * Returns false if either string fails to parse as "yyyy-MM-dd".
     */
    public static boolean isSameDate(String date1, String date2) {
        Date date_1 = dParser(date1);
        Date date_2 = dParser(date2);

        if (date_1 != null && date_2 != null && date_1.equals(date_2)) {
            return true;
        }

        return false;
    }

    /**
     * Returns the first country whose ISO code matches, ignoring case, or null when none does.
     */
    public static CountryItem getCountryItem(Context context, String countryISo) {

        List<CountryItem> data = LoadJson.loadCountriesWithCodeList(context);

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getCountryISO().equalsIgnoreCase(countryISo)) {
                return (data.get(i));
            }
        }

        return null;
    }


}
