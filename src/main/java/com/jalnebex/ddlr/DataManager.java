/*
 * Holds quiz state in memory for sharing across screens: three pairs of Integer-keyed maps, each
 * pairing option beans with chosen values, plus the current question book, the answer result and a
 * list of ErrorOption entries. Each getter returns the live collection, not a copy, so callers
 * read and fill the maps in place. clearData empties every collection but leaves the question book
 * and result references set.
 */
package com.jalnebex.ddlr;

import com.jalnebex.ddlr.bean.AnswerResultBean;
import com.jalnebex.ddlr.bean.BookQuestionBean;
import com.jalnebex.ddlr.bean.ErrorOption;
import com.jalnebex.ddlr.bean.MatchOptionBean;
import com.jalnebex.ddlr.bean.OrderOptionBean;
import com.jalnebex.ddlr.bean.SelectOptionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataManager {

    /**
     * Each option map is paired with the chosen-values map beside it. Both use Integer keys, and
     * nothing in this class keeps the keys of a pair in step.
     */
    private Map<Integer, ArrayList<SelectOptionBean>> randomOptionMap = new HashMap<>();
    private Map<Integer, ArrayList<Integer>>          selectMap       = new HashMap<>();

    private Map<Integer, ArrayList<OrderOptionBean>> orderOptionMap = new HashMap<>();
    private Map<Integer, ArrayList<Integer>>         orderMap       = new HashMap<>();

    private Map<Integer, ArrayList<MatchOptionBean>> matchOptionMap = new HashMap<>();
    /**
     * Unlike the other two pairs, the chosen values here are a nested Integer-to-Integer map for
     * each key.
     */
    private Map<Integer, Map<Integer, Integer>>      matchMap       = new HashMap<>();
    //题目列表
    private BookQuestionBean bookQuestionBean;
    //答题结果
    private AnswerResultBean resultBean;

    /**
     * Starts empty and is emptied again only by clearData. getErrorList hands out this same list.
     */
    private ArrayList<ErrorOption> errorList       = new ArrayList<>();

    public DataManager() {

    }

    /**
     * 回收集合数据，清除内存中的数据
     */
    public void clearData() {
        // Collections are emptied, not replaced, so references already handed out by the getters
        // stay valid and then see empty contents.
        randomOptionMap.clear();
        selectMap.clear();
        orderOptionMap.clear();
        orderMap.clear();
        matchOptionMap.clear();
        matchMap.clear();
        errorList.clear();
    }

    public BookQuestionBean getBookQuestionBean() {
        return bookQuestionBean;
    }

    public ArrayList<ErrorOption> getErrorList() {
        return errorList;
    }

    public Map<Integer, Map<Integer, Integer>> getMatchMap() {
        return matchMap;
    }

    public Map<Integer, ArrayList<MatchOptionBean>> getMatchOptionMap() {
        return matchOptionMap;
    }

    public Map<Integer, ArrayList<Integer>> getOrderMap() {
        return orderMap;
    }

    public Map<Integer, ArrayList<OrderOptionBean>> getOrderOptionMap() {
        return orderOptionMap;
    }

    public Map<Integer, ArrayList<SelectOptionBean>> getRandomOptionMap() {
        return randomOptionMap;
    }

    public AnswerResultBean getResultBean() {
        return resultBean;
    }

    public Map<Integer, ArrayList<Integer>> getSelectMap() {
        return selectMap;
    }

    public void setBookQuestionBean(BookQuestionBean bookQuestionBean) {
        this.bookQuestionBean = bookQuestionBean;
    }

    /**
     * clearData never resets this reference, so the previous result stays until this setter is
     * called again.
     */
    public void setResultBean(AnswerResultBean resultBean) {
        this.resultBean = resultBean;
    }
}
