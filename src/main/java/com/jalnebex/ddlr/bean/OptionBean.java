/*
 * Serializable holder of an int id and option text, set and read through plain accessors; until
 * set, id is 0 and the text null.
 */
package com.jalnebex.ddlr.bean;

import java.io.Serializable;

/**
 * 匹配题一侧的一个选项。左右 id 相同的两个选项是正确的一对。
 */
public class OptionBean implements Serializable {

    private int id;
    private String option;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
