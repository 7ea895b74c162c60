/*
 * Binds MainActivity's bottom-bar views and pager to its annotated fields and wires the four bar
 * entries to bottomSelect. The constructor looks up each view by id in a source view and casts it
 * to the field's type. It also stores the four clickable layouts so that unbind can later remove
 * their listeners. ButterKnife.bind(this) in MainActivity returns this binder, and MainActivity
 * calls unbind in onDestroy. unbind nulls every bound field and detaches the listeners, and a
 * second unbind throws.
 */
package com.jalnebex.ddlr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnebex.ddlr.phone.R;
import com.example.zywedgitlibrary.viewpager.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks that the bindings were cleared.
   */
  private MainActivity target;

  /**
   * Kept apart from the target's field so unbind can still clear this view's listener after the
   * target's fields are nulled.
   */
  private View bottomHomeLayoutView;

  private View bottomFindLayoutView;

  private View bottomBookstoreLayoutView;

  private View bottomMyLayoutView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the given description in its message, when the id is absent
    // or the view has another type. The layout and the field types must therefore match.
    target.bottomHomeImg = Utils.findRequiredViewAsType(source, R.id.bottom_home_img, "field 'bottomHomeImg'", ImageView.class);
    target.bottomIndexTv = Utils.findRequiredViewAsType(source, R.id.bottom_index_tv, "field 'bottomIndexTv'", TextView.class);
    // findRequiredView followed by castView is used for entries that need both the field and a
    // click listener, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.bottom_home_layout, "field 'bottomHomeLayout' and method 'bottomSelect'");
    target.bottomHomeLayout = Utils.castView(view, R.id.bottom_home_layout, "field 'bottomHomeLayout'", LinearLayout.class);
    bottomHomeLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, then passes the
    // clicked view to bottomSelect, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bottomSelect(clickedView);
      }
    });
    target.bottomFindImg = Utils.findRequiredViewAsType(source, R.id.bottom_find_img, "field 'bottomFindImg'", ImageView.class);
    target.bottomFindTv = Utils.findRequiredViewAsType(source, R.id.bottom_find_tv, "field 'bottomFindTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_find_layout, "field 'bottomFindLayout' and method 'bottomSelect'");
    target.bottomFindLayout = Utils.castView(view, R.id.bottom_find_layout, "field 'bottomFindLayout'", LinearLayout.class);
    bottomFindLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bottomSelect(clickedView);
      }
    });
    target.bottomBookstoreImg = Utils.findRequiredViewAsType(source, R.id.bottom_bookstore_img, "field 'bottomBookstoreImg'", ImageView.class);
    target.bottomBookstoreTv = Utils.findRequiredViewAsType(source, R.id.bottom_bookstore_tv, "field 'bottomBookstoreTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_bookstore_layout, "field 'bottomBookstoreLayout' and method 'bottomSelect'");
    target.bottomBookstoreLayout = Utils.castView(view, R.id.bottom_bookstore_layout, "field 'bottomBookstoreLayout'", LinearLayout.class);
    bottomBookstoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bottomSelect(clickedView);
      }
    });
    target.bottomMyImg = Utils.findRequiredViewAsType(source, R.id.bottom_my_img, "field 'bottomMyImg'", ImageView.class);
    target.bottomMyTv = Utils.findRequiredViewAsType(source, R.id.bottom_my_tv, "field 'bottomMyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_my_layout, "field 'bottomMyLayout' and method 'bottomSelect'");
    target.bottomMyLayout = Utils.castView(view, R.id.bottom_my_layout, "field 'bottomMyLayout'", LinearLayout.class);
    bottomMyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bottomSelect(clickedView);
      }
    });
    // This is the layout that showOrHideBottom resizes.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Fails fast on a second call instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above.
    this.target = null;

    target.bottomHomeImg = null;
    target.bottomIndexTv = null;
    target.bottomHomeLayout = null;
    target.bottomFindImg = null;
    target.bottomFindTv = null;
    target.bottomFindLayout = null;
    target.bottomBookstoreImg = null;
    target.bottomBookstoreTv = null;
    target.bottomBookstoreLayout = null;
    target.bottomMyImg = null;
    target.bottomMyTv = null;
    target.bottomMyLayout = null;
    target.bottomLayout = null;
    target.line = null;
    target.viewPager = null;

    // Removing the listeners drops the references they hold to the activity.
    bottomHomeLayoutView.setOnClickListener(null);
    bottomHomeLayoutView = null;
    bottomFindLayoutView.setOnClickListener(null);
    bottomFindLayoutView = null;
    bottomBookstoreLayoutView.setOnClickListener(null);
    bottomBookstoreLayoutView = null;
    bottomMyLayoutView.setOnClickListener(null);
    bottomMyLayoutView = null;
  }
}
