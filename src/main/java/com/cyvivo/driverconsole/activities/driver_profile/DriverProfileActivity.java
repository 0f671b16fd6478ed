/*
 * Shows and edits the driver's profile through a presenter. setUI creates DriverProfilePresenter
 * and asks it for the profile, which comes back through setDriverProfileData and fills the form.
 * The update button validates the fields one at a time and, when all pass, sends a
 * DriverProfileRequest through the presenter. On success the screen shows a toast, signals
 * CustomCommunicator and closes. Results from the picture, country and permission flows return
 * through onActivityResult and onRequestPermissionsResult and are kept in the photoBitmap, imgUrl
 * and country fields, which updateProfileData reads.
 */
package com.cyvivo.driverconsole.activities.driver_profile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.country_code.CountryCodeActivity;
import com.cyvivo.driverconsole.customviews.RoundedImageView;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.interfaces.OnButtonClick;
import com.cyvivo.driverconsole.model.CountryItem;
import com.cyvivo.driverconsole.model.DriverProfileRequest;
import com.cyvivo.driverconsole.model.GetDriverProfileResponse;
import com.cyvivo.driverconsole.permissions.Permissions;
import com.cyvivo.driverconsole.utility.CustomCommunicator;
import com.cyvivo.driverconsole.utility.CustomDialogs;
import com.cyvivo.driverconsole.utility.Utils;
import com.cyvivo.driverconsole.validations.Validation;

import java.io.IOException;

