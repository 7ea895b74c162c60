/*
 * Replaces the parent's height limit with a very large AT_MOST spec before handing off to
 * ListView's own measuring.
 */
package com.example.zywedgitlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度等于全部行高之和的 ListView，可放在 ScrollView 里整段显示。
 */
public class WrapContentListView extends ListView {

    public WrapContentListView(Context context) {
        super(context);
    }

    public WrapContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by 2 keeps the size within a MeasureSpec's 30 size bits, which leaves the top
        // two bits for the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
