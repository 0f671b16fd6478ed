package com.cyvivo.driverconsole.model;

/**
 * Reply of IAppAPIs.driverTripSelectionListApi; no caller reads it.
 */
public class TripListResponse {
}
