/*
 * Wraps an OrderOptionBean list in a Serializable object; the setter keeps the caller's list, so
 * later edits to that list show through the getter.
 */
package com.jalnebex.ddlr.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一道排序题的选项列表，放在 Bundle 里传给答题页。
 */
public class OrderOptionListBean implements Serializable {

    private ArrayList<OrderOptionBean> arrayList;

    public ArrayList<OrderOptionBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<OrderOptionBean> arrayList) {
        this.arrayList = arrayList;
    }
}
