package com.cyvivo.driverconsole.model;

/**
 * Request body of IAppAPIs.driverEmailVerificationApi; only passed through.
 */
public class DriverEmailVerificationRequest {
}
