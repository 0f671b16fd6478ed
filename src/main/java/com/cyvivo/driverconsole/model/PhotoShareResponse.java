package com.cyvivo.driverconsole.model;

/**
 * Reply of IAppAPIs.callPhotoShareApi; no caller reads it.
 */
public class PhotoShareResponse {
}
