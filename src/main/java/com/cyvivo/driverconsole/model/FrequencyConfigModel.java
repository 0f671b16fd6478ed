/*
 * Holds one frequency configuration as eight named setting values, each paired with an int
 * position, plus a start marker and an end marker. Every getter and setter just reads or writes
 * one field, with no validation or conversion. The markers have defaults, while values start null
 * and positions start at 0, so a caller must set every value and position it relies on.
 */
package com.cyvivo.driverconsole.model;

public class FrequencyConfigModel {
    /**
     * The start marker defaults to the literal $FREQ_CFG on every new instance and changes only
     * through setStartFreq.
     */
    private String startFreq = "$FREQ_CFG";
    /**
     * The end marker defaults to a single asterisk; it is an instance field, so setting it on one
     * object does not affect others.
     */
    private String endFreq = "*";
    /**
     * Eight setting values held as strings, so numeric text is not parsed or range-checked here;
     * each stays null until its setter runs, and each has a matching int field in the position
     * group below.
     */
    private String loc_update_not_moving_value,sleep_mode_value,loc_update_moving_value,loc_direction_value,distance_travelled_value,health_value,panic_mode_value,panic_mode_time_out_value;

    public String getStartFreq() {
        return startFreq;
    }

    public void setStartFreq(String startFreq) {
        this.startFreq = startFreq;
    }

    public String getEndFreq() {
        return endFreq;
    }

    public void setEndFreq(String endFreq) {
        this.endFreq = endFreq;
    }

    /**
     * Position fields, one per value above and matched by name prefix, for example health_position
     * with health_value. They default to 0, so an unset position cannot be told apart from a real
     * position 0, and duplicate positions are accepted because nothing compares them.
     */
    private int loc_update_not_moving_position,sleep_mode_position,loc_update_moving_position,loc_direction_position,distance_travelled_position,health_position,panic_mode_position,panic_mode_time_out_position;

    public String getLoc_update_not_moving_value() {
        return loc_update_not_moving_value;
    }

    public void setLoc_update_not_moving_value(String loc_update_not_moving_value) {
        this.loc_update_not_moving_value = loc_update_not_moving_value;
    }

    public String getSleep_mode_value() {
        return sleep_mode_value;
    }

    public void setSleep_mode_value(String sleep_mode_value) {
        this.sleep_mode_value = sleep_mode_value;
    }

    public String getLoc_update_moving_value() {
        return loc_update_moving_value;
    }

    public void setLoc_update_moving_value(String loc_update_moving_value) {
        this.loc_update_moving_value = loc_update_moving_value;
    }

    public String getLoc_direction_value() {
        return loc_direction_value;
    }

    public void setLoc_direction_value(String loc_direction_value) {
        this.loc_direction_value = loc_direction_value;
    }

    public String getDistance_travelled_value() {
        return distance_travelled_value;
    }

    public void setDistance_travelled_value(String distance_travelled_value) {
        this.distance_travelled_value = distance_travelled_value;
    }

    public String getHealth_value() {
        return health_value;
    }

    public void setHealth_value(String health_value) {
        this.health_value = health_value;
    }

    public String getPanic_mode_value() {
        return panic_mode_value;
    }

    public void setPanic_mode_value(String panic_mode_value) {
        this.panic_mode_value = panic_mode_value;
    }

    public String getPanic_mode_time_out_value() {
        return panic_mode_time_out_value;
    }

    public void setPanic_mode_time_out_value(String panic_mode_time_out_value) {
        this.panic_mode_time_out_value = panic_mode_time_out_value;
    }

    /**
     * The position accessors run in a different order from the value accessors above; the order
     * has no effect, since each method touches only its own field.
     */
    public int getHealth_position() {
        return health_position;
    }

    public void setHealth_position(int health_position) {
        this.health_position = health_position;
    }

    public int getSleep_mode_position() {
        return sleep_mode_position;
    }

    public void setSleep_mode_position(int sleep_mode_position) {
        this.sleep_mode_position = sleep_mode_position;
    }

    public int getLoc_update_not_moving_position() {
        return loc_update_not_moving_position;
    }

    public void setLoc_update_not_moving_position(int loc_update_not_moving_position) {
        this.loc_update_not_moving_position = loc_update_not_moving_position;
    }

    public int getLoc_update_moving_position() {
        return loc_update_moving_position;
    }

    public void setLoc_update_moving_position(int loc_update_moving_position) {
        this.loc_update_moving_position = loc_update_moving_position;
    }

    public int getLoc_direction_position() {
        return loc_direction_position;
    }

    public void setLoc_direction_position(int loc_direction_position) {
        this.loc_direction_position = loc_direction_position;
    }

    public int getDistance_travelled_position() {
        return distance_travelled_position;
    }

    public void setDistance_travelled_position(int distance_travelled_position) {
        this.distance_travelled_position = distance_travelled_position;
    }

    public int getPanic_mode_position() {
        return panic_mode_position;
    }

    public void setPanic_mode_position(int panic_mode_position) {
        this.panic_mode_position = panic_mode_position;
    }

    public int getPanic_mode_time_out_position() {
        return panic_mode_time_out_position;
    }

    public void setPanic_mode_time_out_position(int panic_mode_time_out_position) {
        this.panic_mode_time_out_position = panic_mode_time_out_position;
    }
}
