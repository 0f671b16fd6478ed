package com.cyvivo.driverconsole.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.cyvivo.driverconsole.utility.Utils;

@Entity(tableName = "driver_login_list")
public class DriverLoginListModel
{
    /**
     * With autoGenerate, Room treats a key of 0 as unset and assigns a new id on insert, so a new
     * row can leave serialId at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "serial_id")
    public int serialId;

    @ColumnInfo(name = "driver_id")
    public String driverId;
    /**
     * Filled from Utils.getCurrentDateDB() each time an object is constructed; setDriverLoginDate
     * can replace that value before insert.
     */
    @ColumnInfo(name = "driver_login_date")
    public String driverLoginDate = Utils.getCurrentDateDB();

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public String getDriverLoginDate() {
        return driverLoginDate;
    }

    public void setDriverLoginDate(String driverLoginDate) {
        this.driverLoginDate = driverLoginDate;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
