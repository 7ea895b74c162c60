/*
 * Connects AppointBookFragment's tvPrompt and bookRecyclerview fields to views in the inflated
 * layout and clears them again on unbind. The constructor looks up each id in source and fails
 * with an exception if a view is missing or has the wrong type. Each binding can be unbound only
 * once.
 */
package com.jalnebex.ddlr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnebex.ddlr.phone.R;

public class AppointBookFragment_ViewBinding implements Unbinder {
  private AppointBookFragment target;

  @UiThread
  public AppointBookFragment_ViewBinding(AppointBookFragment target, View source) {
    this.target = target;

    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.bookRecyclerview = Utils.findRequiredViewAsType(source, R.id.book_recyclerview, "field 'bookRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointBookFragment target = this.target;
    // A null target marks a binding that has already been unbound, so a second unbind call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrompt = null;
    target.bookRecyclerview = null;
  }
}
