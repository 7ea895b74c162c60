/*
 * Binds MyMileStoneActivity's annotated view fields and back click from a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity's decor view as that root.
 * Lookups fail fast when a view is missing or of the wrong type, and the title-back view is kept
 * so its listener can be removed on unbind.
 */
package com.jalnebex.ddlr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnebex.ddlr.phone.R;
import com.mingle.widget.LoadingView;

public class MyMileStoneActivity_ViewBinding implements Unbinder {
    private MyMileStoneActivity target;

    /**
     * Kept separately so unbind can remove the click listener after the target's field is cleared.
     */
    private View llTitleBackView;

    @UiThread
    public MyMileStoneActivity_ViewBinding(MyMileStoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMileStoneActivity_ViewBinding(final MyMileStoneActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing from the layout or
        // the view is of the wrong type.
        target.recyclerMilestone = Utils.findRequiredViewAsType(source, R.id.recycler_milestone, "field 'recyclerMilestone'", RecyclerView.class);
        target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'back'");
        target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
        llTitleBackView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so back
        // is not called twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.imgFish = Utils.findRequiredViewAsType(source, R.id.img_fish, "field 'imgFish'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMileStoneActivity target = this.target;
        // Nulling target makes a second unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerMilestone = null;
        target.loadView = null;
        target.llTitleBack = null;
        target.tvItemTitle = null;
        target.imgLeft = null;
        target.imgRight = null;
        target.imgFish = null;

        // Removing the listener stops a later click from calling back() on a released activity.
        llTitleBackView.setOnClickListener(null);
        llTitleBackView = null;
    }
}
