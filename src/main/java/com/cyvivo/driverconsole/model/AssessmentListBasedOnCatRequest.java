package com.cyvivo.driverconsole.model;

/**
 * Request body of IAppAPIs.callAssessmentBasedOnCategories; no caller builds it.
 */
public class AssessmentListBasedOnCatRequest {
}
