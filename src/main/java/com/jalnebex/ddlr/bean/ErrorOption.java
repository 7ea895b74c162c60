/*
 * Serializable pair of index and type, set through setters and passed in a Bundle under
 * "errorOption" to the review fragments.
 */
package com.jalnebex.ddlr.bean;

import java.io.Serializable;

/**
 * 一道答错的题：id 是题目在列表中的位置，type 是题型(1 多选，2 匹配，3 排序，4 单选)。
 */
public class ErrorOption implements Serializable {

    private int id;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
