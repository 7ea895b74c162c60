/*
 * Draws straight orange lines in a RelativeLayout between paired left and right option TextViews
 * found by fixed ids. After XML inflation, initView looks up ten left and ten right options and
 * registers a global layout listener. On each layout pass the listener rebuilds anchor points from
 * the options' current positions via initPosition and turns matchMap, which maps a left index to a
 * right index, into pointMap of anchor pairs. onDraw draws one line per pointMap entry.
 * setPointMap can supply the pairs before or after the first layout, and both it and the listener
 * rebuild pointMap from the same anchor lists.
 */
package com.jalnebex.ddlr.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnebex.ddlr.fragment.Point.Point;
import com.jalnebex.ddlr.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 在左右选项之间画出配对连线
 */

public class MatchOptionErrorLayout extends RelativeLayout {

    /**
     * Assigned by id in initView; the order of declaration has no effect.
     */
    private TextView tvLeftOption1;
    private TextView tvLeftOption2;
    private TextView tvLeftOption5;
    private TextView tvLeftOption4;
    private TextView tvLeftOption6;
    private TextView tvLeftOption7;
    private TextView tvLeftOption3;
    private TextView tvLeftOption10;
    private TextView tvLeftOption9;
    private TextView tvLeftOption8;
    private TextView tvRightOption1;
    private TextView tvRightOption2;
    private TextView tvRightOption5;
    private TextView tvRightOption4;
    private TextView tvRightOption6;
    private TextView tvRightOption7;
    private TextView tvRightOption3;
    private TextView tvRightOption10;
    private TextView tvRightOption9;
    private TextView tvRightOption8;
    /**
     * Index i in both lists belongs to option row i + 1; a left anchor sits 3 pixels right of its
     * left option, and the right anchor of the same index sits at the right column's edge.
     */
    private ArrayList<Point> leftPointList=new ArrayList<>();
    private ArrayList<Point> rightPointList=new ArrayList<>();
    private Map<Point,Point> pointMap=new HashMap<>();
    private Paint linePaint=new Paint();
    /**
     * Keys and values are zero-based row indices; any index outside 0 to 9 makes the list lookups
     * throw IndexOutOfBoundsException.
     */
    private Map<Integer,Integer> matchMap;


    public MatchOptionErrorLayout(Context context)
    {
        this(context, null);
    }

