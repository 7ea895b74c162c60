/*
 * Adds no behaviour of its own: both constructors pass straight to ViewPager, so it measures,
 * pages and scrolls exactly as ViewPager does.
 */
package com.example.zywedgitlibrary.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页四个 tab 的 ViewPager。
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
