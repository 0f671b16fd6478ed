/*
 * Carries the values needed to end a trip as plain strings: key, trip id, end date, end time, km
 * and customer id. Each field stays null until its setter runs, and no getter or setter checks or
 * converts what it holds.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class EndTripRequest implements Serializable
{
    private String api_key;
    private String current_trip_id;
    private String end_date;
    private String end_time;
    /**
     * km is held as a String, not a number, so nothing here parses it or checks its range, and an
     * empty or non-numeric value is stored as given.
     */
    private String km;
    private String customer_id;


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

    public String getCurrent_trip_id()
    {
        return current_trip_id;
    }

    public void setCurrent_trip_id(String current_trip_id)
    {
        this.current_trip_id = current_trip_id;
    }

    public String getEnd_date()
    {
        return end_date;
    }

    public void setEnd_date(String end_date)
    {
        this.end_date = end_date;
    }

    public String getEnd_time()
    {
        return end_time;
    }

    public void setEnd_time(String end_time)
    {
        this.end_time = end_time;
    }

    public String getKm()
    {
        return km;
    }

    public void setKm(String km)
    {
        this.km = km;
    }
}
