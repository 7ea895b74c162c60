/*
 * Message object pairing a numeric position with jump text; it has accessors only, so currentId is
 * 0 and jumpMsg is null until set.
 */
package com.jalnebex.ddlr.message;

/**
 * e本跳转message bean
 *
 */

public class EBJumpBean {
    private int currentId;// 当前跳到第几本
    private String jumpMsg; // 跳转内容

    public int getCurrentId() {
        return currentId;
    }

    public String getJumpMsg() {
        return jumpMsg;
    }

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }

    public void setJumpMsg(String jumpMsg) {
        this.jumpMsg = jumpMsg;
    }
}
