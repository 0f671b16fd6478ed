package com.cyvivo.driverconsole.model;

/**
 * One answer in SubmitAssesmentRequest.question; no caller reads it.
 */
public class SubmitAnswers {
}
