/*
 * A text view that marks itself selected when pressed and clears that on release or cancel, but
 * always returns false so it never consumes the touch and the gesture goes on to its parent.
 */
package com.jalnebex.ddlr.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class OrderTextView extends AppCompatTextView {

    public OrderTextView(Context context) {
        this(context,null);
    }

    public OrderTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OrderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setSelected(true);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSelected(false);
                break;
        }

        // Declining the event on ACTION_DOWN means this view gets no further events of that
        // gesture; the enclosing layout handles the drag.
        return false;
    }
}
