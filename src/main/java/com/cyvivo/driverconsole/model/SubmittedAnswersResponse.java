package com.cyvivo.driverconsole.model;

/**
 * Reply of IAppAPIs.callAssesmentHistoryApi; no caller reads it.
 */
public class SubmittedAnswersResponse {
}
