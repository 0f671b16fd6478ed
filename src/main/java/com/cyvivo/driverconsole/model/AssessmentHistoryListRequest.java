package com.cyvivo.driverconsole.model;

/**
 * Request body of IAppAPIs.callAssessmentHistoryListApi; no caller builds it.
 */
public class AssessmentHistoryListRequest {
}
