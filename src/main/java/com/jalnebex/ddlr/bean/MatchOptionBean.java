/*
 * Serializable row holding a left and a right OptionBean; writing it to a Bundle only works if
 * OptionBean is Serializable too.
 */
package com.jalnebex.ddlr.bean;

import java.io.Serializable;

/**
 * 匹配题的一行：左边一个选项，右边一个选项。
 */
public class MatchOptionBean implements Serializable {

    private OptionBean leftOption;
    private OptionBean rightOption;

    public OptionBean getLeftOption() {
        return leftOption;
    }

    public void setLeftOption(OptionBean leftOption) {
        this.leftOption = leftOption;
    }

    public OptionBean getRightOption() {
        return rightOption;
    }

    public void setRightOption(OptionBean rightOption) {
        this.rightOption = rightOption;
    }
}
