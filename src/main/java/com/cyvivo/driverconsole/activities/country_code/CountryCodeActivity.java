/*
 * Lets the user pick a country from a searchable list and hands its dialing code, name and
 * upper-cased ISO code back to the calling activity as a RESULT_OK result. setUI loads the list
 * through LoadJson, gives it to CountriesAdapter, and adds a TextWatcher that passes the
 * lower-cased search text to the adapter's filter after every edit. A tapped row comes back
 * through positionInterface.click, which reads that index from countryList, sets the result and
 * finishes.
 */
package com.cyvivo.driverconsole.activities.country_code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.adapter.CountriesAdapter;
import com.cyvivo.driverconsole.interfaces.PositionInterface;
import com.cyvivo.driverconsole.model.CountryItem;
import com.cyvivo.driverconsole.utility.LoadJson;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryCodeActivity extends BaseAppCompatActivity {

    private RecyclerView mRcyCountryCode;
    private CountriesAdapter mCountryCodeAdapter;
    private EditText mEdtCountryCodes;

    /**
     * Full list loaded once in setUI; click indexes into this list, not into any filtered view the
     * adapter keeps.
     */
    private List<CountryItem> countryList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code);
        hideKeyboard(CountryCodeActivity.this);
        setUI();
    }

    private void setUI() {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        countryList = LoadJson.loadCountriesWithCodeList(CountryCodeActivity.this);
        mEdtCountryCodes = findViewById(R.id.edt_search_countries);
        mRcyCountryCode = findViewById(R.id.rcy_list_countries);
        Utils.setRecyclerView(mRcyCountryCode,CountryCodeActivity.this);
        // The cast needs LoadJson to return an ArrayList at runtime; any other List implementation
        // throws ClassCastException here.
        mCountryCodeAdapter = new CountriesAdapter(this, positionInterface, (ArrayList<CountryItem>) countryList);
        mRcyCountryCode.setAdapter(mCountryCodeAdapter);
        mEdtCountryCodes.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Filter the country list by the lower-cased search text
                String text = mEdtCountryCodes.getText().toString().toLowerCase(Locale.getDefault());
                mCountryCodeAdapter.filter(text);
            }
        });
        hideKeyboard(CountryCodeActivity.this);
    }

    /**
     * Each getter in the chain is checked for null, so calling this with a null activity or a
     * detached window does nothing. The decor view's window token is passed because the soft
     * keyboard is tied to the window, and flags 0 hides it in every case.
     */
    public static void hideKeyboard(final Activity act) {
        if (act != null && act.getWindow() != null && act.getWindow().getDecorView() != null) {
            InputMethodManager imm = ((InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    PositionInterface positionInterface = new PositionInterface() {
        @Override
        public void click(int position) {
            hideKeyboard(CountryCodeActivity.this);
            Intent i = new Intent();
            // The caller reads these three extras by key, so renaming a key breaks the receiving
            // side. toUpperCase with no locale uses the device default locale.
            i.putExtra("COUNTRY_CODE", countryList.get(position).getCountryCode());
            i.putExtra("COUNTRY_NAME", countryList.get(position).getCountryName());
            i.putExtra("COUNTRY_ISO", countryList.get(position).getCountryISO().toUpperCase());
            // Setting the result before finish() is what delivers it to the caller's
            // onActivityResult.
            setResult(RESULT_OK, i);
            finish();
        }

        // This screen takes no action for this callback.
        @Override
        public void clickPosition(int pos, int position) {

        }
    };

}
