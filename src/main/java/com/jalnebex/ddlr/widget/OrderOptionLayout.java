/*
 * Lets the user reorder up to ten stacked option rows by dragging them, where each row is one of
 * ten TextViews found by id after inflation and is moved by rewriting its top margin. initPosition
 * must run after the children have been laid out. It fills in the rows' text and records, for each
 * slot, the starting top margin and the bounds that later serve as hit and swap bands. During a
 * drag, onTouchEvent makes the held row follow the finger. When the row's top edge enters a
 * neighbouring band, the neighbour shifts into the vacated slot and the slot-to-view map is
 * updated. getOrder reads that map to report which original row now sits in each slot.
 */
package com.jalnebex.ddlr.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnebex.ddlr.bean.OrderOptionBean;
import com.jalnebex.ddlr.phone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderOptionLayout extends RelativeLayout {

    TextView tvOption1;
    TextView tvOption2;
    TextView tvOption3;
    TextView tvOption4;
    TextView tvOption5;
    TextView tvOption6;
    TextView tvOption7;
    TextView tvOption8;
    TextView tvOption9;
    TextView tvOption10;

    private int size;

    /**
     * Maps slot index (0 to size-1) to the view currently shown in that slot; it starts as slot i
     * holding row i and is kept in step with every swap.
     */
    private Map<Integer,TextView> textViewMap = new HashMap<>();
    /**
     * Bounds of each slot as captured in initPosition; never updated, so the bands stay fixed
     * while the views move through them.
     */
    private ArrayList<Rect> optionRectList = new ArrayList<>();
    /**
     * Top margin of each slot at init; a row settling into a slot gets that slot's value, and the
     * first and last entries bound the drag.
     */
    private ArrayList<Integer> topList = new ArrayList<>();

    /**
     * Row grabbed on ACTION_DOWN; null when the touch missed every band, which turns the later
     * move and up handling into no-ops.
     */
    private TextView selectView = null;

    private float lastX = 0;
    private float lastY = 0;
    private float downX = 0;

    /**
     * Distance from the grabbed slot's top to the finger, so the row keeps the same offset under
     * the finger instead of jumping its top to it.
     */
    private float dY = 0;

    private int currentItem ;
    private int currentPosition;
    /**
     * Slot the dragged row occupies right now; while dragging, textViewMap.get(position) is
     * selectView, and currentPosition moves with it step for step.
     */
    private int position;


    public OrderOptionLayout(Context context) {
        this(context,null);
    }

    public OrderOptionLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OrderOptionLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setWillNotDraw(false);
    }

    /**
     * The four-argument View constructor exists only from API 21, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    public OrderOptionLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setWillNotDraw(false);
    }

    /**
     * Places the row from slot `from` at slot `to`'s recorded margin at once and swaps the two map
     * entries; callers pass `to` as the dragged row's slot, because slot `from` is handed to
     * selectView. E.g. dragging row A up from slot 2 over row B in slot 1: B gets topList[2],
     * map[1]=A, map[2]=B.
     */
    private void startMoveAnimator(int from,int to) {

        TextView fromView = textViewMap.get(from);
        int currentTop = topList.get(to);

        MarginLayoutParams lp = (MarginLayoutParams) fromView.getLayoutParams();
        lp.topMargin = currentTop;
        fromView.setLayoutParams(lp);
        textViewMap.put(from,selectView);
        textViewMap.put(to,fromView);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                lastX = event.getX();
                downX = lastX;
                lastY = event.getY();
                // A touch that hits no band drags nothing, not the row of the last drag.
                selectView = null;

                for (int i = 0; i < optionRectList.size(); i++) {
                    int top = optionRectList.get(i).top;
                    int bottom = optionRectList.get(i).bottom;
                    // Both edges are inclusive, so where two bands share an edge the first one in
                    // list order wins.
                    if(lastY >= top && lastY <= bottom) {
                        currentItem = i;
                        currentPosition = i;
                        position = i;

                        selectView = textViewMap.get(currentItem);
                        selectView.setSelected(true);
                        dY = lastY - top;
                        break;
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:

                if (selectView != null) {

                    float curY = event.getY();
                    // 限制拖动范围在第一项和最后一项之间
                    if(curY - dY >= topList.get(0) && curY -dY <= topList.get(topList.size()-1)) {
                        // curY - dY is where the row's top edge would be; outside the allowed
                        // range the margin is left alone, so the row rests at its last in-range
                        // spot.
                        MarginLayoutParams layoutParams = (MarginLayoutParams) selectView.getLayoutParams();
                        layoutParams.topMargin = (int) (curY - dY);
                        selectView.setLayoutParams(layoutParams);
                    }

                    // Swap upward when the row's top edge enters the band above. E.g. rows 100 px
                    // tall at tops 0, 100 and 200, dragging slot 2 with dY 30: the finger at y 229
                    // puts the edge at 199, inside band 1 (100..200), so slot 1's row moves to
                    // margin 200 and position becomes 1.
                    if(position > 0) {
                        Rect rect;
                        rect = optionRectList.get(position-1);

                        if(curY - dY >= rect.top && curY -dY <= rect.bottom) {
                            startMoveAnimator(position-1,position);
                            position--;
                            currentPosition--;
                        }
                    }

                    // Only the adjacent band below is tested, so a row moves at most one slot per
                    // direction per event, and a jump across more than one band in a single event
                    // swaps nothing.
                    if(position < optionRectList.size()-1) {
                        Rect rect;
                        rect = optionRectList.get(position+1);

                        if(curY - dY >= rect.top && curY -dY <= rect.bottom) {
                            startMoveAnimator(position+1,position);
                            position++;
                            currentPosition++;
                        }
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                if(selectView != null) {
                    // Snaps the row to the recorded margin of its final slot, dropping the
                    // leftover offset from following the finger.
                    int currentTop = topList.get(currentPosition);
                    MarginLayoutParams lp = (MarginLayoutParams) selectView.getLayoutParams();
                    lp.topMargin = currentTop;
                    selectView.setLayoutParams(lp);

                    selectView.setSelected(false);
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                if(selectView != null) {
                    selectView.setSelected(false);
                }

                break;
        }

        // Returning true, even for a touch that missed every band, keeps later events of the
        // gesture coming here; OrderTextView children return false, so the gesture reaches this
        // method.
        return true;
    }

    /**
     * Entry i is the original index (0 for tvOption1 through 9 for tvOption10) of the row now
     * shown in slot i, matched against the ten fields. E.g. three rows after dragging the third to
     * the top gives map {0: tv3, 1: tv1, 2: tv2} and returns [2, 0, 1]. Before initPosition the
     * map is empty and so is the result.
     */
    public ArrayList<Integer> getOrder() {

        ArrayList<Integer> orderList = new ArrayList<>();

        for (int i = 0; i < textViewMap.size(); i++) {
            TextView textView = textViewMap.get(i);

            int originalIndex;

            if(textView.equals(tvOption1)) {
                originalIndex = 0;
            } else if(textView.equals(tvOption2)) {
                originalIndex = 1;
            } else if(textView.equals(tvOption3)) {
                originalIndex = 2;
            } else if(textView.equals(tvOption4)) {
                originalIndex = 3;
            } else if(textView.equals(tvOption5)) {
                originalIndex = 4;
            } else if(textView.equals(tvOption6)) {
                originalIndex = 5;
            } else if(textView.equals(tvOption7)) {
                originalIndex = 6;
            } else if(textView.equals(tvOption8)) {
                originalIndex = 7;
            } else if(textView.equals(tvOption9)) {
                originalIndex = 8;
            } else if(textView.equals(tvOption10)) {
                originalIndex = 9;
            } else {
                continue;
            }

            orderList.add(originalIndex);
        }

        return orderList;
    }

    /**
     * Must be called after layout, since the bands come from getLeft/getTop/getRight/getBottom.
     * The two setup blocks run only while their lists are empty, so a later call changes only size
     * and leaves texts, bands and order as they were. An empty list records nothing, so no touch
     * hits a band.
     */
    public void initPosition(ArrayList<OrderOptionBean> optionList) {

        size = optionList.size();

        if(optionRectList.size() == 0) {
            Rect rect = null;
            MarginLayoutParams lp = null;
            TextView textView = null;
            for (int i = 0; i < size; i++) {
                switch (i) {
                    case 0:
                        lp = (MarginLayoutParams) tvOption1.getLayoutParams();
                        rect = new Rect(tvOption1.getLeft(), tvOption1.getTop(), tvOption1.getRight(), tvOption1.getBottom());
                        textView = tvOption1;
                        textView.setText(optionList.get(i).getOption());
                        break;
                    case 1:
                        lp = (MarginLayoutParams) tvOption2.getLayoutParams();
                        rect = new Rect(tvOption2.getLeft(), tvOption2.getTop(), tvOption2.getRight(), tvOption2.getBottom());
                        textView = tvOption2;
                        textView.setText(optionList.get(i).getOption());
                        break;
                    case 2:
                        lp = (MarginLayoutParams) tvOption3.getLayoutParams();
                        rect = new Rect(tvOption3.getLeft(), tvOption3.getTop(), tvOption3.getRight(), tvOption3.getBottom());
                        textView = tvOption3;
                        textView.setText(optionList.get(i).getOption());
                        break;
                    case 3:
                        lp = (MarginLayoutParams) tvOption4.getLayoutParams();
                        rect = new Rect(tvOption4.getLeft(), tvOption4.getTop(), tvOption4.getRight(), tvOption4.getBottom());
                        textView = tvOption4;
                        textView.setText(optionList.get(i).getOption());
                        break;
                    case 4:
                        lp = (MarginLayoutParams) tvOption5.getLayoutParams();
                        rect = new Rect(tvOption5.getLeft(), tvOption5.getTop(), tvOption5.getRight(), tvOption5.getBottom());
                        textView = tvOption5;
                        textView.setText(optionList.get(i).getOption());
                        break;
                    case 5:
                        lp = (MarginLayoutParams) tvOption6.getLayoutParams();
                        rect = new Rect(tvOption6.getLeft(), tvOption6.getTop(), tvOption6.getRight(), tvOption6.getBottom());
                        textView = tvOption6;
                        textView.setText(optionList.get(i).getOption());
                        break;
                    case 6:
                        lp = (MarginLayoutParams) tvOption7.getLayoutParams();
                        rect = new Rect(tvOption7.getLeft(), tvOption7.getTop(), tvOption7.getRight(), tvOption7.getBottom());
                        textView = tvOption7;
                        textView.setText(optionList.get(i).getOption());
                        break;
                    case 7:
                        lp = (MarginLayoutParams) tvOption8.getLayoutParams();
                        rect = new Rect(tvOption8.getLeft(), tvOption8.getTop(), tvOption8.getRight(), tvOption8.getBottom());
                        textView = tvOption8;
                        textView.setText(optionList.get(i).getOption());
                        break;
                    case 8:
                        lp = (MarginLayoutParams) tvOption9.getLayoutParams();
                        rect = new Rect(tvOption9.getLeft(), tvOption9.getTop(), tvOption9.getRight(), tvOption9.getBottom());
                        textView = tvOption9;
                        textView.setText(optionList.get(i).getOption());
                        break;
                    case 9:
                        lp = (MarginLayoutParams) tvOption10.getLayoutParams();
                        rect = new Rect(tvOption10.getLeft(), tvOption10.getTop(), tvOption10.getRight(), tvOption10.getBottom());
                        textView = tvOption10;
                        textView.setText(optionList.get(i).getOption());
                        break;
                }
                // The margin is stored rather than getTop because rows are moved by setting their
                // margin.
                int initTop = lp.topMargin;
                topList.add(initTop);
                optionRectList.add(rect);
            }
        }

        // Each slot initially holds its own row, so getOrder returns 0, 1, 2, … until something is
        // dragged.
        if(textViewMap.size() == 0) {
            if (size > 0) {
                textViewMap.put(0, tvOption1);
            }
            if (size > 1) {
                textViewMap.put(1, tvOption2);
            }
            if (size > 2) {
                textViewMap.put(2, tvOption3);
            }
            if (size > 3) {
                textViewMap.put(3, tvOption4);
            }
            if (size > 4) {
                textViewMap.put(4, tvOption5);
            }
            if (size > 5) {
                textViewMap.put(5, tvOption6);
            }
            if (size > 6) {
                textViewMap.put(6, tvOption7);
            }
            if (size > 7) {
                textViewMap.put(7, tvOption8);
            }
            if (size > 8) {
                textViewMap.put(8, tvOption9);
            }
            if (size > 9) {
                textViewMap.put(9, tvOption10);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These ten references are fixed here and later used to identify rows in getOrder;
        // initPosition reads them, so inflation has to finish first.
        tvOption1 = (TextView) findViewById(R.id.tv_option1);
        tvOption2 = (TextView) findViewById(R.id.tv_option2);
        tvOption3 = (TextView) findViewById(R.id.tv_option3);
        tvOption4 = (TextView) findViewById(R.id.tv_option4);
        tvOption5 = (TextView) findViewById(R.id.tv_option5);
        tvOption6 = (TextView) findViewById(R.id.tv_option6);
        tvOption7 = (TextView) findViewById(R.id.tv_option7);
        tvOption8 = (TextView) findViewById(R.id.tv_option8);
        tvOption9 = (TextView) findViewById(R.id.tv_option9);
        tvOption10 = (TextView) findViewById(R.id.tv_option10);

    }

}
