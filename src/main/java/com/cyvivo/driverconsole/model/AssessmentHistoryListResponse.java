package com.cyvivo.driverconsole.model;

/**
 * Reply of IAppAPIs.callAssessmentHistoryListApi; no caller reads it.
 */
public class AssessmentHistoryListResponse {
}
