/*
 * Wires Guide1Fragment to its layout. It assigns imgGuide and tvJump from the source view and
 * makes a click on tv_jump call jump. unbind reverses each step, nulling the fields and removing
 * the click listener, and may be called only once.
 */
package com.jalnebex.ddlr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnebex.ddlr.phone.R;

public class Guide1Fragment_ViewBinding implements Unbinder {
  private Guide1Fragment target;

  /**
   * Kept apart from target.tvJump so that unbind can still remove the listener after the target
   * reference has been dropped.
   */
  private View tvJumpView;

  @UiThread
  public Guide1Fragment_ViewBinding(final Guide1Fragment target, View source) {
    this.target = target;

    View view;
    target.imgGuide = Utils.findRequiredViewAsType(source, R.id.img_guide, "field 'imgGuide'", ImageView.class);
    // The lookup message names both the field and the method, because a missing tv_jump view
    // breaks both bindings.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'jump'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // handling the current one, so a quick double tap calls jump once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Guide1Fragment target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGuide = null;
    target.tvJump = null;

    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
