/*
 * Read-only customer location with an address and coordinates. Latitude and longitude are Strings,
 * so a caller parses them to numbers before any distance or map use.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * The customer point of a route reply (key source_point).
 */
public class SourcePointModel implements Serializable {

    private String customer_address;
    private String customer_latitude;
    private String customer_longitude;

    public String getCustomer_address() {
        return customer_address;
    }

    public String getCustomer_latitude() {
        return customer_latitude;
    }

    public String getCustomer_longitude() {
        return customer_longitude;
    }
}
