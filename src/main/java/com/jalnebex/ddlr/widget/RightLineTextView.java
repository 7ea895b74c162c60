/*
 * Draws a dashed cubic Bézier stroke over the normal text, in a fixed color, with its points
 * recomputed from the view's current width and height on each draw.
 */
package com.jalnebex.ddlr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class RightLineTextView extends AppCompatTextView {

    /**
     * Stroke width in pixels, passed straight to setStrokeWidth.
     */
    private static final int BEZIER_WIDTH = 10;
    private Paint mBezierPaint = null;
    private Point point0, point1, point2;

    public RightLineTextView(Context context) {
        this(context,null);
    }

    public RightLineTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RightLineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBezierPaint = new Paint();
        mBezierPaint.setColor(Color.parseColor("#74daff"));
        mBezierPaint.setStrokeWidth(BEZIER_WIDTH);
        mBezierPaint.setStyle(Paint.Style.STROKE);
        mBezierPaint.setAntiAlias(true);
        // Alternating 30 px dashes and 30 px gaps, starting with a dash (phase 0).
        mBezierPaint.setPathEffect(new DashPathEffect(new float[] { 30, 30 }, 0));
        this.setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Points use integer division, so they truncate. E.g. an 80×160 view starts at (10, 160)
        // on the bottom edge, has controls (10, 100) and (70, 60), and ends at (70, 10), so the
        // curve rises from lower left to upper right.
        point0 = new Point();
        point0.set(width/8,height);
        point1 = new Point();
        point1.set(width/8,height*5/8);
        point2 = new Point();
        point2.set(width*7/8,height*3/8);

        Point point3 = new Point();
        point3.set(width*7/8,height/16);

        // 三阶贝塞尔曲线
        Path bezierPath = new Path();
        bezierPath.moveTo(point0.x, point0.y);
        bezierPath.cubicTo(point1.x, point1.y, point2.x, point2.y, point3.x, point3.y);
        canvas.drawPath(bezierPath, mBezierPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
