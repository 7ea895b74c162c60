/*
 * Message object pairing a student id with a stutoken string; it has accessors only, with 0 and
 * null as defaults until set.
 */
package com.jalnebex.ddlr.message;

/**
 * H5跳转message bean
 *
 */

public class LoginWebBean {
    private int studentid;
    private String stutoken;

    public int getStudentid() {
        return studentid;
    }

    public String getStutoken() {
        return stutoken;
    }

    public void setStudentid(int studentid) {
        this.studentid = studentid;
    }

    public void setStutoken(String stutoken) {
        this.stutoken = stutoken;
    }
}
