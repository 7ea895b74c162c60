/*
 * Wires MyBadgeActivity's @BindView fields and @OnClick methods to the views of a layout and
 * undoes that wiring on unbind. The constructor looks up each view by id, failing if a view is
 * missing or of the wrong type. It attaches debounced click listeners that call back() and
 * lightBadge(). The two clickable views are kept in fields so that unbind can remove their
 * listeners, and unbind may be called only once.
 */
package com.jalnebex.ddlr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnebex.ddlr.phone.R;
import com.mingle.widget.LoadingView;

public class MyBadgeActivity_ViewBinding implements Unbinder {
  private MyBadgeActivity target;

  private View view2131230899;

  private View view2131231063;

  @UiThread
  public MyBadgeActivity_ViewBinding(MyBadgeActivity target) {
    // When only the activity is given, views are searched from its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBadgeActivity_ViewBinding(final MyBadgeActivity target, View source) {
    this.target = target;

    View view;
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'back'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    view2131230899 = view;
    // The debounced listener ignores repeated taps arriving in quick succession, so a double tap
    // does not call back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.rvBadgeList = Utils.findRequiredViewAsType(source, R.id.rv_badge_list, "field 'rvBadgeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_to_light, "field 'tvGoToLight' and method 'lightBadge'");
    target.tvGoToLight = Utils.castView(view, R.id.tv_go_to_light, "field 'tvGoToLight'", TextView.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lightBadge();
      }
    });
    target.llSpacePage = Utils.findRequiredViewAsType(source, R.id.ll_space_page, "field 'llSpacePage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBadgeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.llTitleBack = null;
    target.tvItemTitle = null;
    target.rvBadgeList = null;
    target.tvGoToLight = null;
    target.llSpacePage = null;

    // Removing the listeners drops their references back to the activity, and the view fields are
    // then released as well.
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
  }
}
