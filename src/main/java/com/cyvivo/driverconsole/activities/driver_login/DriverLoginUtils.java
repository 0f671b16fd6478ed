/*
 * Wraps the Room DAOs for driver details and driver login records. The two save methods and
 * clearDriverDetails queue their work on the disk executor and return at once. The lookup methods
 * and saveDriverLoginDetails query on the caller's thread, so the caller chooses the thread. Each
 * save inserts a row when the driver id is new and otherwise updates a single column.
 */
package com.cyvivo.driverconsole.activities.driver_login;

import android.content.Context;

import com.cyvivo.driverconsole.database_modules.db_configuration.AppDatabase;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.model.DriverDetailsModel;
import com.cyvivo.driverconsole.model.DriverLoginListModel;

public class DriverLoginUtils {
    private Context context;
    private AppDatabase appDatabase;

    public DriverLoginUtils(Context context) {
        this.context = context;
        this.appDatabase = AppDatabase.getInstance(context);
    }

    public void saveDriverDetailsManual(final DriverDetailsModel driverDetailsModel) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The existence check and the write run in the same disk task. For a known driver
                // only the password changes, so email, mobile and the other fields keep their
                // first saved values.
                if (!isDriverDetailsExistsById(driverDetailsModel.getDriver_id()))
                    appDatabase.driverDetailsDao().insertDriverDetails(driverDetailsModel);
                else
                    appDatabase.driverDetailsDao().updateDriverPassword(driverDetailsModel.getDriver_id(), driverDetailsModel.getDriver_password());
            }
        });
    }
    public void saveDriverDetailsSwipe(final DriverDetailsModel driverDetailsModel) {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // For a known driver only the card id changes, so the names saved earlier are
                // kept.
                if (!isDriverDetailsExistsById(driverDetailsModel.getDriver_id()))
                    appDatabase.driverDetailsDao().insertDriverDetails(driverDetailsModel);
                else
                    appDatabase.driverDetailsDao().updateDriverCardId(driverDetailsModel.getDriver_id(), driverDetailsModel.getDriver_card_id());
            }
        });
    }

    public boolean isDriverDetailsExistsByEmailId(String driverEmail) {
        // True when at least one stored row has this email.
        if (appDatabase.driverDetailsDao().getDriverDetails(driverEmail).size() > 0) {
            return true;
        } else {
            return false;
        }
    }
    public boolean isDriverDetailsExistsById(long driver_id) {
        if (appDatabase.driverDetailsDao().getDriverDetailsById(driver_id).size() > 0) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Returns null when no row matches both email and password. callDriverLoginOffline treats that
     * as invalid credentials.
     */
    public DriverDetailsModel getDriverDetailsByEmailId(String driverEmail, String password) {
        return appDatabase.driverDetailsDao().getDriverDetailsByEmailId(driverEmail, password);
    }
    /**
     * Returns null for an unknown card, which sends callDriverCardLoginOffline to the network
     * lookup.
     */
    public DriverDetailsModel getDriverDetailsByCardId(String cardId) {
        return appDatabase.driverDetailsDao().getDriverDetailsByCardId(cardId);
    }


    public void saveDriverLoginDetails(DriverLoginListModel driverLoginListModel) {
        appDatabase.driverLoginDetailsDao().insertDriverLoginDetails(driverLoginListModel);
    }


    /**
     * Empties only the driver details table. Login records saved through saveDriverLoginDetails
     * are left in place.
     */
    public void clearDriverDetails() {
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                appDatabase.driverDetailsDao().clearDriverDetails();
            }
        });

    }
}
