/*
 * Holds a GPRS configuration as seven string settings plus a start marker and an end marker. The
 * markers default to fixed text and the settings to null, and every accessor reads or writes a
 * single field with no checks.
 */
package com.cyvivo.driverconsole.model;

public class GPRSConfigModel {
    /**
     * The start marker defaults to the literal $GPRS_CFG and the end marker to an asterisk; both
     * can be replaced per instance through their setters.
     */
    private String startGPRS = "$GPRS_CFG";
    private String endGPRS = "*";

    public String getStartGPRS() {
        return startGPRS;
    }

    public void setStartGPRS(String startGPRS) {
        this.startGPRS = startGPRS;
    }

    public String getEndGPRS() {
        return endGPRS;
    }

    public void setEndGPRS(String endGPRS) {
        this.endGPRS = endGPRS;
    }

    /**
     * Seven settings, including a user name and password held as plain strings; nothing here trims
     * or validates them, so max_SMS_GPRS_CFG stays text even when it holds a number.
     */
    private String apn_GPRS_CFG,user_Name_GPRS_CFG,password_GPRS_CFG,max_SMS_GPRS_CFG,ph1_GPRS_CFG
    ,ph2_GPRS_CFG,gnx_Version_GPRS_CFG;

    public String getApn_GPRS_CFG() {
        return apn_GPRS_CFG;
    }

    public void setApn_GPRS_CFG(String apn_GPRS_CFG) {
        this.apn_GPRS_CFG = apn_GPRS_CFG;
    }

    public String getUser_Name_GPRS_CFG() {
        return user_Name_GPRS_CFG;
    }

    public void setUser_Name_GPRS_CFG(String user_Name_GPRS_CFG) {
        this.user_Name_GPRS_CFG = user_Name_GPRS_CFG;
    }

    public String getPassword_GPRS_CFG() {
        return password_GPRS_CFG;
    }

    public void setPassword_GPRS_CFG(String password_GPRS_CFG) {
        this.password_GPRS_CFG = password_GPRS_CFG;
    }

    public String getMax_SMS_GPRS_CFG() {
        return max_SMS_GPRS_CFG;
    }

    public void setMax_SMS_GPRS_CFG(String max_SMS_GPRS_CFG) {
        this.max_SMS_GPRS_CFG = max_SMS_GPRS_CFG;
    }

    public String getPh1_GPRS_CFG() {
        return ph1_GPRS_CFG;
    }

    public void setPh1_GPRS_CFG(String ph1_GPRS_CFG) {
        this.ph1_GPRS_CFG = ph1_GPRS_CFG;
    }

    public String getPh2_GPRS_CFG() {
        return ph2_GPRS_CFG;
    }

    public void setPh2_GPRS_CFG(String ph2_GPRS_CFG) {
        this.ph2_GPRS_CFG = ph2_GPRS_CFG;
    }

    public String getGnx_Version_GPRS_CFG() {
        return gnx_Version_GPRS_CFG;
    }

    public void setGnx_Version_GPRS_CFG(String gnx_Version_GPRS_CFG) {
        this.gnx_Version_GPRS_CFG = gnx_Version_GPRS_CFG;
    }

}
