/*
 * Lists four languages. Picking one stores its code in the session under "LANGUAGE_CODE", applies
 * it through LocaleHelper and restarts the app at the login screen in a fresh task.
 * attachBaseContext wraps the base context with LocaleHelper, so this screen's resources use the
 * stored locale.
 */
package com.cyvivo.driverconsole.activities.change_language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.main_login.MainLoginActivity;
import com.cyvivo.driverconsole.adapter.LanguageAdapter;
import com.cyvivo.driverconsole.model.LanguageModel;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;

public class ChangeLanguageActivity extends BaseAppCompatActivity {

    private RecyclerView mRcLanguages;
    private ImageView toolbarNav_iv;
    private TextView toolbarTitle_tv;
    private Context mContext;
    /**
     * Pairs of display name and language code, filled once by setLanguages and handed to the
     * adapter.
     */
    private ArrayList<LanguageModel> languages = new ArrayList<LanguageModel>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_and_input);
        setOrientation();
        setUI();
    }


    private void setUI() {
        mContext = ChangeLanguageActivity.this;
        toolbarTitle_tv = (TextView) findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv = (ImageView) findViewById(R.id.toolbar_navicon_iv);
        setToolBar();
        mRcLanguages = (RecyclerView) findViewById(R.id.rcy_language);
        Utils.setRecyclerView(mRcLanguages, mContext);
        setLanguages();
    }

    private void setLanguages() {
        // Display names use Unicode escapes so they don't depend on the source file's encoding.
        languages.add(new LanguageModel("English", "en"));
        languages.add(new LanguageModel("espa\u00f1ol", "es"));
        languages.add(new LanguageModel("\u200e\u0644\u0639\u0631\u0628\u064a\u0629", "ar"));
        languages.add(new LanguageModel("Portugu\u00eas", "pt"));
        mRcLanguages.setAdapter(new LanguageAdapter(mContext, languages, new LanguageAdapter.LanguageAdapterCommunicator() {
            @Override
            public void onSelectedLanguage(String code) {
                // The code is saved before the locale is set and login is launched, so later
                // screens read the new value.
                setLang(code);
                updateViews(code);
            }

            @Override
            public void onSelectedLanguageError() {
                Toast.makeText(mContext, "Language not available", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Writes the code to session storage, then finishes this screen and starts it again with its
     * own intent.
     */
    private void setLang(String code) {
        TSBAppSession.getInstance().updateValue(mContext, "LANGUAGE_CODE", code);
        finish();
        startActivity(getIntent());
    }


    private void updateViews(String code) {
        LocaleHelper.setLocale(mContext, code);
        Intent intent = new Intent(this, MainLoginActivity.class);
        // CLEAR_TASK with NEW_TASK drops the whole back stack, so no screen built in the old
        // language stays reachable.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    public void setToolBar() {
        toolbarTitle_tv.setText(getString(R.string.language_settings));
        toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so every resource this activity loads is resolved in the locale
        // LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

}
