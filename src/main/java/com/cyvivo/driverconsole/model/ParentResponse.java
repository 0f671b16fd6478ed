package com.cyvivo.driverconsole.model;

/**
 * Reply of IAppAPIs.parentList; no caller reads it.
 */
public class ParentResponse {
}
