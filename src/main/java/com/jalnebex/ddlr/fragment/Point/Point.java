/*
 * Endpoint of a drawn line, fixed once built because the fields are set only by the constructors;
 * the two-argument constructor leaves id at 0.
 */
package com.jalnebex.ddlr.fragment.Point;

/**
 * 连线题里一个选项的连线端点。id 是选项所在的行；作为 HashMap 的键时按对象本身比较。
 */
public class Point {

    private int id;
    private int x;
    private int y;

    public Point(int id, int x, int y) {
        this.id = id;
        this.x = x;
        this.y = y;
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getId() {
        return id;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
