/*
 * Serializable pair of an int id and option text with plain accessors; id starts at 0 and the text
 * at null until set.
 */
package com.jalnebex.ddlr.bean;

import java.io.Serializable;

/**
 * 排序题的一个选项。id 是它的正确位置(从 0 开始)。
 */
public class OrderOptionBean implements Serializable {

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
