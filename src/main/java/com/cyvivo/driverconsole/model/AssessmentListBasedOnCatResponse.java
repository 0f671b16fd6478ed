package com.cyvivo.driverconsole.model;

/**
 * Reply of IAppAPIs.callAssessmentBasedOnCategories; no caller reads it.
 */
public class AssessmentListBasedOnCatResponse {
}
