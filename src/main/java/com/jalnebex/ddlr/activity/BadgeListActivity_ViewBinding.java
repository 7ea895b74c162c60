/*
 * Butter Knife view binding for BadgeListActivity. The constructor looks up four views in the
 * source view, which defaults to the window's decor view, and writes them into the activity's
 * fields. It also wires the back layout's click to back() through a debouncing listener. unbind
 * nulls those fields and removes the listener, and a second unbind throws.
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

public class BadgeListActivity_ViewBinding implements Unbinder {
  private BadgeListActivity target;

  /**
   * Holds the clickable view so unbind can detach its listener after the activity's field has been
   * cleared.
   */
  private View view2131230899;

  @UiThread
  public BadgeListActivity_ViewBinding(BadgeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BadgeListActivity_ViewBinding(final BadgeListActivity target, View source) {
    this.target = target;

    View view;
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    // One lookup serves both the field and the click method, so the error text names both if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'back'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeListActivity target = this.target;
    // The first unbind nulls target, so any later call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.llTitleBack = null;
    target.tvItemTitle = null;
    target.recyclerView = null;

    view2131230899.setOnClickListener(null);
    view2131230899 = null;
  }
}
