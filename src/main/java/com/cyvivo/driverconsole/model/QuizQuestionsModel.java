/*
 * Holds one quiz question with its id, title, type, score, text, image and instructions, plus its
 * answer options. Gson reads the options from the JSON key option into options_list. Each option
 * is a QuizOptionsListModel, so a question and its choices travel together.
 */
package com.cyvivo.driverconsole.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class QuizQuestionsModel implements Serializable {

    private int question_id;
    private String question_title;
    private String question_type;
    /**
     * The score is an int, so a missing key gives 0 and a fractional score cannot be held.
     */
    private int question_score;
    private String questions_identifier;
    /**
     * Stored as a plain string; nothing here loads or checks it.
     */
    private String questions_image;
    private String questions_instructions;
    private String questions_question;

    /**
     * The JSON key is the singular option while the field is a list. Without this annotation, Gson
     * would look for options_list and leave the list null.
     */
    @SerializedName("option")
    private ArrayList<QuizOptionsListModel> options_list;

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

    /**
     * Returns the live list, so changes made through it show up in this question.
     */
    public ArrayList<QuizOptionsListModel> getOptions_list() {
        return options_list;
    }

    public void setOptions_list(ArrayList<QuizOptionsListModel> options_list) {
        this.options_list = options_list;
    }
}
