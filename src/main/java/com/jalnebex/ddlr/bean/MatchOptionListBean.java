/*
 * Holds the rows in an ArrayList, which is Serializable, so one extra can carry the whole
 * question; the setter keeps the caller's list.
 */
package com.jalnebex.ddlr.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一道匹配题的选项列表，放在 Bundle 里传给答题页。
 */
public class MatchOptionListBean implements Serializable {

    private ArrayList<MatchOptionBean> arrayList;

    public ArrayList<MatchOptionBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<MatchOptionBean> arrayList) {
        this.arrayList = arrayList;
    }
}
