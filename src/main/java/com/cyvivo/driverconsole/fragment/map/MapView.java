/*
 * Contract the presenter drives: progress, errors, and navigation after a trip starts or ends.
 */
package com.cyvivo.driverconsole.fragment.map;

public interface MapView
{
    void showProgress();

    void hideProgress();

    void setError(String errorMessage);

    void navigateToNextScreenStartTrip(Object response, String apiName);

    void navigateToNextScreenEndTrip(Object response, String apiName);
}
