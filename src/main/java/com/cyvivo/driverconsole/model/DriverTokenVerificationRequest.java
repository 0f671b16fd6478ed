package com.cyvivo.driverconsole.model;

/**
 * Request body of IAppAPIs.tokenVerificationApi; only passed through.
 */
public class DriverTokenVerificationRequest {
}
