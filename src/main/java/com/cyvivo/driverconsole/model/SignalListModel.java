package com.cyvivo.driverconsole.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyvivo.driverconsole.utility.Utils;

@Entity(tableName = "signal_list")
public class SignalListModel {

    /**
     * Left at 0 before insert, which Room treats as unset, so SQLite assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "signal_id")
    public int signalId;
    @ColumnInfo(name = "signal")
    public String signalLive;
    /**
     * Set when the object is constructed, so a new row takes the date of its creation; rows read
     * back from the table keep their stored date.
     */
    @ColumnInfo(name = "signal_date")
    public String signalDate = Utils.getCurrentDateDB();

    public int getSignalId() {
        return signalId;
    }

    public void setSignalId(int signalId) {
        this.signalId = signalId;
    }

    public String getSignalLive() {
        return signalLive;
    }

    public void setSignalLive(String signalLive) {
        this.signalLive = signalLive;
    }

    public String getSignalDate() {
        return signalDate;
    }

    public void setSignalDate(String signalDate) {
        this.signalDate = signalDate;
    }
}
