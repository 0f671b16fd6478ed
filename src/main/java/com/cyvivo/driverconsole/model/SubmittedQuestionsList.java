/*
 * Holds one question of a submitted assessment: its text, type, image and instructions, the
 * options offered, the correct answer, the driver's answer and the marks given. It only stores
 * values. Java serialization of an instance succeeds only if the option entries and the
 * correct-answer, your-answer and mark-details objects are Serializable too.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SubmittedQuestionsList implements Serializable {

    private int question_id;
    private String question_title;
    private String question_type;
    /**
     * question_score and assessment_questions_score are two independent int scores. Nothing here
     * derives one from the other, and both default to 0 when unset.
     */
    private int question_score;
    private String questions_identifier;
    private String questions_image;
    private String questions_instructions;
    private String questions_question;
    private int assessment_questions_score;
    /**
     * option stays null when it is never set, so callers check it before iterating.
     */
    private ArrayList<QuizOptionsListModel> option;
    /**
     * correct_answer and your_answer are separate objects, so marking a question means comparing
     * them. mark_details holds the marks as given; this class computes nothing from the answers.
     */
    private CorrectAnswerModel correct_answer;
    private YourAnswerModel your_answer;
    private MarkDetailsModel mark_details;

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public int getQuestion_score() {
        return question_score;
    }

    public void setQuestion_score(int question_score) {
        this.question_score = question_score;
    }

    public String getQuestions_identifier() {
        return questions_identifier;
    }

    public void setQuestions_identifier(String questions_identifier) {
        this.questions_identifier = questions_identifier;
    }

    public String getQuestions_image() {
        return questions_image;
    }

    public void setQuestions_image(String questions_image) {
        this.questions_image = questions_image;
    }

    public String getQuestions_instructions() {
        return questions_instructions;
    }

    public void setQuestions_instructions(String questions_instructions) {
        this.questions_instructions = questions_instructions;
    }

    public String getQuestions_question() {
        return questions_question;
    }

    public void setQuestions_question(String questions_question) {
        this.questions_question = questions_question;
    }

    public int getAssessment_questions_score() {
        return assessment_questions_score;
    }

    public void setAssessment_questions_score(int assessment_questions_score) {
        this.assessment_questions_score = assessment_questions_score;
    }

    public ArrayList<QuizOptionsListModel> getOption() {
        return option;
    }

    public void setOption(ArrayList<QuizOptionsListModel> option) {
        this.option = option;
    }

    public CorrectAnswerModel getCorrect_answer() {
        return correct_answer;
    }

    public void setCorrect_answer(CorrectAnswerModel correct_answer) {
        this.correct_answer = correct_answer;
    }

    public YourAnswerModel getYour_answer() {
        return your_answer;
    }

    public void setYour_answer(YourAnswerModel your_answer) {
        this.your_answer = your_answer;
    }

    public MarkDetailsModel getMark_details() {
        return mark_details;
    }

    public void setMark_details(MarkDetailsModel mark_details) {
        this.mark_details = mark_details;
    }
}
