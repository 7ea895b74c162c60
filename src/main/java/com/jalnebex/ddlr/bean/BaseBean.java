/*
 * isOK is true only for a code of exactly 200; any other value, even the default 0, counts as
 * failure.
 */
package com.jalnebex.ddlr.bean;

/**
 * 服务器返回的公共部分：code 与 message。code 为 200 表示成功。
 */
public class BaseBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOK() {
        return code == 200;
    }
}
