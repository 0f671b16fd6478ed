/*
 * Holds one answer with an int id, its text and an int priority, each behind a getter and setter.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class YourAnswerModel implements Serializable{
    private int answer_id;
    private String answer_text;

    public int getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }

    public int getAnswer_priority() {
        return answer_priority;
    }

    public void setAnswer_priority(int answer_priority) {
        this.answer_priority = answer_priority;
    }

    /**
     * The field is declared after its accessors, which Java permits. Like answer_id, it defaults
     * to 0 when never set.
     */
    private int answer_priority;

    public String getAnswer_text() {
        return answer_text;
    }

    public void setAnswer_text(String answer_text) {
        this.answer_text = answer_text;
    }
}
