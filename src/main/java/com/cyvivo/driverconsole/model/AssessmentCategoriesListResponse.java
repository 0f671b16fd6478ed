package com.cyvivo.driverconsole.model;

/**
 * Reply of IAppAPIs.callAssessmentCategoriesList; no caller reads it.
 */
public class AssessmentCategoriesListResponse {
}
