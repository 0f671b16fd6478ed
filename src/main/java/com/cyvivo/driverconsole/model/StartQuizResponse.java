package com.cyvivo.driverconsole.model;

/**
 * Reply of IAppAPIs.callStartQuizApi; no caller reads it.
 */
public class StartQuizResponse {
}
