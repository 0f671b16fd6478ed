/*
 * Groups an upload summary made of a date, a size, an int upload status and a running time, stored
 * as given with no parsing, Serializable or Room mapping.
 */
package com.cyvivo.driverconsole.model;

public class SignalListUploadModel {

    String signalDate;
    String signalSize;
    /**
     * Defaults to 0 until set; callers decide what each status value means.
     */
    int signalUploadStatus;
    String runningTime;

    public String getSignalDate() {
        return signalDate;
    }

    public void setSignalDate(String signalDate) {
        this.signalDate = signalDate;
    }

    public String getSignalSize() {
        return signalSize;
    }

    public void setSignalSize(String signalSize) {
        this.signalSize = signalSize;
    }

    public int getSignalUploadStatus() {
        return signalUploadStatus;
    }

    public void setSignalUploadStatus(int signalUploadStatus) {
        this.signalUploadStatus = signalUploadStatus;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }
}