    public MatchOptionErrorLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public MatchOptionErrorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setAntiAlias(true);
        // drawLine ignores the paint style, so only this 5 pixel width and the color shape the
        // lines.
        linePaint.setStrokeWidth(5);
        linePaint.setColor(Color.parseColor("#fea54f"));
        linePaint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, hence the lint
     * suppression; it repeats the paint setup because it does not chain to the other constructors.
     */
    @SuppressLint("NewApi")
    public MatchOptionErrorLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(5);
        linePaint.setColor(Color.parseColor("#fea54f"));
        linePaint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
    }

    /**
     * Each id must belong to a child of this layout or the field stays null and initPosition
     * throws a NullPointerException.
     */
    private void initView() {
        tvLeftOption1= (TextView) findViewById(R.id.tv_left_option1);
        tvLeftOption2= (TextView) findViewById(R.id.tv_left_option2);
        tvLeftOption3= (TextView) findViewById(R.id.tv_left_option3);
        tvLeftOption4= (TextView) findViewById(R.id.tv_left_option4);
        tvLeftOption5= (TextView) findViewById(R.id.tv_left_option5);
        tvLeftOption6= (TextView) findViewById(R.id.tv_left_option6);
        tvLeftOption7= (TextView) findViewById(R.id.tv_left_option7);
        tvLeftOption8= (TextView) findViewById(R.id.tv_left_option8);
        tvLeftOption9= (TextView) findViewById(R.id.tv_left_option9);
        tvLeftOption10= (TextView) findViewById(R.id.tv_left_option10);
        tvRightOption1= (TextView) findViewById(R.id.tv_right_option1);
        tvRightOption2= (TextView) findViewById(R.id.tv_right_option2);
        tvRightOption3= (TextView) findViewById(R.id.tv_right_option3);
        tvRightOption4= (TextView) findViewById(R.id.tv_right_option4);
        tvRightOption5= (TextView) findViewById(R.id.tv_right_option5);
        tvRightOption6= (TextView) findViewById(R.id.tv_right_option6);
        tvRightOption7= (TextView) findViewById(R.id.tv_right_option7);
        tvRightOption8= (TextView) findViewById(R.id.tv_right_option8);
        tvRightOption9= (TextView) findViewById(R.id.tv_right_option9);
        tvRightOption10= (TextView) findViewById(R.id.tv_right_option10);
        // View positions are only known after layout, so the anchors are built and the pairs
        // mapped here. This listener stays registered and runs on every layout pass. Each pass
        // builds the anchors again where the options are now and maps the pairs again.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                leftPointList.clear();
                rightPointList.clear();
                pointMap.clear();
                initPosition();
                // After initPosition both lists hold ten anchors, so this check in effect waits
                // for setPointMap; without a matchMap the cleared pointMap is not redrawn.
                if (matchMap!=null&&leftPointList.size()!=0&&rightPointList.size()!=0){
                    for (Map.Entry<Integer, Integer> temp :matchMap.entrySet()){
                        pointMap.put(leftPointList.get(temp.getKey()),rightPointList.get(temp.getValue()));
                    }
                    invalidate();
                }
            }
        });
    }


    /**
     * Reads every left option but, on the right side, only tvRightOption1, whose parent gives one
     * x shared by all right anchors.
     */
    public void initPosition() {
        // Builds the anchors only when there are none; the layout listener clears them first.
        if (leftPointList.size()==0||rightPointList.size()==0){
            int x1 = 0,y1 = 0;
            int x2=0,y2 = 0;
            // Half of option 1's height is used as the vertical offset for every left option, so
            // anchors sit at row centers only when all options share that height; top 200 and
            // bottom 260 give padding 30 and y1 = 230.
            int padding = (tvLeftOption1.getBottom()-tvLeftOption1.getTop())/2;
            // The cast requires the right option's parent to be a LinearLayout. getLeft, getRight
            // and getTop are relative to each view's own parent, while onDraw uses this layout's
            // coordinates, so the left options and that LinearLayout must sit directly in this
            // layout for the lines to meet them.
            x2 =((LinearLayout) tvRightOption1.getParent()).getLeft()-3;
            for (int i =0;i<10;i++){
                switch (i){
                    case 0:
                        x1=tvLeftOption1.getRight()+3;
                        y1=tvLeftOption1.getTop()+padding;
                        // Each right anchor takes the y of the left option in the same row, so a
                        // line from left row i to right row j ends at the height of left row j,
                        // which matches right row j only when the two columns' rows line up.
                        y2=y1;
                        break;
                    case 1:
                    case 10:
                        x1=tvLeftOption2.getRight()+3;
                        y1=tvLeftOption2.getTop()+padding;
                        y2=y1;
                        break;
                    case 2:
                        x1=tvLeftOption3.getRight()+3;
                        y1=tvLeftOption3.getTop()+padding;
                        y2=y1;
                        break;
                    case 3:
                        x1=tvLeftOption4.getRight()+3;
                        y1=tvLeftOption4.getTop()+padding;
                        y2=y1;
                        break;
                    case 4:
                        x1=tvLeftOption5.getRight()+3;
                        y1=tvLeftOption5.getTop()+padding;
                        y2=y1;
                        break;
                    case 5:
                        x1=tvLeftOption6.getRight()+3;
                        y1=tvLeftOption6.getTop()+padding;
                        y2=y1;
                        break;
                    case 6:
                        x1=tvLeftOption7.getRight()+3;
                        y1=tvLeftOption7.getTop()+padding;
                        y2=y1;
                        break;
                    case 7:
                        x1=tvLeftOption8.getRight()+3;
                        y1=tvLeftOption8.getTop()+padding;
                        y2=y1;
                        break;
                    case 8:
                        x1=tvLeftOption9.getRight()+3;
                        y1=tvLeftOption9.getTop()+padding;
                        y2=y1;
                        break;
                    case 9:
                        x1=tvLeftOption10.getRight()+3;
                        y1=tvLeftOption10.getTop()+padding;
                        y2=y1;
                        break;
                }
                // Adding both anchors in the same pass keeps index i aligned across the two lists.
                leftPointList.add(new Point(x1, y1));
                rightPointList.add(new Point(x2, y2));
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines do not depend on each other, so the map's iteration order does not matter.
        for (Map.Entry<Point, Point> temp : pointMap.entrySet()) {
            Point left=temp.getKey();
            Point right=temp.getValue();
            canvas.drawLine(left.getX(), left.getY(), right.getX(), right.getY(), linePaint);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children exist only after inflation has finished, so the id lookups have to wait
        // until here.
        initView();
    }

    /**
     * If called before layout, this only stores the map and the layout listener applies it later.
     * Earlier pairs are cleared. Once the anchors exist, matchMap must not be null.
     */
    public void setPointMap(Map<Integer, Integer> matchMap) {
            this.matchMap=matchMap;
            // Before the first layout the lists are empty and the layout listener applies the
            // stored map later.
            if (leftPointList.size()!=0&&rightPointList.size()!=0){
                pointMap.clear();
                for (Map.Entry<Integer, Integer> temp :matchMap.entrySet()){
                    pointMap.put(leftPointList.get(temp.getKey()),rightPointList.get(temp.getValue()));
                }
                invalidate();
            }
    }
}
