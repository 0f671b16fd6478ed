/*
 * Builds and shows the app's dialogs, alerts and a custom toast as static helpers, each taking a
 * Context and returning nothing. Results go back to the caller only through the listener
 * interfaces passed in, often with a fixed string such as "camera" or "proceed", or with the text
 * the user typed. Most custom dialogs inflate a layout, wire their buttons, then call setAttribute
 * last, which shows the dialog full-width on a transparent background. The other dialogs call show
 * themselves, and the GPS helper asks Google Play services to check location settings. No state is
 * kept between calls; each dialog lives only in its listeners' closures.
 */
package com.cyvivo.driverconsole.utility;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.adapter.CustomAddMessageAdapter;
import com.cyvivo.driverconsole.adapter.DriverListingDlgAdapter;
import com.cyvivo.driverconsole.interfaces.DlgRecyclerViewOnItemClick;
import com.cyvivo.driverconsole.interfaces.OnBagroundLocationButtonClick;
import com.cyvivo.driverconsole.interfaces.OnButtonClick;
import com.cyvivo.driverconsole.interfaces.OnClearTripButtonClick;
import com.cyvivo.driverconsole.interfaces.OnItemClick;
import com.cyvivo.driverconsole.interfaces.OnOkButtonClick;
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.model.AddMessageSpinnerItemModel;
import com.cyvivo.driverconsole.model.DriverListModel;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Stateless holder of static dialog builders; each call creates a new dialog, so calling a method
 * twice stacks two dialogs.
 */
public class CustomDialogs {

