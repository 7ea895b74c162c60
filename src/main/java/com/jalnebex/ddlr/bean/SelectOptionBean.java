/*
 * Serializable option of a choice question with plain accessors; the text sits under the name
 * otpiton, and correct is false until set.
 */
package com.jalnebex.ddlr.bean;

import java.io.Serializable;

/**
 * 选择题的一个选项：文字、是否正确，以及它原来的字段名(key，如 option3)。
 */
public class SelectOptionBean implements Serializable {

    private String otpiton;
    private boolean correct;
    /**
     * Holds the option's original field name, which is the value that goes into a submitted
     * answer's options.
     */
    private String key;

    public String getOtpiton() {
        return otpiton;
    }

    public void setOtpiton(String otpiton) {
        this.otpiton = otpiton;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
