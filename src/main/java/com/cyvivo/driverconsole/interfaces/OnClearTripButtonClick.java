/*
 * Two-choice callback whose implementer handles either a continue-trip choice or a driver-login
 * choice.
 */
package com.cyvivo.driverconsole.interfaces;

public interface OnClearTripButtonClick
{
    void onContinueTrip();
    void onDriverLogin();
}
