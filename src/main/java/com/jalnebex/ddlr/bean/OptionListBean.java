/*
 * Wraps one question's SelectOptionBean list in a Serializable object; the getter returns the
 * stored list itself, so changes made through it change the bean.
 */
package com.jalnebex.ddlr.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一道选择题的选项列表，放在 Bundle 里传给答题页。
 */
public class OptionListBean implements Serializable {

    private ArrayList<SelectOptionBean> arrayList;

    public ArrayList<SelectOptionBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<SelectOptionBean> arrayList) {
        this.arrayList = arrayList;
    }
}
