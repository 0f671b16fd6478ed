package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * One entry of the "countries" array in assets/country_lists.json. countryName is public because
 * CountriesAdapter filters on the field directly.
 */
public class CountryItem implements Serializable {

    private String countryCode;
    public String countryName;
    private String countryISO;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryISO() {
        return countryISO;
    }
}
