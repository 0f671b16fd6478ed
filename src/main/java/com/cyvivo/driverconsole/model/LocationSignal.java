/*
 * Holds one location signal as twenty-two string fields plus a start marker and an end marker.
 * Every accessor only reads or writes one field, so nothing here parses numbers, checks the CRC or
 * keeps fields consistent with each other.
 */
package com.cyvivo.driverconsole.model;

public class LocationSignal {

    /**
     * The start marker defaults to the literal $GNX_LOC and the end marker to an asterisk; unlike
     * the other fields, these are not null on a new instance.
     */
    String startLoc = "$GNX_LOC";
    String endLoc = "*";

    public String getStartLoc() {
        return startLoc;
    }

    public void setStartLoc(String startLoc) {
        this.startLoc = startLoc;
    }

    /**
     * Accessors appear before the fields they use, which Java allows; the field groups further
     * down are what these methods read and write.
     */
    public String getPacketLenght() {
        return packetLenght;
    }

    public void setPacketLenght(String packetLenght) {
        this.packetLenght = packetLenght;
    }

    public String getPacketType() {
        return packetType;
    }

    public void setPacketType(String packetType) {
        this.packetType = packetType;
    }

    /**
     * These and the later field groups have no access modifier, so code in the same package can
     * read or write them directly without the setters.
     */
    String packetLenght,packetType,imei,lattitude,longitude,speed,gpsQuality,headingAngle,satellitesInUse,panicStatus;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Latitude and longitude are text, so any sign, precision or format is kept exactly as set and
     * nothing converts them to numbers.
     */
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

    public String getGpsQuality() {
        return gpsQuality;
    }

    public void setGpsQuality(String gpsQuality) {
        this.gpsQuality = gpsQuality;
    }

    public String getHeadingAngle() {
        return headingAngle;
    }

    public void setHeadingAngle(String headingAngle) {
        this.headingAngle = headingAngle;
    }

    public String getSatellitesInUse() {
        return satellitesInUse;
    }

    public void setSatellitesInUse(String satellitesInUse) {
        this.satellitesInUse = satellitesInUse;
    }

    public String getPanicStatus() {
        return panicStatus;
    }

    public void setPanicStatus(String panicStatus) {
        this.panicStatus = panicStatus;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistancePulse() {
        return distancePulse;
    }

    public void setDistancePulse(String distancePulse) {
        this.distancePulse = distancePulse;
    }

    public String getVersion() {
        return version;
    }

    public void setGnxVersion(String version) {
        this.version = version;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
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

    public String getGsmSignalStrength() {
        return gsmSignalStrength;
    }

    public void setGsmSignalStrength(String gsmSignalStrength) {
        this.gsmSignalStrength = gsmSignalStrength;
    }

    public String getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(String powerStatus) {
        this.powerStatus = powerStatus;
    }

    /**
     * crc is only stored; nothing in this class computes it from the other fields or checks that
     * it matches them.
     */
    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public String getEndLoc() {
        return endLoc;
    }

    public void setEndLoc(String endLoc) {
        this.endLoc = endLoc;
    }

    /**
     * Status, distance, version and date-time fields; dates and times are separate strings, so
     * combining or comparing them is left to callers.
     */
    String vehicleStatus,distance,distancePulse,version,currentDate,currentTime,loggedDate,loggedTime;


    String gpsDataValid,gsmSignalStrength,powerStatus,crc;
}
