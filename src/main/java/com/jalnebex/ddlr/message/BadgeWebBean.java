/*
 * Message object carrying one badge id, which stays 0 until it is set.
 */
package com.jalnebex.ddlr.message;

/**
 * 打开浏览器message Bean
 *
 */

public class BadgeWebBean {
    private int badgeId;

    public int getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(int badgeId) {
        this.badgeId = badgeId;
    }
}
