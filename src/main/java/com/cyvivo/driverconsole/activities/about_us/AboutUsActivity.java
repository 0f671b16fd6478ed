/*
 * Static About screen that fills a toolbar title, a "built by" footer, a clickable privacy-policy
 * link and the app's version name. The four social icons each open a link from string resources
 * with ACTION_VIEW. All of them go through the base class startActivity, so they open with its
 * slide animation.
 */
package com.cyvivo.driverconsole.activities.about_us;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.retrofit.ApiConstant;

public class AboutUsActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView mImgGoogle;
    private ImageView mImgTwitter;
    private ImageView mImgFacebook;
    private ImageView mImgLinkedin;
    private TextView mTxtAboutUs;
    private TextView mTxtBuildBy;
    private TextView mTxtVersion;
    private Context context;
    private ImageView toolbarNav_iv;
    private TextView toolbarTitle_tv;
    private TextView txt_privacyPolicy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setOrientation();
        context=AboutUsActivity.this;
        // Views are looked up here after setContentView, and setUI needs them to exist.
        setUI();
    }

    private void setUI() {
        toolbarTitle_tv=findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv=findViewById(R.id.toolbar_navicon_iv);
        setToolBar();
        mImgGoogle = findViewById(R.id.img_google_share);
        mImgTwitter = findViewById(R.id.img_twitter_share);
        mImgFacebook = findViewById(R.id.img_fb_share);
        mImgLinkedin = findViewById(R.id.img_linked_share);
        mTxtAboutUs=findViewById(R.id.txt_content_about_us);
        mTxtBuildBy=findViewById(R.id.txt_build_by);
        mTxtVersion=findViewById(R.id.txt_releases_on);
        txt_privacyPolicy =  findViewById(R.id.txt_previewpolicy);
        setListners();
        // setData runs after every view is found, since it writes to the footer, link and version
        // views.
        setData();
    }public void setToolBar(){

        toolbarTitle_tv.setText(getString(R.string.about_us));
        toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The base finish applies the exit slide animation.
                finish();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setData() {
        // The footer is the two strings joined with no separator between them.
        String footer_content =getString(R.string.built_by) + getString(R.string.Build_by_text);
        mTxtBuildBy.setText(footer_content);

        new ApiConstant();
        txt_privacyPolicy.setClickable(true);
        // LinkMovementMethod is what makes the URL span produced by Html.fromHtml respond to taps;
        // without it the anchor renders but does nothing.
        txt_privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        // Builds an HTML anchor whose href is the static privacy URL and whose text is the
        // localized link label.
        String text = "<a href='"+ApiConstant.privacypolicy_url+"'>" + getString(R.string.our_privacy_policy) + "</a>";
        txt_privacyPolicy.setText(Html.fromHtml(text));


       setVersionCode();
    }

    private void setListners() {
        // All four icons share one listener, and onClick tells them apart by view id.
        mImgGoogle.setOnClickListener(this::onClick);
        mImgFacebook.setOnClickListener(this::onClick);
        mImgLinkedin.setOnClickListener(this::onClick);
        mImgTwitter.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_google_share:
               // The Google icon has its own handler, unlike the others that go through
               // shareContent.
               openGPlus();
                break;
            case R.id.img_twitter_share:
                shareContent(getString(R.string.twitter_link));
                break;
            case R.id.img_fb_share:
                shareContent(getString(R.string.fb_link));
                break;
            case R.id.img_linked_share:
                shareContent(getString(R.string.linkedin_link));
                break;
        }
    }

    private  void openGPlus(){


        // Targets one app component by package and class name. If that app is not installed,
        // startActivity throws ActivityNotFoundException and the catch opens the web link instead.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setClassName("com.google.android.apps.plus",
                    "com.google.android.apps.plus.phone.UrlGatewayActivity");
            i.putExtra("customAppUri", "");
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // gplus is not install then will open in browser
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getResources().getString(R.string.googleplus_link)));
            startActivity(i);
        }
    }

    private void shareContent(String url) {
        // Lets whatever app handles the URL open it.
        Intent loginIntent = new Intent(Intent.ACTION_VIEW);
        loginIntent.setData(Uri.parse(url));
        startActivity(loginIntent);
    }

    @SuppressLint("SetTextI18n")
    private void setVersionCode() {
        try {
            // Flags 0 is enough because only versionName is read. If the lookup fails, the version
            // view keeps its layout text.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            mTxtVersion.setText(getString(R.string.version)+ " " + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
