/*
 * Carries a route request made of language, customer id and key strings plus a numeric trip id,
 * each exposed through a plain getter and setter.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class InstantRouteRequest implements Serializable
{
    private String language;
    private String customer_id;
    private String api_key;
    /**
     * trip_id is a primitive long, so it cannot be null and reads 0 on an instance whose setter
     * was never called.
     */
    private long trip_id;

    public String getLanguage()
    {
        return language;
    }

    public void setLanguage(String language)
    {
        this.language = language;
    }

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

    public long getTrip_id()
    {
        return trip_id;
    }

    public void setTrip_id(long trip_id)
    {
        this.trip_id = trip_id;
    }
}
