/*
 * Holds three int mark counts: a total, marks per option and marks scored. All are primitive ints
 * that start at 0, and nothing here relates them, so scored can exceed total and negative values
 * are stored as given.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class MarkDetailsModel implements Serializable
{
    private int total_mark;
    private int mark_per_option;
    private int total_marks_scored;

    public int getTotal_mark()
    {
        return total_mark;
    }

    public void setTotal_mark(int total_mark)
    {
        this.total_mark = total_mark;
    }

    public int getMark_per_option()
    {
        return mark_per_option;
    }

    public void setMark_per_option(int mark_per_option)
    {
        this.mark_per_option = mark_per_option;
    }

    public int getTotal_marks_scored()
    {
        return total_marks_scored;
    }

    public void setTotal_marks_scored(int total_marks_scored)
    {
        this.total_marks_scored = total_marks_scored;
    }
}
