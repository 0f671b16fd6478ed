package com.cyvivo.driverconsole.model;

/**
 * Request body of IAppAPIs.callPhotoShareApi; no caller builds it.
 */
public class PhotoShareRequest {
}
