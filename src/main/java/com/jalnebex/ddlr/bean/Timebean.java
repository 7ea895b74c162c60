/*
 * Time value posted as an event and shown on the result page; nothing keeps progress equal to
 * minute*60+second, so callers set all three.
 */
package com.jalnebex.ddlr.bean;

/**
 * 答题时间：progress 是总秒数，minute 与 second 是拆开的分和秒。
 */
public class Timebean {

    private int progress;
    private int minute;
    private int second;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /**
     * 结果页显示的答题用时，例如 2分30秒。
     */
    @Override
    public String toString() {
        // No zero padding: minute 0 and second 5 give 0分5秒.
        return minute + "分" + second + "秒";
    }
}
