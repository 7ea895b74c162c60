/*
 * TextView that draws a light-blue dashed quadratic Bezier curve on top of its text. The curve is
 * rebuilt from the current width and height on each onDraw, running from a point at the bottom
 * edge, three eighths across, up to a point near the top, one eighth across, bent by a control
 * point between them. The points are fresh objects on every draw, so the fields hold only the last
 * frame's values.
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

/**
 * 绘制虚线二次贝塞尔曲线的TextView
 */
public class FirstLineTextView extends AppCompatTextView {
    private Paint mBezierPaint = null;
    // 画笔宽度
    private static final int BEZIER_WIDTH = 10;
    private Point point0,point1,point2;

    public FirstLineTextView(Context context) {
        this(context, null);
    }

    public FirstLineTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstLineTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBezierPaint = new Paint();
        mBezierPaint.setColor(Color.parseColor("#74daff"));
        mBezierPaint.setStrokeWidth(BEZIER_WIDTH);
        mBezierPaint.setStyle(Paint.Style.STROKE);
        mBezierPaint.setAntiAlias(true);
        //设置笔刷为虚线
        mBezierPaint.setPathEffect(new DashPathEffect(new float[]{30, 30}, 0));
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing the text first puts the curve on top of it.
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        point0	=	new	Point();
        // Integer math multiplies before dividing; for an 800 x 160 view the points are (300,160),
        // (200,120) and (100,10).
        point0.set(width * 3 / 8, height);
        point1	=	new	Point();
        point1.set(width * 1 / 4, height * 3 / 4);
        point2	=	new	Point();
        point2.set(width * 1 / 8, height * 1 / 16);
        Path bezierPath = new Path();
        bezierPath.moveTo(point0.x, point0.y);
        // The curve leaves point0, is pulled toward point1 without passing through it, and ends at
        // point2.
        bezierPath.quadTo(point1.x, point1.y, point2.x, point2.y);
        canvas.drawPath(bezierPath, mBezierPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