    /**
     * Searchable driver picker: typing filters the list, and tapping a row reports its position to
     * mOnItemClick and closes the dialog through getPositionIterface.
     */
    public static void openFindDriverDlg(Context mContext, DlgRecyclerViewOnItemClick mOnItemClick, ArrayList<DriverListModel> driverList) {
        Dialog mFindDriverDlg = new Dialog(mContext);
        mFindDriverDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mFindDriverDlg.setContentView(R.layout.dialog_find_drivers);

        RecyclerView mRcyDriverList = mFindDriverDlg.findViewById(R.id.rcy_driver_list);
        Utils.setRecyclerView(mRcyDriverList, mContext);
        EditText mEdtDriverName = mFindDriverDlg.findViewById(R.id.edt_driver_name);
        TextView mTxtNoResultFound = mFindDriverDlg.findViewById(R.id.textView_no_result_found);

        // A shallow copy is handed to the adapter so its filtering works on its own list, not on
        // the caller's list; the DriverListModel objects are still shared.
        ArrayList<DriverListModel> mDriverArrayForShow = (ArrayList<DriverListModel>) driverList.clone();


        // The position reported on a tap is the adapter's position, which after filtering indexes
        // mDriverArrayForShow's filtered view, not necessarily driverList.
        DriverListingDlgAdapter mDriverListingDlgAdapter = new DriverListingDlgAdapter(getPositionIterface(mFindDriverDlg, mOnItemClick), mContext, mDriverArrayForShow);
        mRcyDriverList.setAdapter(mDriverListingDlgAdapter);

        mEdtDriverName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-zero result from filter is taken as "there are matches"; on zero only the
                // empty message is shown and the keyboard is hidden, and the list's visibility is
                // left as it was.
                if (mDriverListingDlgAdapter.filter(mEdtDriverName.getText().toString()) != 0) {
                    mTxtNoResultFound.setVisibility(View.GONE);
                    mRcyDriverList.setVisibility(View.VISIBLE);
                } else {
                    mTxtNoResultFound.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEdtDriverName.getWindowToken(), 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs again here only once the text is longer than two characters, e.g.
                // "ab" is filtered only in onTextChanged while "abc" is filtered in both
                // callbacks.
                if (mEdtDriverName.getText().toString().length() > 2) {
                    if (mDriverListingDlgAdapter.filter(mEdtDriverName.getText().toString()) != 0) {
                        mTxtNoResultFound.setVisibility(View.GONE);
                        mRcyDriverList.setVisibility(View.VISIBLE);
                    } else {
                        mTxtNoResultFound.setVisibility(View.VISIBLE);
                    }
                }
            }

        });

        mFindDriverDlg.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFindDriverDlg.dismiss();
            }
        });

        mFindDriverDlg.findViewById(R.id.img_clear_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdtDriverName.setText("");
                // Filtering with the now-empty text resets the adapter for an empty query; the
                // no-result label is changed only through the text watcher, which setText also
                // triggers.
                mDriverListingDlgAdapter.filter(mEdtDriverName.getText().toString());
            }
        });
        // Must come last: setAttribute shows the dialog, so the views and listeners are set up
        // before it appears.
        setAttribute(mFindDriverDlg);
    }

    /**
     * Shows a long custom toast pinned to the top end of the screen, with an icon and title chosen
     * from cat_name and msg as the body.
     */
    public static void showNotificationToast(Context mContext, String cat_name,String msg) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.notification_toast, null, true);

        ImageView title_iv = layout.findViewById(R.id.title_iv);
        TextView title_tv = layout.findViewById(R.id.title_tv);
        TextView message_tv = layout.findViewById(R.id.message_tv);

        // Categories are matched after lower-casing, so "INFO" and "Info" both pick the info icon;
        // a null cat_name throws here, and any unknown category falls through to the danger style.
        if (cat_name.toLowerCase().equals("info")) {
            title_iv.setImageResource(R.drawable.info_icon);
            title_tv.setText("Information!!!");
        } else if (cat_name.toLowerCase().equals("alert")) {
            title_iv.setImageResource(R.drawable.alert_icon);
            title_tv.setText("Alert!!!");
        } else if (cat_name.toLowerCase().equals("emergency")) {
            title_iv.setImageResource(R.drawable.emergency_icon);
            title_tv.setText("Emergency!!!");
        } else if (cat_name.toLowerCase().equals("announcement")) {
            title_iv.setImageResource(R.drawable.announcement_icon);
            title_tv.setText("Announncement!!!");
        } else {
            title_tv.setText("Danger!!!");
            title_iv.setImageResource(R.drawable.danger_icon);
        }

        message_tv.setText(msg);

        Toast toast1 = new Toast(mContext);
        // Offsets are pixels from the top-end corner: 20 across and 280 down.
        toast1.setGravity(Gravity.TOP | Gravity.END, 20, 280);
        toast1.setDuration(Toast.LENGTH_LONG);
        toast1.setView(layout);
        toast1.show();
    }

    /**
     * Dialog for composing a message: the spinner reports each selected position to mOnItemCLick,
     * and OK passes content and subject to mOkButtonClick once both pass checkValidation.
     */
    public static void openAddNewMessageDlg(Context mContext, ArrayList<AddMessageSpinnerItemModel> add_msg_list,
                                            OnOkButtonClick mOkButtonClick, OnItemClick mOnItemCLick) {
        Dialog mAddNewMessageDlg = new Dialog(mContext);
        mAddNewMessageDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAddNewMessageDlg.setContentView(R.layout.popup_new_message);

        Spinner spnSelect = mAddNewMessageDlg.findViewById(R.id.spn_select);
        EditText mEdtMsgContent = mAddNewMessageDlg.findViewById(R.id.edt_msgcontent);
        EditText mEdtSubject = mAddNewMessageDlg.findViewById(R.id.edt_msgsubject);
        Button mBtnCancel = mAddNewMessageDlg.findViewById(R.id.btn_cancel);
        Button mBtnOk = mAddNewMessageDlg.findViewById(R.id.btn_ok);

        /*for adding new message*/
        CustomAddMessageAdapter addMessageSpinnerAdapter=new CustomAddMessageAdapter((Activity) mContext,R.layout.
                single_add_message_spinner_item,add_msg_list);
        // The adapter is built with mContext cast to Activity, so this method must be given an
        // Activity context or it throws ClassCastException.
        spnSelect.setAdapter(addMessageSpinnerAdapter);

        spnSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is forwarded; the caller maps it back to add_msg_list itself.
                mOnItemCLick.onItemClick(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddNewMessageDlg.dismiss();
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the dialog is dismissed before the callback runs; the callback gets
                // the raw, untrimmed texts and an empty string as the third argument.
                if (checkValidation(mEdtMsgContent, mEdtSubject, mContext)) {
                    mAddNewMessageDlg.dismiss();
                    mOkButtonClick.onButtonclick(mEdtMsgContent.getText().toString(), mEdtSubject.getText().toString(), "");
                }
            }
        });
        setAttribute(mAddNewMessageDlg);
    }
    /**
     * Clear trip dialog
     */
    public static void openClearTripDialog(Context context, OnClearTripButtonClick onClearTripButtonClick) {
        // Shown with dialog.show rather than setAttribute, so it keeps the default window width;
        // the transparent background is set before the content view.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.popup_clear_trip);

        TextView tripName_tv = dialog.findViewById(R.id.trip_name_tv);
        TextView tripType_tv = dialog.findViewById(R.id.trip_type_tv);
        TextView driverName_tv = dialog.findViewById(R.id.driver_name_tv);
        TextView startTime_tv = dialog.findViewById(R.id.start_time_tv);
        TextView endTime_tv = dialog.findViewById(R.id.end_time_tv);
        TextView actualTime_tv = dialog.findViewById(R.id.actual_time_tv);
        TextView duration_tv = dialog.findViewById(R.id.duration_tv);
        Button driverLoginButton = dialog.findViewById(R.id.driver_login_btn);
        Button continueTripButton = dialog.findViewById(R.id.continue_trip_btn);


        // Every field is read from CommonTrip through the context, so these values must already
        // have been stored before the dialog is opened.
        tripName_tv.setText(CommonTrip.getTripName(context));
        tripType_tv.setText(CommonTrip.getTripType(context));
        driverName_tv.setText(CommonTrip.getDriverName(context));
        startTime_tv.setText(Utils.get12HrsTimeFormat(CommonTrip.getTripStartTime(context)));
        endTime_tv.setText(Utils.get12HrsTimeFormat(CommonTrip.getTripEndTime(context)));
        actualTime_tv.setText(CommonTrip.getTripActualStartTime(context));
        // Duration is derived from the current time and the actual start time converted to 24-hour
        // form, while the actual start is shown as stored.
        duration_tv.setText(CommonTrip.getTripDuration(Utils.getCurrentTime(),Utils.get24HrsTimeFormat(CommonTrip.getTripActualStartTime(context))));

        // Both buttons notify the listener first and dismiss afterwards, so the listener still
        // runs while the dialog is on screen.
        driverLoginButton.setOnClickListener(v -> {
            onClearTripButtonClick.onDriverLogin();
            dialog.dismiss();
        });

        continueTripButton.setOnClickListener(v -> {
            onClearTripButtonClick.onContinueTrip();
            dialog.dismiss();
        });

        dialog.show();

    }

    /**
     * This method is used for checking the Validation for adding new message
     */
    private static boolean checkValidation(EditText mEdtMsgContent, EditText mEdtSubject, Context mContext) {
        // Both texts are trimmed, so whitespace-only input counts as empty.
        String mStrMsgContent = mEdtMsgContent.getText().toString().trim();
        String mStrSubject = mEdtSubject.getText().toString().trim();

        // Content is checked before subject, so only one error is shown at a time: with both empty
        // only the content field gets the error and the focus.
        if (mStrMsgContent.isEmpty()) {
            mEdtMsgContent.requestFocus();
            mEdtMsgContent.setError(mContext.getString(R.string.enter_msg_to_send));
            return false;
        } else if (mStrSubject.isEmpty()) {
            mEdtSubject.requestFocus();
            mEdtSubject.setError(mContext.getString(R.string.enter_subject));
            return false;
        }
        return true;
    }


    /*
     * This Open a dialog to send email verification
     * */
    public static void openSendEmailVerificationDlg(Context mContext, String strEmail, OnButtonClick mOnButtonClick) {
        // Reuses the shared verification layout in email mode: the token field is hidden and the
        // email field shows strEmail read-only.
        Dialog mEmailVerificationDlg = new Dialog(mContext);
        mEmailVerificationDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mEmailVerificationDlg.setContentView(R.layout.dialog_email_verification);

        EditText mEdtEmail = mEmailVerificationDlg.findViewById(R.id.edt_email);
        EditText mEdtToken = mEmailVerificationDlg.findViewById(R.id.edt_token);
        mEdtToken.setVisibility(View.GONE);
        mEdtEmail.setVisibility(View.VISIBLE);
        TextView mTxtTitle = mEmailVerificationDlg.findViewById(R.id.txt_title);
        Button mBtnSubmit = mEmailVerificationDlg.findViewById(R.id.btn_submit);
        Button mBtnCancel = mEmailVerificationDlg.findViewById(R.id.btn_cancel);

        mEdtEmail.setText(strEmail);
        // Disabled and unclickable so the submitted value is always the strEmail passed in.
        mEdtEmail.setEnabled(false);
        mEdtEmail.setClickable(false);
        mTxtTitle.setText(mContext.getString(R.string.email_verification));

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit passes the email on without checking it, then closes the dialog.
                mOnButtonClick.onButtonclick(mEdtEmail.getText().toString());
                mEmailVerificationDlg.dismiss();
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmailVerificationDlg.dismiss();
            }
        });
        setAttribute(mEmailVerificationDlg);
    }

    public static void openSendTokenVerificationDlg(Context mContext, OnButtonClick mOnButtonClick) {
        // Same layout as the email dialog, switched to token mode by hiding the email field and
        // showing the token field.
        Dialog mTokenVerificationDlg = new Dialog(mContext);
        mTokenVerificationDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTokenVerificationDlg.setContentView(R.layout.dialog_email_verification);

        EditText mEdtEmail = mTokenVerificationDlg.findViewById(R.id.edt_email);
        EditText mEdtToken = mTokenVerificationDlg.findViewById(R.id.edt_token);
        mEdtEmail.setVisibility(View.GONE);
        mEdtToken.setVisibility(View.VISIBLE);
        TextView mTxtTitle = mTokenVerificationDlg.findViewById(R.id.txt_title);
        Button mBtnSubmit = mTokenVerificationDlg.findViewById(R.id.btn_submit);
        Button mBtnCancel = mTokenVerificationDlg.findViewById(R.id.btn_cancel);

        mEdtEmail.setEnabled(false);
        mEdtEmail.setClickable(false);
        mTxtTitle.setText(mContext.getString(R.string.token_verification));

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is passed as typed, with no empty check, so an empty string can reach
                // the listener.
                mOnButtonClick.onButtonclick(mEdtToken.getText().toString());
                mTokenVerificationDlg.dismiss();
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTokenVerificationDlg.dismiss();
            }
        });
        setAttribute(mTokenVerificationDlg);
    }

    /**
     * Data cost warning dialog
     */
    public static void openDataCostWarningDialog(Context context, OnButtonClick onButtonClick) {
        // Warning with two outcomes reported as the literal strings "proceed" or "cancel"; callers
        // must compare against these exact strings.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.popup_data_cost_warning);

        Button proceedButton = dialog.findViewById(R.id.proceed_btn);
        Button cancelButton = dialog.findViewById(R.id.cancel_btn);

        proceedButton.setOnClickListener(v -> {
            onButtonClick.onButtonclick("proceed");
            dialog.dismiss();
        });

        cancelButton.setOnClickListener(v -> {
            onButtonClick.onButtonclick("cancel");
            dialog.dismiss();
        });

        dialog.show();

    }

    /**
     * This method is used for open dialog select image with camera ot gallery
     */
    public static void openSelectImageDlg(Context mContext, OnButtonClick mCameraGallery) {
        // Image source picker: camera and gallery report "camera" or "gallery" to the listener;
        // the cancel controls close without any callback.
        Dialog mSelectImageDlg = new Dialog(mContext);
        mSelectImageDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSelectImageDlg.setContentView(R.layout.dialog_select_image);

        Button mBtnCamera = mSelectImageDlg.findViewById(R.id.btn_camera);
        Button mBtnGallery = mSelectImageDlg.findViewById(R.id.btn_gallery);
        Button mBtnCancel = mSelectImageDlg.findViewById(R.id.btn_cancel);
        ImageView mImgCancel = mSelectImageDlg.findViewById(R.id.img_cancel);

        mBtnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraGallery.onButtonclick("camera");
                mSelectImageDlg.dismiss();
            }
        });
        mBtnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraGallery.onButtonclick("gallery");
                mSelectImageDlg.dismiss();
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectImageDlg.dismiss();
            }
        });
        // The image and the cancel button both close the dialog.
        mImgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectImageDlg.dismiss();
            }
        });
        setAttribute(mSelectImageDlg);
    }

    public static void openForgotPassDlg(Context mContext, OnButtonClick mSendLink) {
        // Forgot-password dialog: the entered email is sent to mSendLink only when the field is
        // not empty, otherwise an error is shown and the dialog stays open.
        Dialog mForgotPasswordDlg = new Dialog(mContext);
        mForgotPasswordDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mForgotPasswordDlg.setContentView(R.layout.dialog_forgot_password);

        EditText mEtdEmail = mForgotPasswordDlg.findViewById(R.id.edt_email);

        mForgotPasswordDlg.findViewById(R.id.btn_sendmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on untrimmed text, so only a completely empty field is rejected; a
                // space-only entry is passed on.
                if (!mEtdEmail.getText().toString().isEmpty()) {
                    mSendLink.onButtonclick(mEtdEmail.getText().toString());
                    mForgotPasswordDlg.dismiss();
                } else {
                    mEtdEmail.setError(mContext.getString(R.string.please_enter_ur_email_id));
                    mEtdEmail.requestFocus();
                }
            }
        });
        // Closing here gives no callback, so the caller cannot tell a cancel from the dialog never
        // being used.
        mForgotPasswordDlg.findViewById(R.id.img_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mForgotPasswordDlg.dismiss();
            }
        });
        setAttribute(mForgotPasswordDlg);
    }

    /**
     * Open a Alert DIalog
     * Params --> title, message OnButtonClick mBtnClick
     */
    public static void showAlertForStartTripDlg(Context mContext, String title, String message, OnButtonClick mBtnClick) {
        // Yes/No confirmation: only Yes calls mBtnClick, always with an empty string; No, back and
        // an outside tap just close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Dismissed before the callback, so the callback may open another dialog without
                // this one still on screen.
                dialog.dismiss();
                mBtnClick.onButtonclick("");

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Adapts the adapter's PositionInterface to the caller's listener: a row tap forwards the
     * position and closes the dialog, and clickPosition is ignored.
     */
    private static PositionInterface getPositionIterface(Dialog mDialog, DlgRecyclerViewOnItemClick mOnItemClick) {
        return new PositionInterface() {
            @Override
            public void click(int position) {

                // With a null listener a tap does nothing at all and the dialog stays open.
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(position);
                    mDialog.dismiss();
                }
            }

            @Override
            public void clickPosition(int viewId, int position) {

            }
        };


    }

    /**
     * Shared final step for the custom dialogs: shows the dialog, makes it full-width with content
     * height on a transparent background, and lets back or an outside tap close it.
     */
    private static void setAttribute(Dialog mDio) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes keeps every other window setting; only width and height
        // are replaced.
        lp.copyFrom(mDio.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The new layout parameters are applied after show.
        mDio.show();
        mDio.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDio.getWindow().setAttributes(lp);
        mDio.setCancelable(true);
    }

    /**
     * Generic two-button alert with caller-given titles; as in the start-trip alert, only the
     * positive button calls mBtnClick, with an empty string.
     */
    public static void showAlert(String title, String message, OnButtonClick mBtnClick, String positiveBtnTitle, String negativeBtnTitle, Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveBtnTitle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();
                mBtnClick.onButtonclick("");

            }
        });
        builder.setNegativeButton(negativeBtnTitle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Title-only alert that reports both buttons, passing back the tapped button's own title, so
     * callers tell them apart by comparing with the titles they gave; if the two titles are equal
     * the choice cannot be told apart.
     */
    public static void showAlertForUpdate(String title, OnButtonClick mBtnClick, String positiveBtnTitle, String negativeBtnTitle, Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setPositiveButton(positiveBtnTitle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();
                mBtnClick.onButtonclick(positiveBtnTitle);

            }
        });
        // A dismissal by back or an outside tap calls neither listener, so the caller gets no
        // callback in that case.
        builder.setNegativeButton(negativeBtnTitle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                mBtnClick.onButtonclick(negativeBtnTitle);
            }
        });
        builder.show();

    }


    /**
     * This method is used for get Alert Dlg is automtic time zone enabled
     */
    public static void showAlertForIsAutomaticTimeEnabled(String title, String message, OnButtonClick mBtnClick, String
            positiveBtnTitle,
                                                          String negativeBtnTitle, Context mContext) {
        // Same as showAlertForUpdate but with a message; each button returns its own title to
        // mBtnClick after dismissing.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveBtnTitle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.dismiss();
                mBtnClick.onButtonclick(positiveBtnTitle);

            }
        });
        builder.setNegativeButton(negativeBtnTitle, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                mBtnClick.onButtonclick(negativeBtnTitle);
            }
        });
        builder.show();

    }

    /**
     * Opens a date picker starting on today's date and writes the chosen date into mTxtDate as
     * year-month-day with zero-padded month and day.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void getDatePickerDialog(Context mContext, TextView mTxtDate) {
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which the picker expects here as well.
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        // date picker dialog
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(mContext, R.style.DialogTheme,

                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The month is shifted back to one-based before padding: monthOfYear 2 and
                        // dayOfMonth 5 give the year followed by "-03-05", while monthOfYear 11
                        // and dayOfMonth 20 give "-12-20".
                        String date = year + "-" + ((monthOfYear + 1) < 10 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) +
                                "" + "-" + (dayOfMonth < 10 ? ("0" + (dayOfMonth)) : (dayOfMonth));
                        mTxtDate.setText(date);
                    }
                }, year, month, day);
        mDatePickerDialog.show();
    }

    /*
     * open dialog when driver start or end the trip
     * */
    public static void startOrEndTripDlg(Context mContext, String tripStatus, boolean isEndTrip) {
        // Shows tripStatus briefly and closes itself after two seconds; when isEndTrip is true it
        // then goes to the login screen and closes this app's activity stack.
        Dialog mStartOrEndTripDlg = new Dialog(mContext);
        mStartOrEndTripDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mStartOrEndTripDlg.setContentView(R.layout.dialog_start_or_end_trip);

        TextView mTxtStartOrEndTrip = mStartOrEndTripDlg.findViewById(R.id.txt_started_ended_trip);
        mTxtStartOrEndTrip.setText(tripStatus);
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 2000 ms after posting, even if the user already closed the dialog.
                mStartOrEndTripDlg.dismiss();
                if (isEndTrip) {
                    // mContext must be an Activity here too, since it is cast for the transition
                    // and finishAffinity; finishAffinity closes this activity and those below it
                    // with the same affinity, so the login screen becomes the root.
                    mContext.startActivity(new Intent(mContext, MainLoginActivity.class));
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    ((Activity) mContext).finishAffinity();
                }
            }
        }, 2000);
        // Shows the dialog; the two-second timer was started just before, so the display time is
        // measured from here.
        setAttribute(mStartOrEndTripDlg);
    }

    /**
     * Asks Google Play services whether location settings suit a high-accuracy request and, if the
     * user can fix them, shows the system prompt on mActivity.
     */
    public static void openGPSDialog(Context mContext, Activity mActivity) {
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addApi(LocationServices.API)
                .build();
        // The connection is made asynchronously; the client is disconnected inside the result
        // callback once the settings answer arrives.
        mGoogleApiClient.connect();

        // Intervals are in milliseconds: 30 * 1000 = 30000 ms normally, and updates no faster than
        // 5 * 1000 = 5000 ms.
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(30 * 1000)
                .setFastestInterval(5 * 1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
                result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                    @Override
                    public void onResult(@NonNull LocationSettingsResult result) {
                        Status status = result.getStatus();
                        switch (status.getStatusCode()) {
                            case LocationSettingsStatusCodes.SUCCESS:
                                break;
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    // The user's answer comes back to mActivity's onActivityResult
                                    // with request code 2, so that activity must handle that code.
                                    status.startResolutionForResult(mActivity, 2);
                                } catch (IntentSender.SendIntentException e) {
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                // Location settings are unavailable so not possible to show any dialog now
                                break;
                        }
                        // Runs for every status, including ones not listed in the switch.
                        mGoogleApiClient.disconnect();
                    }
                });
    }

    /**
     * This method is used for open Baground location permission dialog
     */
    public static void openBagroundLocationDialog(Context context,OnBagroundLocationButtonClick onBagroundLocationButtonClick) {
        // Permission explainer the user cannot dismiss by back or an outside tap; only the turn-on
        // and cancel buttons close it, each after notifying the listener.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_baground_location_permission);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView topHeading_tv = dialog.findViewById(R.id.top_heading_tv);
        TextView bottomHeading_tv = dialog.findViewById(R.id.bottom_heading_tv);
        Button turnOnButton = dialog.findViewById(R.id.turn_on_btn);
        Button cancelButton = dialog.findViewById(R.id.cancel_btn);

        // Both headings are built by concatenating string resources at show time, so they follow
        // the current locale.
        topHeading_tv.setText(getBgPermissionTopHeading(context));
        bottomHeading_tv.setText(getBgPermissionBottomHeading(context));

       turnOnButton.setOnClickListener(v -> {
           onBagroundLocationButtonClick.onTurnOn();
            dialog.dismiss();
        });

        cancelButton.setOnClickListener(v -> {
            onBagroundLocationButtonClick.onCancel();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Top text is the first part, then the Build_by_text string, then the second part, joined with
     * no separator, so any spacing must be inside the resources.
     */
    private static String getBgPermissionTopHeading(Context context) {
        return context.getResources().getString(R.string.baground_location_permission_part1_txt)
                + context.getResources().getString(R.string.Build_by_text)
                + context.getResources().getString(R.string.baground_location_permission_part2_txt);
    }

    /**
     * Bottom text is the Build_by_text string followed by the third part, again joined directly.
     */
    private static String getBgPermissionBottomHeading(Context context) {
        return context.getResources().getString(R.string.Build_by_text)
                + context.getResources().getString(R.string.baground_location_permission_part3_txt);
    }

}
