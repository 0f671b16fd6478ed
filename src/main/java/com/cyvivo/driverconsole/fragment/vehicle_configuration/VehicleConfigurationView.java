/*
 * Callbacks the presenter uses to drive the screen: progress, errors, signalling and save
 * completion.
 */
package com.cyvivo.driverconsole.fragment.vehicle_configuration;

public interface VehicleConfigurationView {
    void showProgress();

    void hideProgress();

    void setError(String error);

    void onStartSignalService();

    void navigateToNextScreen(String from);

}