public class DriverProfileActivity extends BaseAppCompatActivity implements View.OnClickListener,
        DriverProfileView {

    /**
     * Request codes that tell results apart in onActivityResult. The camera code is also used when
     * the camera starts after a permission grant.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    private static final int GALLERY_CAPTURE_IMAGE_REQUEST_CODE = 200;
    private static final int COUNTRY_CODE_REQUEST_CODE = 2;

    private EditText mEdtFirstName, mEdtLastName, mEdtEmail,
     mEdtMobile, mEdtAddress, mEdtPlace;
    private Spinner mSpinnerGender;
    private TextView mTxtDOB, mTxtCountryCode, mTxtJoingDate, mTxtUserRole, mTxtEmailVerified,
            mTxtInternalNo;
    private RoundedImageView mImgProfile;
    private RelativeLayout mRelativeProfilePic;
    private ImageView mImgBack;
    private Button mBtnUpdate, mBtnCancel;

    /**
     * The picture to upload. It is set from a camera or gallery result, or taken from the
     * displayed image in getProfilePic; null means no picture has been picked or copied yet.
     */
    private Bitmap photoBitmap;
    private TransparentProgressDialog mProgress;

    private Context mContext;
    private DriverProfilePresenter mPresenter;

    /**
     * Defaults used until the profile's nationality resolves or a country is picked. countryISO is
     * sent as the nationality, and countryName is what the form shows.
     */
    private String countryCode = "91";
    private String countryName = "India (भारत)";
    private String countryISO = "IN";
    /**
     * Server picture URL from the loaded profile. getProfilePic uses it to decide whether the
     * image currently shown should be resent.
     */
    private String imgUrl;

    /**
     * Reset for each result and cleared by any denied permission, so every entry must be granted
     * for the camera or gallery to open.
     */
    private boolean isPermitted = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setOrientation();
        setUI();
    }

    private void setUI(){
        mContext = this;
        mEdtFirstName = findViewById(R.id.edt_first_name);
        mEdtLastName = findViewById(R.id.edt_last_name);
        mEdtEmail = findViewById(R.id.edt_email);
        mEdtMobile = findViewById(R.id.edt_mobile_no);
        mEdtPlace = findViewById(R.id.edt_place);
        mEdtAddress = findViewById(R.id.addressET);
        mTxtCountryCode = findViewById(R.id.txt_country_code);
        mTxtDOB = findViewById(R.id.txt_DOB);
        mTxtJoingDate = findViewById(R.id.txt_join_date);
        mImgProfile = findViewById(R.id.img_profile);
        mTxtUserRole = findViewById(R.id.txt_user_role);
        mTxtEmailVerified = findViewById(R.id.txt_verified_email_status);
        mTxtInternalNo =  findViewById(R.id.txt_internal_number);
        mSpinnerGender = findViewById(R.id.spinner_gender);
        mRelativeProfilePic = findViewById(R.id.rl_profile_pic);
        mImgBack = findViewById(R.id.img_back);
        mBtnUpdate = findViewById(R.id.btn_upload);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mProgress = new TransparentProgressDialog(mContext);
        // The presenter receives this activity as its view, so its replies arrive through the
        // interface methods further down.
        mPresenter = new DriverProfilePresenter(new DriverProfileInteractor(), this, mContext);

        mSpinnerGender.setAdapter(new ArrayAdapter<String>(mContext, R.layout.single_item_array_adapter_spinner_white_bg,
                getResources().getStringArray(R.array.GENDER)));
        // The profile is requested after the spinner adapter is set, so the spinner selection in
        // setProfileData has items to choose from.
        mPresenter.callUserProfileData();
        setListeners();
    }

    private void setListeners(){
        findViewById(R.id.btn_upload).setOnClickListener(this::onClick);
        findViewById(R.id.btn_cancel).setOnClickListener(this::onClick);
        findViewById(R.id.txt_DOB).setOnClickListener(this::onClick);
        findViewById(R.id.txt_country_code).setOnClickListener(this::onClick);
        findViewById(R.id.txt_verified_email_status).setOnClickListener(this::onClick);
        mRelativeProfilePic.setOnClickListener(this::onClick);
        mImgBack.setOnClickListener(this::onClick);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View view) {

        // Cancel and back both finish without saving. The date picker writes its choice straight
        // into mTxtDOB, which updateProfileData later reads as text.
        switch (view.getId()) {

            case R.id.btn_upload:
                updateProfileData();
                break;

            case R.id.btn_cancel:
            case R.id.img_back:
                finish();
                break;

            case R.id.txt_DOB:
                CustomDialogs.getDatePickerDialog(mContext, mTxtDOB);
                break;

            case R.id.txt_country_code:
                startActivityForResult(new Intent(mContext, CountryCodeActivity.class),
                        COUNTRY_CODE_REQUEST_CODE);
                break;

            case R.id.rl_profile_pic:
                // The dialog's answer arrives in onButtonClickSelectImage.
                CustomDialogs.openSelectImageDlg(mContext, onButtonClickSelectImage);
                break;

        }
    }


    /**
     * Every field comes from getDriver_info(). The country field shows a name, while
     * getUserNationality keeps the ISO code aside for saving. imgUrl is stored so that
     * getProfilePic can later decide whether to resend the shown picture.
     */
    private void setProfileData(GetDriverProfileResponse profileData){
        mEdtFirstName.setText(profileData.getDriver_info().getUser_name());
        mEdtLastName.setText(profileData.getDriver_info().getUser_last_name());
        mEdtEmail.setText(profileData.getDriver_info().getUser_email());
        mEdtMobile.setText(profileData.getDriver_info().getUser_mobile());
        mEdtPlace.setText(profileData.getDriver_info().getUser_city());
        mSpinnerGender.setSelection(getGenderSelection(profileData.getDriver_info().getUser_gender()));
        mTxtCountryCode.setText(getUserNationality(profileData.getDriver_info().getUser_nationality()));
        mEdtAddress.setText(profileData.getDriver_info().getUser_address());
        mTxtDOB.setText(profileData.getDriver_info().getUser_dob());
        mTxtJoingDate.setText(profileData.getDriver_info().getUser_joining_date());
        mTxtUserRole.setText(profileData.getDriver_info().getUser_role());
        mTxtEmailVerified.setText(profileData.getDriver_info().getUser_email_verification());
        mTxtInternalNo.setText(profileData.getDriver_info().getUser_internal_no());

        //set profile picture
        imgUrl = profileData.getDriver_info().getUser_profile_pic();
        Utils.setGlideImage(mContext, imgUrl, mImgProfile, 1);
    }

    private void updateProfileData(){
        String f_name = mEdtFirstName.getText().toString();
        String l_name = mEdtLastName.getText().toString();
        String email = mEdtEmail.getText().toString();
        String address = mEdtAddress.getText().toString();
        String mobile = mEdtMobile.getText().toString();
        String gender = getSelectedGender();
        String dob = mTxtDOB.getText().toString();
        String place = mEdtPlace.getText().toString();

        // The checks run in order and stop at the first failure, so each tap shows at most one
        // field error. First name and mobile are always validated. Last name, email, place and
        // address pass when empty and are validated only when filled. For example, an empty last
        // name with an invalid email flags only the email field.
        if(!Validation.checkUserName(f_name)){
            mEdtFirstName.setError(mContext.getResources().getString(R.string.please_enter_a_valid_first_name_txt));
        }
        else if(!Validation.checkEmpty(l_name) && !Validation.checkUserName(l_name)){
            mEdtLastName.setError(mContext.getResources().getString(R.string.please_enter_a_valid_last_name_txt));
        }
        else if(!Validation.checkEmpty(email) && !Validation.checkEmail(email)){
            mEdtEmail.setError(mContext.getResources().getString(R.string.please_enter_a_valid_email_txt));
        }
        else if(!Validation.checkPhone(mobile)){
            mEdtMobile.setError(mContext.getResources().getString(R.string.please_enter_a_valid_mobile_number_txt));
        }
        else if(!Validation.checkEmpty(place) && !Validation.checkPlace(place)){
            mEdtPlace.setError(mContext.getResources().getString(R.string.please_enter_a_valid_place_txt));
        }
        else if(!Validation.checkEmpty(address) && !Validation.checkAddress(address)){
            mEdtAddress.setError(mContext.getResources().getString(R.string.please_enter_a_valid_address_txt));
        }
        else {
            // All validations passed, set request body
            DriverProfileRequest driverProfileData = new DriverProfileRequest();

            driverProfileData.setUser_name(f_name);
            driverProfileData.setUser_last_name(l_name);
            driverProfileData.setUser_email(email);
            driverProfileData.setUser_mobile(mobile);
            driverProfileData.setUser_gender(gender);
            // The nationality is sent as the ISO code, not as the country name shown on screen.
            driverProfileData.setUser_nationality(countryISO);
            driverProfileData.setUser_city(place);
            driverProfileData.setUser_address(address);
            driverProfileData.setUser_dob(dob);
            // A picture value is always sent: the new pick, the server picture currently shown, or
            // an empty string.
            driverProfileData.setUser_profile_pic(getProfilePic());

            mPresenter.updateDriverProfile(driverProfileData);
        }

    }

    /**
     * Maps the stored code without regard to case: "M" gives 0, "f" gives 1, and anything else
     * gives 2. getSelectedGender reverses this, so "F" loads as 1 and saves back as "f", while an
     * unknown code saves as "o". The gender must not be null, because equalsIgnoreCase is called
     * on it.
     */
    private int getGenderSelection(String userGender){
        int selection = 2; // default Other
        if(userGender.equalsIgnoreCase("m"))
            selection = 0;
        else if(userGender.equalsIgnoreCase("f"))
            selection = 1;

        return selection;
    }

    private String getSelectedGender(){
        String selectedGender = "o"; // default other

        switch (mSpinnerGender.getSelectedItemPosition()){
            case 0:
                selectedGender = "m";
                break;
            case 1:
                selectedGender = "f";
                break;
        }

        return selectedGender;
    }

    /**
     * Looks up the ISO code through Utils.getCountryItem and, when a country is found, stores both
     * its name and its ISO code for the next save. A null, empty or unknown code leaves both
     * fields as they were, so the default or the last pick is shown and sent.
     */
    private String getUserNationality(String nationality){
        if(nationality != null && !nationality.isEmpty()){
            CountryItem country = Utils.getCountryItem(mContext, nationality);
            if(country != null){
                countryName = country.getCountryName();
                countryISO = country.getCountryISO();
            }
        }
        return countryName;
    }


    // Implementation of Interface Methods

    @Override
    public void showProgress() {
        mProgress.show();
    }

    @Override
    public void hideProgress() {
        mProgress.dismiss();
    }

    @Override
    public void setError(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * setProfileUpdated is the signal DriverMapDashboardActivity listens for to refresh the driver
     * info. The screen closes afterwards.
     */
    @Override
    public void onDriverProfileUpdateSuccess() {
        Toast.makeText(mContext, getString(R.string.user_updated_successfully), Toast.LENGTH_SHORT).show();
        CustomCommunicator.getInstance().setProfileUpdated();
        finish();
    }

    @Override
    public void setDriverProfileData(GetDriverProfileResponse response) {
        setProfileData(response);
    }

    // Update Profile Picture
    OnButtonClick onButtonClickSelectImage = new OnButtonClick() {
        // The camera or gallery opens here only when its permission check passes. Otherwise
        // nothing opens here; onRequestPermissionsResult opens them for request codes 11111 and
        // 22222.
        @Override
        public void onButtonclick(String buttonType) {
            if(buttonType.equals("camera")){
                if(Permissions.checkCameraPermission(mContext))
                    Utils.openCamera(DriverProfileActivity.this);
            }
            else if(buttonType.equals("gallery")){
                if(Permissions.checkGalleryPermission(mContext))
                    Utils.openGallery(DriverProfileActivity.this);
            }
        }
    };

    private String getProfilePic(){
        // With no new pick, a loaded server picture is copied from the image view so that it is
        // resent unchanged; this needs the view's drawable to be a BitmapDrawable. The bitmap is
        // kept in photoBitmap, so the copy is made only once.
        if(imgUrl != null && !imgUrl.isEmpty() && photoBitmap == null)
            photoBitmap = ((BitmapDrawable) mImgProfile.getDrawable()).getBitmap();

        if(photoBitmap != null)
            return Utils.encodeTobase64(photoBitmap);

        return "";
    }

    private void getCameraData(Intent data) {
        // The image arrives as a bitmap in the "data" extra; onActivityResult has already checked
        // that it is a Bitmap.
        photoBitmap = (Bitmap) data.getExtras().get("data");
        mImgProfile.setImageBitmap(photoBitmap);
    }

    private void getGalleryData(Intent data) {

        // Glide shows the picked image right away. The bitmap kept for upload is decoded
        // separately below.
        Glide
                .with(mContext)
                .asBitmap()
                .load(data.getData())
                .into(mImgProfile);

        Uri filePath = data.getData();
        try {
            //Getting the Bitmap from Gallery
            photoBitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), filePath);

        } catch (IOException e) {
            // On failure, photoBitmap keeps its previous value, so an earlier pick or null is what
            // gets sent, and the previous picture is shown again.
            e.printStackTrace();
            // Clearing Glide's request first keeps a pending load from replacing the picture
            // restored below.
            Glide.with(mContext).clear(mImgProfile);
            if (photoBitmap != null)
                mImgProfile.setImageBitmap(photoBitmap);
            else
                Utils.setGlideImage(mContext, imgUrl, mImgProfile, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null Intent, such as from a cancelled pick, changes nothing. The country and camera
        // results also need RESULT_OK, but gallery results do not check resultCode.
        if(data != null){
            if(requestCode == COUNTRY_CODE_REQUEST_CODE){
                if(resultCode == RESULT_OK){
                    countryCode = data.getStringExtra("COUNTRY_CODE");
                    countryName = data.getStringExtra("COUNTRY_NAME");
                    countryISO = data.getStringExtra("COUNTRY_ISO");
                    mTxtCountryCode.setText(countryName);
                }
            }
            else {
                // Any request code other than the country and gallery codes is treated as a camera
                // result, provided it carries a Bitmap in "data".
                if (requestCode == GALLERY_CAPTURE_IMAGE_REQUEST_CODE)
                    getGalleryData(data);
                else if (resultCode == RESULT_OK && data.getExtras() != null
                        && data.getExtras().get("data") instanceof Bitmap)
                    getCameraData(data);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 11111: {
                isPermitted = true;
                // The results are combined with AND, so a single denial blocks the camera; an
                // empty grantResults leaves the flag true and the camera still starts. Each denied
                // permission that needs no rationale leads to a call to the settings dialog.
                for (int i = 0; i < grantResults.length; i++) {
                    String permission = permissions[i];

                    isPermitted = isPermitted && grantResults[i] == PackageManager.PERMISSION_GRANTED;

                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        boolean showRationale = shouldShowRequestPermissionRationale(permission);
                        if (!showRationale) {
                            // permission denied with 'never ask again'
                            Utils.goToSettingDialog(mContext);
                        }

                    }
                }
                if (isPermitted) {
                    // Started with ACTION_IMAGE_CAPTURE under the camera request code, so its
                    // result takes the camera branch in onActivityResult.
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                            CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                }
                break;
            }

            case 22222: {
                isPermitted = true;
                for (int i = 0; i < grantResults.length; i++) {
                    String permission = permissions[i];
                    isPermitted = isPermitted && grantResults[i] == PackageManager.PERMISSION_GRANTED;

                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        boolean showRationale = shouldShowRequestPermissionRationale(permission);
                        if (!showRationale) {
                            // permission denied with 'never ask again'
                            if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                Toast.makeText(mContext,
                                        getString(R.string.you_can_not_access_gallery),
                                        Toast.LENGTH_SHORT).show();
                            }
                            Utils.goToSettingDialog(mContext);

                        }

                    }
                }
                if (isPermitted) {
                    // Uses the same Utils.openGallery call as the selection dialog, once every
                    // requested permission is granted.
                    Utils.openGallery(DriverProfileActivity.this);
                }
                break;
            }
        }
    }

}
