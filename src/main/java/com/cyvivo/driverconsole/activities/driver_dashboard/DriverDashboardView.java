/*
 * Screen operations the dashboard presenter calls: progress display, three kinds of error message,
 * filling the trip list, selecting a swiped trip card, and the two navigation paths.
 */
package com.cyvivo.driverconsole.activities.driver_dashboard;

import com.cyvivo.driverconsole.model.DriverTripList;

public interface DriverDashboardView {

    void showProgress();

    void hideProgress();

    void setError(String error);

    void setErrorVoice(String error);

    void setErrorTripContinuation(String error);

    void setDriverTripListAdapter(Object responseData, String apiName);

    void setTripCardSelection(DriverTripList driverTripList, int index);

    void navigateToNextScreenRouteData(boolean isTripCardSwipe);

    void navigateToNextScreenData();

}
