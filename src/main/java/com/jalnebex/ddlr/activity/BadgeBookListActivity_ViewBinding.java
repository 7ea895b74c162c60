/*
 * Connects BadgeBookListActivity to its layout. The constructor looks up each view by id under a
 * root view, casts it to the field's declared type and stores it in the activity. It also attaches
 * click listeners to five of those views that call the activity's matching handlers, and keeps
 * those five views here so unbind can detach them. unbind nulls every bound field and may run only
 * once.
 */
package com.jalnebex.ddlr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.widget.MyViewPager;
import com.mingle.widget.LoadingView;

public class BadgeBookListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private BadgeBookListActivity target;

  /**
   * Kept only so unbind can remove the click listener on ll_title_back; the next four fields do
   * the same for the other clickable views.
   */
  private View view2131230899;

  private View view2131230880;

  private View view2131231167;

  private View view2131231168;

  private View view2131230883;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window. setContentView must have run before this, or the required lookups fail.
   */
  @UiThread
  public BadgeBookListActivity_ViewBinding(BadgeBookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BadgeBookListActivity_ViewBinding(final BadgeBookListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method when the id
    // is missing, so a layout lacking any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'back'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    view2131230899 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick calls the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // findRequiredViewAsType does the lookup and the cast together; a view of another type also
    // fails with the quoted name.
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.rlBadge = Utils.findRequiredViewAsType(source, R.id.rl_badge, "field 'rlBadge'", RelativeLayout.class);
    target.tvBadgeDetail = Utils.findRequiredViewAsType(source, R.id.tv_badge_detail, "field 'tvBadgeDetail'", TextView.class);
    target.tvExpandAll = Utils.findRequiredViewAsType(source, R.id.tv_expand_all, "field 'tvExpandAll'", TextView.class);
    target.imgExpandAll = Utils.findRequiredViewAsType(source, R.id.img_expand_all, "field 'imgExpandAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_expand_all, "field 'llExpandAll' and method 'expandTextView'");
    target.llExpandAll = Utils.castView(view, R.id.ll_expand_all, "field 'llExpandAll'", LinearLayout.class);
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandTextView();
      }
    });
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
    target.tvDiandain = Utils.findRequiredViewAsType(source, R.id.tv_diandain, "field 'tvDiandain'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llViewTitle = Utils.findRequiredViewAsType(source, R.id.ll_view_title, "field 'llViewTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_book, "field 'tvSelectBook' and method 'selectBook'");
    target.tvSelectBook = Utils.castView(view, R.id.tv_select_book, "field 'tvSelectBook'", TextView.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_student, "field 'tvSelectStudent' and method 'selectStudent'");
    target.tvSelectStudent = Utils.castView(view, R.id.tv_select_student, "field 'tvSelectStudent'", TextView.class);
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectStudent();
      }
    });
    // The layout must hold a MyViewPager at this id for the cast to succeed.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    target.tvLableLighted = Utils.findRequiredViewAsType(source, R.id.tv_lable_lighted, "field 'tvLableLighted'", TextView.class);
    target.tvGoToLight = Utils.findRequiredViewAsType(source, R.id.tv_go_to_light, "field 'tvGoToLight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_to_light, "field 'llGoToLight' and method 'goToLight'");
    target.llGoToLight = Utils.castView(view, R.id.ll_go_to_light, "field 'llGoToLight'", LinearLayout.class);
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToLight();
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadingView.class);
    target.imgBadgeLogo = Utils.findRequiredViewAsType(source, R.id.img_badge_logo, "field 'imgBadgeLogo'", ImageView.class);
    target.tvLightPeople = Utils.findRequiredViewAsType(source, R.id.tv_light_people, "field 'tvLightPeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeBookListActivity target = this.target;
    // A second unbind throws instead of clearing twice. target is set to null first, which marks
    // the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that reads a bound field gets null.
    target.llTitleBack = null;
    target.tvItemTitle = null;
    target.rlBadge = null;
    target.tvBadgeDetail = null;
    target.tvExpandAll = null;
    target.imgExpandAll = null;
    target.llExpandAll = null;
    target.imgFace = null;
    target.tvDiandain = null;
    target.recyclerView = null;
    target.llViewTitle = null;
    target.tvSelectBook = null;
    target.tvSelectStudent = null;
    target.viewPager = null;
    target.tvLableLighted = null;
    target.tvGoToLight = null;
    target.llGoToLight = null;
    target.rlRoot = null;
    target.loadView = null;
    target.imgBadgeLogo = null;
    target.tvLightPeople = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // handlers.
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
  }
}
