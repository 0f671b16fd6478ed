package com.cyvivo.driverconsole.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body of the announcement MP3 list; avalilable_mp3_list is the key as spelled.
 */
public class AnnouncementRequest implements Serializable {

    private String api_key;
    private String customer_id;
    private ArrayList<String> avalilable_mp3_list;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setAvalilable_mp3_list(ArrayList<String> avalilable_mp3_list) {
        this.avalilable_mp3_list = avalilable_mp3_list;
    }
}
