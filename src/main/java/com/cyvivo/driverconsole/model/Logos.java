/*
 * Holds five logo strings for the app, the map and the trip start and end points, each null until
 * set and behind a plain getter and setter. With only String fields and Serializable implemented,
 * a whole instance can go through Java serialization.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class Logos implements Serializable
{
    private String logo;
    private String logo_map_logo;
    private String logo_map_bus;
    private String logo_trip_start_point ;
    private String logo_trip_end_point;

    /**
     * The trip point accessors come before the other three, though the order makes no difference
     * since each method touches only its own field.
     */
    public String getLogo_trip_start_point() {
        return logo_trip_start_point;
    }

    public void setLogo_trip_start_point(String logo_trip_start_point) {
        this.logo_trip_start_point = logo_trip_start_point;
    }

    public String getLogo_trip_end_point() {
        return logo_trip_end_point;
    }

    public void setLogo_trip_end_point(String logo_trip_end_point) {
        this.logo_trip_end_point = logo_trip_end_point;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getLogo_map_logo()
    {
        return logo_map_logo;
    }

    public void setLogo_map_logo(String logo_map_logo)
    {
        this.logo_map_logo = logo_map_logo;
    }

    public String getLogo_map_bus()
    {
        return logo_map_bus;
    }

    public void setLogo_map_bus(String logo_map_bus)
    {
        this.logo_map_bus = logo_map_bus;
    }
}
