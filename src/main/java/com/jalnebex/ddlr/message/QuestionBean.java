/*
 * Carries a book id and a badge name to the question screen through plain accessors, with no
 * validation and no defaults beyond 0 and null.
 */
package com.jalnebex.ddlr.message;

/**
 * 题目界面所需信息
 *
 */

public class QuestionBean {
    private int bookid;
    private String badgename;

    public String getBadgename() {
        return badgename;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBadgename(String badgename) {
        this.badgename = badgename;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }
}
