/*
 * Carries a language, customer id and key as strings plus a numeric parent id, with a plain getter
 * and setter for each.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class ParentRequest implements Serializable {

    private String language;
    private String customer_id;
    private String api_key;
    /**
     * parent_id is a primitive long, so it cannot be null and stays 0 until setParent_id runs.
     */
    private long parent_id;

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

    public long getParent_id()
    {
        return parent_id;
    }

    public void setParent_id(long parent_id) { this.parent_id = parent_id; }
}
