/*
 * Builds a student search request from an IMEI, customer id, API key, search text and trip ids. It
 * has only setters, so its values leave through Gson's reflective field access rather than through
 * getters.
 */
package com.cyvivo.driverconsole.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchStudentListModel implements Serializable {

    private String imei;

    private String customer_id;

    private String api_key;

    private String search_key;

    /**
     * Sent as a JSON array under the key trip_id.
     */
    @SerializedName("trip_id")
    private ArrayList<String> trip_id_list;

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setTrip_id_list(ArrayList<String> trip_id_list) {
        this.trip_id_list = trip_id_list;
    }

    public void setSearch_key(String search_key) {
        this.search_key = search_key;
    }

}
