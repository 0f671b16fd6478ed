/*
 * Holds a route response: a result flag, a speed limit string, two lists of points and a message.
 * When Gson maps this class, the two list fields use the JSON keys named in their annotations, so
 * the Java field names can change without changing those keys.
 */
package com.cyvivo.driverconsole.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InstantRouteResponse implements Serializable
{
    /**
     * A primitive boolean, so it reads false when the flag is absent or never set.
     */
    private boolean result;
    private String speed_limit;
    @SerializedName("source_point") private ArrayList<SourcePointModel> source_point_list;
    @SerializedName("route_points") private ArrayList<RoutePointModel> route_point_list;
    private String message;

    public boolean isResult()
    {
        return result;
    }

    public void setResult(boolean result)
    {
        this.result = result;
    }

    public String getSpeed_limit()
    {
        return speed_limit;
    }

    public void setSpeed_limit(String speed_limit)
    {
        this.speed_limit = speed_limit;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object; it is null when never set.
     */
    public ArrayList<SourcePointModel> getSource_point_list()
    {
        return source_point_list;
    }

    public void setSource_point_list(ArrayList<SourcePointModel> source_point_list)
    {
        this.source_point_list = source_point_list;
    }

    public ArrayList<RoutePointModel> getRoute_point_list()
    {
        return route_point_list;
    }

    public void setRoute_point_list(ArrayList<RoutePointModel> route_point_list)
    {
        this.route_point_list = route_point_list;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }
}
