/*
 * Defines the Room table offline_signal_list, with one row per stored signal holding an id, a date
 * string and the signal text.
 */
package com.cyvivo.driverconsole.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "offline_signal_list")
public class OfflineSignalListModel {


    /**
     * Room generates this key on insert; with autoGenerate an int id of 0 is treated as unset, so
     * new rows should leave it at its default.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "signal_id")
    public int signalId;

    @ColumnInfo(name = "signal_date")
    public String signalDate;


    @ColumnInfo(name = "signal")
    public String signalOffline;

    public int getSignalId() {
        return signalId;
    }

    public void setSignalId(int signalId) {
        this.signalId = signalId;
    }

    public String getSignalDate() {
        return signalDate;
    }

    public void setSignalDate(String signalDate) {
        this.signalDate = signalDate;
    }

    public String getSignalOffline() {
        return signalOffline;
    }

    public void setSignalOffline(String signalOffline) {
        this.signalOffline = signalOffline;
    }
}
