/*
 * Full-screen popup that shows only its inflated layout, with no data set from code, and dismisses
 * when its root view is tapped. All three constructors end in the three-argument one, which sets
 * the size and the content.
 */
package com.jalnebex.ddlr.activity.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalnebex.ddlr.phone.R;

/**
 * 点亮徽章成功
 */
public class LightBadgeSuccessPopup extends PopupWindow {

    public LightBadgeSuccessPopup(Context context) {
        this(context, null);
    }

    public LightBadgeSuccessPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightBadgeSuccessPopup(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_light_badge_success_layout, null);
        setContentView(view);

        // The listener is on the root view of the inflated layout, so a tap there closes the
        // popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
