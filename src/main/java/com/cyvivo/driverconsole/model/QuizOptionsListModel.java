/*
 * Holds one answer option of a quiz question as an int id, a string and a boolean flag, filled by
 * name from JSON and changed through plain setters.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class QuizOptionsListModel implements Serializable {

    private boolean flag;
    private int option_id;
    private String option_list;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getOption_id() {
        return option_id;
    }

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public String getOption_list() {
        return option_list;
    }

    public void setOption_list(String option_list) {
        this.option_list = option_list;
    }
}
