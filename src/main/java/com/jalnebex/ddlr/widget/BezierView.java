/*
 * RelativeLayout that sets its minimum height from a list of milestones and holds De Casteljau
 * helpers for evaluating a Bezier curve over a list of control points. The constructors set up a
 * light-blue dashed stroke paint, fill an eleven-entry milestone list and then call
 * calculateHeight, which reads that list and so must come after it is filled. Each milestone adds
 * a fixed height in dp, and the total is converted to pixels and raised to the screen height if it
 * is smaller.
 */
package com.jalnebex.ddlr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jalnebex.ddlr.utils.DensityUtil;

import java.util.ArrayList;

public class BezierView extends RelativeLayout{
    private Paint mBezierPaint = null;
    // 画笔宽度
    private static final int BEZIER_WIDTH = 10;
    private ArrayList<PointF> mControlPoints = null;
    private ArrayList<String> mileStoneList = null;
    /**
     * These three heights are in dp and are converted to pixels only in calculateHeight.
     */
    private int starHeight = 200;
    private int firstStarHeight = 100;
    private int lastStartMarginTop = 60;
    /**
     * Screen size in pixels is read once when the view is created and never refreshed by the shown
     * code.
     */
    private int windowWidth = getResources().getDisplayMetrics().widthPixels;
    private int windowHeight = getResources().getDisplayMetrics().heightPixels;

    public BezierView(Context context) {
        this(context, null);
    }

    public BezierView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBezierPaint = new Paint();
        mBezierPaint.setColor(Color.parseColor("#74daff"));
        mBezierPaint.setStrokeWidth(BEZIER_WIDTH);
        mBezierPaint.setStyle(Paint.Style.STROKE);
        mBezierPaint.setAntiAlias(true);
        //设置笔刷为虚线
        mBezierPaint.setPathEffect(new DashPathEffect(new float[]{30, 30}, 0));
        // A ViewGroup skips onDraw by default; this makes the framework call it.
        setWillNotDraw(false);
        mileStoneList = new ArrayList<>();
        mileStoneList.add("1");
        mileStoneList.add("2");
        mileStoneList.add("3");
        mileStoneList.add("4");
        mileStoneList.add("5");
        mileStoneList.add("5");
        mileStoneList.add("5");
        mileStoneList.add("5");
        mileStoneList.add("5");
        mileStoneList.add("5");
        mileStoneList.add("5");
        calculateHeight();
    }

    /**
     * 根据里程碑数量计算最小高度，不小于屏幕高度
     */
    private void calculateHeight() {
        int milestoneCount = mileStoneList.size();
        // With 11 milestones: 100 + 10 * 200 + 60 = 2160 dp before conversion by
        // DensityUtil.dip2px.
        int totalHeight = firstStarHeight + (milestoneCount - 1) * starHeight + lastStartMarginTop;
        int finalHeight = DensityUtil.dip2px(getContext(), totalHeight);
        // The layout is never given a minimum height below the full screen height.
        if (finalHeight <= windowHeight)
            finalHeight = windowHeight;
        setMinimumHeight(finalHeight);
    }

    /**
     * DeCasteljau算法
     */
    private float deCasteljauX(int n, int index, float t) {
        // Computes the x of a degree-n curve over control points index to index + n by blending
        // adjacent results, so it makes 2^n base calls. Example with P0 = (0,0), P1 = (10,0), P2 =
        // (10,10), n = 2, index 0, t = 0.5: 0.5 * 5 + 0.5 * 10 = 7.5.
        if (n == 1)
            return (1 - t) * mControlPoints.get(index).x + t
                    * mControlPoints.get(index + 1).x;
        return (1 - t) * deCasteljauX(n - 1, index, t) + t
                * deCasteljauX(n - 1, index + 1, t);
    }

    /**
     * DeCasteljau算法
     */
    private float deCasteljauY(int n, int index, float t) {
        // Call with the same n, index and t as deCasteljauX to get the matching y; for the example
        // points this gives 0.5 * 0 + 0.5 * 5 = 2.5, so the point is (7.5, 2.5).
        if (n == 1)
            return (1 - t) * mControlPoints.get(index).y + t
                    * mControlPoints.get(index + 1).y;
        return (1 - t) * deCasteljauY(n - 1, index, t) + t
                * deCasteljauY(n - 1, index + 1, t);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }



}
