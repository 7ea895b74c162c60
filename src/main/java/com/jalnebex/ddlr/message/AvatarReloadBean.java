/*
 * Message object whose single flag, isReload, is always true once constructed.
 */
package com.jalnebex.ddlr.message;

/**
 * 头像重新请求message bean
 *
 */

public class AvatarReloadBean {
    boolean isReload;
    public AvatarReloadBean() {
        isReload = true;
    }
}
