/*
 * Carries customer id, key and flag strings with a list of trip ids for a predefined route
 * request.
 */
package com.cyvivo.driverconsole.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PredefinedRouteRequest implements Serializable
{
    private String customer_id;
    private String api_key;
    /**
     * Gson maps this list to the JSON key trip_id, so several trip ids go under one key; the
     * getter returns the stored list itself, and it is null until set.
     */
    @SerializedName("trip_id") private ArrayList<String> trip_id_list;
    private String flag;

    public String getCustomer_id()
    {
        return customer_id;
    }

    public void setCustomer_id(String customer_id)
    {
        this.customer_id = customer_id;
    }

    public String getApi_key()
    {
        return api_key;
    }

    public void setApi_key(String api_key)
    {
        this.api_key = api_key;
    }

    public ArrayList<String> getTrip_id_list()
    {
        return trip_id_list;
    }

    public void setTrip_id_list(ArrayList<String> trip_id_list)
    {
        this.trip_id_list = trip_id_list;
    }

    public String getFlag()
    {
        return flag;
    }

    public void setFlag(String flag)
    {
        this.flag = flag;
    }
}
