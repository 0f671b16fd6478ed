/*
 * Callbacks the presenter uses to drive the login screen: separate progress and error outputs for
 * login requests and the driver list, spoken errors for card swipes, and navigation after a login
 * or password reset.
 */
package com.cyvivo.driverconsole.activities.driver_login;

import com.cyvivo.driverconsole.model.DriverListModel;

import java.util.ArrayList;

public interface DriverLoginView {
    void driverLoginNavigateToNextScreen(Object mObject, String mTag);

    void driverForgotPasswordNavigateToNextScreen(Object object, String mTag);

    void getDriverListing(ArrayList<DriverListModel> driverList);

    void showProgress();

    void hideProgress();

    void setError(String message);

    void setErrorVoice(String message);

    void setErrorDriverList(String message);

    void showProgressDriverList();

    void setErrorDriverListOffline(String message);

    void onDataCostWarningSwipe(String cardId);

    void onDataCostWarningManual(DriverListModel mSelectedDriverModel, String driver_password);
}
