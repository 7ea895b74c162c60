/*
 * Changes only measuring: unless the parent fixes the height, each page view already attached is
 * measured with unlimited height, and the tallest sets the pager's exact height; pages not yet
 * created don't count.
 */
package com.jalnebex.ddlr.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 徽章详情页的 ViewPager。高度没有被父布局定死时(例如放在 ScrollView 里)，取页面中最高的一页的高度(不超过父布局给的上限)。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // resolveSize caps the result: tallest 800 under AT_MOST 600 gives 600, while
            // UNSPECIFIED keeps 800.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
