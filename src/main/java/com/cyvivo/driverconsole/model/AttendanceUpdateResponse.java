package com.cyvivo.driverconsole.model;

/**
 * Reply of IAppAPIs.unboardTripApi; no caller reads it.
 */
public class AttendanceUpdateResponse {
}
