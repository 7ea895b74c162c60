/*
 * Binds and releases the two annotated views of the badge list header holder. The constructor
 * looks up the student RecyclerView and the tv_diandain text view in the source view and stores
 * them on the target, and unbind clears both fields again.
 */
package com.jalnebex.ddlr.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnebex.ddlr.phone.R;

public class FavourateAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private FavourateAdapter.TopViewHolder target;

  @UiThread
  public FavourateAdapter$TopViewHolder_ViewBinding(FavourateAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted field
    // name goes into that error.
    target.recyclerViewStudent = Utils.findRequiredViewAsType(source, R.id.recycler_view_student, "field 'recyclerViewStudent'", RecyclerView.class);
    target.tvDiandain = Utils.findRequiredViewAsType(source, R.id.tv_diandain, "field 'tvDiandain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourateAdapter.TopViewHolder target = this.target;
    // A second unbind fails here because the first one nulled target, so the bindings can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewStudent = null;
    target.tvDiandain = null;
  }
}
