package com.cyvivo.driverconsole.model;

/**
 * Reply of IAppAPIs.callUpdateStudProfilePicApi; no caller reads it.
 */
public class UpdateStudProfilePicResponse {
}
