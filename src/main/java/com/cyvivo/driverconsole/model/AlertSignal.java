/*
 * Holds the fields of an alert frame as strings. The frame markers are fixed when the object is
 * made and have no setters. packetLenght, alertType, currentDate, currentTime and crc have getters
 * only, so in this class they stay null until filled from outside. Position, speed, heading,
 * identity and logging fields have setters.
 */
package com.cyvivo.driverconsole.model;

/**
 * Content of an alert signal, kept as JSON under ALERT_CONTENT like LocationSignal. The frame
 * markers start as "$GNX_ALT" and "*"; the alert type between '&' markers is replaced when the
 * signal is built, and the length, time, date and crc placeholders when it is formatted.
 */
public class AlertSignal {

    /**
     * Fixed frame markers, which can be read but not set through this class.
     */
    private String startAlt = "$GNX_ALT";
    private String endAlt = "*";
    /**
     * The misspelled names packetLenght and lattitude are the field names; if the stored JSON
     * takes its keys from field names, renaming them would break reading content already stored.
     */
    private String packetLenght, packetType, imei, lattitude, longitude, speed, headingAngle, panicStatus;
    private String alertType, version, currentDate, currentTime, loggedDate, loggedTime, gpsDataValid, crc;

    public String getStartAlt() {
        return startAlt;
    }

    public String getEndAlt() {
        return endAlt;
    }

    public String getPacketLenght() {
        return packetLenght;
    }

    public String getPacketType() {
        return packetType;
    }

    public void setPacketType(String packetType) {
        this.packetType = packetType;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLattitude() {
        return lattitude;
    }

    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getHeadingAngle() {
        return headingAngle;
    }

    public void setHeadingAngle(String headingAngle) {
        this.headingAngle = headingAngle;
    }

    /**
     * panicStatus has a setter but no getter, so nothing here reads it back.
     */
    public void setPanicStatus(String panicStatus) {
        this.panicStatus = panicStatus;
    }

    public String getAlertType() {
        return alertType;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The setter is named setGnxVersion while the getter is getVersion, both on the version field,
     * so tools that pair get and set names would treat version as read-only.
     */
    public void setGnxVersion(String version) {
        this.version = version;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getLoggedDate() {
        return loggedDate;
    }

    public void setLoggedDate(String loggedDate) {
        this.loggedDate = loggedDate;
    }

    public String getLoggedTime() {
        return loggedTime;
    }

    public void setLoggedTime(String loggedTime) {
        this.loggedTime = loggedTime;
    }

    public String getGpsDataValid() {
        return gpsDataValid;
    }

    public void setGpsDataValid(String gpsDataValid) {
        this.gpsDataValid = gpsDataValid;
    }

    public String getCrc() {
        return crc;
    }
}
