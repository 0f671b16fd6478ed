package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * Correct answer of a submitted question (SubmittedQuestionsList); no caller reads it.
 */
public class CorrectAnswerModel implements Serializable {
}
