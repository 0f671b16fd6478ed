/*
 * Groups signal data for one entry of a sync list: the signal date, running time and size as
 * strings, the list of SyncSignalDataModel records, the sync date and two flags. The fields are
 * package-private, so classes in this package can read them directly as well as through the
 * accessors.
 */
package com.cyvivo.driverconsole.model;

import java.util.List;

public class SyncDataListModel {

    String signalDate;
    String runningTime;
    String signalSize;
    List<SyncSignalDataModel> syncSignalDataModelList;
    String syncDate;
    /**
     * isSelected and isSynching start false. Nothing in this class sets them, so they change only
     * through their setters or direct field access from within the package.
     */
    boolean isSelected;
    boolean isSynching;

    public String getSignalDate() {
        return signalDate;
    }

    public void setSignalDate(String signalDate) {
        this.signalDate = signalDate;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }

    public String getSignalSize() {
        return signalSize;
    }

    public void setSignalSize(String signalSize) {
        this.signalSize = signalSize;
    }

    public List<SyncSignalDataModel> getSyncSignalDataModelList() {
        return syncSignalDataModelList;
    }

    public void setSyncSignalDataModelList(List<SyncSignalDataModel> syncSignalDataModelList) {
        this.syncSignalDataModelList = syncSignalDataModelList;
    }

    public String getSyncDate() {
        return syncDate;
    }

    public void setSyncDate(String syncDate) {
        this.syncDate = syncDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSynching() {
        return isSynching;
    }

    public void setSynching(boolean synching) {
        isSynching = synching;
    }
}
