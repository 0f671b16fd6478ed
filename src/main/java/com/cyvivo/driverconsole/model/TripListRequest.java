/*
 * Bundles the customer id, key string and imei sent with a trip-list request. All three are
 * strings and stay null until set.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class TripListRequest implements Serializable {

    private String customer_id;
    private String api_key;
    private String imei;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
