/*
 * Wraps the recipient list; getList returns the stored list itself, not a copy, so changes callers
 * make alter it.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of the message recipient list.
 */
public class AddMessageSpinnerResponseModel implements Serializable {

    private ArrayList<AddMessageSpinnerItemModel> list;

    public ArrayList<AddMessageSpinnerItemModel> getList() {
        return list;
    }
}
