/*
 * Reads the country_lists.json asset as one UTF-8 string and turns its "countries" array into
 * dial-code strings or, via Gson, CountryItem objects. A read failure is printed and gives a null
 * string; a JSON failure is printed and the list gathered so far is returned.
 */
package com.cyvivo.driverconsole.utility;

import android.content.Context;

import com.google.gson.Gson;
import com.cyvivo.driverconsole.model.CountryItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadJson {

    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("country_lists.json");

            // The buffer is sized by available() and filled by one read call, so the string holds
            // what that single call returned.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public static List<String> loadCountryCodeList(Context context) {
        List<String> countryCodeList = new ArrayList<>();

        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(context));

            JSONArray countriesArray = obj.getJSONArray("countries");

            for (int i = 0; i < countriesArray.length(); i++) {
                JSONObject countryObject = countriesArray.getJSONObject(i);
                // Each entry's countryCode gets a leading "+", e.g. "44" becomes "+44". Entries
                // added before a JSONException stay in the returned list.
                countryCodeList.add("+"+countryObject.getString("countryCode"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return countryCodeList;
    }

    public static List<CountryItem> loadCountriesWithCodeList(Context context){
        List<CountryItem> countryModelList = new ArrayList<>();
        Gson gson = new Gson();

        try {
            JSONObject countries=new JSONObject(LoadJson.loadJSONFromAsset(context));
            // Gson maps each array element to a CountryItem by field name. The array is added in
            // one step, so a JSON error returns an empty list.
            CountryItem[] organizers = gson.fromJson(
                    countries.get("countries").toString(), CountryItem[].class);
            countryModelList.addAll(Arrays.asList(organizers));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return countryModelList;
    }

}
