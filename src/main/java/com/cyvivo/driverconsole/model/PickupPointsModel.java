/*
 * Describes one pickup point with a numeric id, a name, coordinates as text and an int priority,
 * each behind a plain getter and setter.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class PickupPointsModel implements Serializable
{
    private long pickup_point_id;
    private String pickup_point_name;
    /**
     * Coordinates are strings here, unlike the double fields in the relocation request, so callers
     * must parse them before any numeric use.
     */
    private String pickup_point_latitude;
    private String pickup_point_longitude;
    /**
     * Priority is a primitive int that starts at 0; nothing here orders points by it or rejects
     * duplicate priorities.
     */
    private int pickup_point_priority;

    public long getPickup_point_id()
    {
        return pickup_point_id;
    }

    public void setPickup_point_id(long pickup_point_id)
    {
        this.pickup_point_id = pickup_point_id;
    }

    public String getPickup_point_name()
    {
        return pickup_point_name;
    }

    public void setPickup_point_name(String pickup_point_name)
    {
        this.pickup_point_name = pickup_point_name;
    }

    public String getPickup_point_latitude()
    {
        return pickup_point_latitude;
    }

    public void setPickup_point_latitude(String pickup_point_latitude)
    {
        this.pickup_point_latitude = pickup_point_latitude;
    }

    public String getPickup_point_longitude()
    {
        return pickup_point_longitude;
    }

    public void setPickup_point_longitude(String pickup_point_longitude)
    {
        this.pickup_point_longitude = pickup_point_longitude;
    }

    public int getPickup_point_priority()
    {
        return pickup_point_priority;
    }

    public void setPickup_point_priority(int pickup_point_priority)
    {
        this.pickup_point_priority = pickup_point_priority;
    }
}
