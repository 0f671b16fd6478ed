/*
 * Callbacks the driver profile screen implements so the presenter can show progress, errors,
 * loaded profile data and update success.
 */
package com.cyvivo.driverconsole.activities.driver_profile;

import com.cyvivo.driverconsole.model.GetDriverProfileResponse;

public interface DriverProfileView {
    void showProgress();

    void hideProgress();

    void setError(String message);

    void setDriverProfileData(GetDriverProfileResponse data);

    void onDriverProfileUpdateSuccess();
}
