/*
 * Holds instant pickup and drop coordinates as four strings with plain getters and setters.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class RoutePointModel implements Serializable {

    /**
     * Latitude and longitude are kept as text, so they must be parsed, for example with
     * Double.parseDouble, before any numeric use. A null or malformed value fails at that parse,
     * not here.
     */
    private String instant_pickup_latitude;
    private String instant_pickup_longitude;
    /**
     * The drop fields can stay null on their own, since nothing ties them to the pickup fields.
     */
    private String instant_drop_latitude;
    private String instant_drop_longitude;

    public String getInstant_pickup_latitude() {
        return instant_pickup_latitude;
    }

    public void setInstant_pickup_latitude(String instant_pickup_latitude) {
        this.instant_pickup_latitude = instant_pickup_latitude;
    }

    public String getInstant_pickup_longitude() {
        return instant_pickup_longitude;
    }

    public void setInstant_pickup_longitude(String instant_pickup_longitude) {
        this.instant_pickup_longitude = instant_pickup_longitude;
    }

    public String getInstant_drop_latitude() {
        return instant_drop_latitude;
    }

    public void setInstant_drop_latitude(String instant_drop_latitude) {
        this.instant_drop_latitude = instant_drop_latitude;
    }

    public String getInstant_drop_longitude() {
        return instant_drop_longitude;
    }

    public void setInstant_drop_longitude(String instant_drop_longitude) {
        this.instant_drop_longitude = instant_drop_longitude;
    }

}
