/*
 * One-flag event; a new instance has show false until setShow(true).
 */
package com.jalnebex.ddlr.message;

/**
 * 显示或隐藏首页底部栏的 EventBus 消息。
 */
public class BottomMessage {

    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
