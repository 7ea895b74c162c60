/*
 * Connects OrderAnswerErrorFragment to its layout: the constructor looks up each required view in
 * the source view, casts it to the field's type and assigns it to the fragment, and for five views
 * also attaches a click listener that calls the matching fragment method. unbind undoes this by
 * nulling the fragment's fields and removing those listeners. The fragment reaches the constructor
 * through ButterKnife.bind in onCreateView and calls unbind from onDestroyView, once per created
 * view.
 */
package com.jalnebex.ddlr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnebex.ddlr.phone.R;
import com.example.zywedgitlibrary.WrapContentListView;
import com.mingle.widget.LoadingView;

public class OrderAnswerErrorFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private OrderAnswerErrorFragment target;

  /**
   * Holds the ll_title_back view so unbind can remove its listener from the same view; the next
   * four fields do the same for rl_last_question, rl_next_question, tv_back_to_booklist and
   * feed_back_tv.
   */
  private View view2131230899;

  private View view2131230952;

  private View view2131230953;

  private View view2131231043;

  private View view2131230808;

  @UiThread
  public OrderAnswerErrorFragment_ViewBinding(final OrderAnswerErrorFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the given field and method when the id is
    // missing, so a layout lacking any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'lastQuestion'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    view2131230899 = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a double tap
    // does not call the fragment method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastQuestion();
      }
    });
    // Every lookup must succeed before onCreateView goes on to initData, which writes into these
    // fields.
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.tvStyleSingleSelect = Utils.findRequiredViewAsType(source, R.id.tv_style_single_select, "field 'tvStyleSingleSelect'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llLayoutQuestion = Utils.findRequiredViewAsType(source, R.id.ll_layout_question, "field 'llLayoutQuestion'", LinearLayout.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tv_last_name, "field 'tvLastName'", TextView.class);
    target.orderOptionLv = Utils.findRequiredViewAsType(source, R.id.order_option_lv, "field 'orderOptionLv'", WrapContentListView.class);
    target.llLayoutOption = Utils.findRequiredViewAsType(source, R.id.ll_layout_option, "field 'llLayoutOption'", LinearLayout.class);
    target.tvFirstRightName = Utils.findRequiredViewAsType(source, R.id.tv_first_right_name, "field 'tvFirstRightName'", TextView.class);
    target.tvLastRightName = Utils.findRequiredViewAsType(source, R.id.tv_last_right_name, "field 'tvLastRightName'", TextView.class);
    target.orderOptionRightLv = Utils.findRequiredViewAsType(source, R.id.order_option_right_lv, "field 'orderOptionRightLv'", WrapContentListView.class);
    target.llLayoutRightOption = Utils.findRequiredViewAsType(source, R.id.ll_layout_right_option, "field 'llLayoutRightOption'", LinearLayout.class);
    // rl_last_question calls the same lastQuestion method as the title back button.
    view = Utils.findRequiredView(source, R.id.rl_last_question, "field 'rlLastQuestion' and method 'lastQuestion'");
    target.rlLastQuestion = Utils.castView(view, R.id.rl_last_question, "field 'rlLastQuestion'", RelativeLayout.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next_question, "field 'rlNextQuestion' and method 'nextQuestion'");
    target.rlNextQuestion = Utils.castView(view, R.id.rl_next_question, "field 'rlNextQuestion'", RelativeLayout.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_to_booklist, "field 'tvBackToBooklist' and method 'backToMyBookList'");
    target.tvBackToBooklist = Utils.castView(view, R.id.tv_back_to_booklist, "field 'tvBackToBooklist'", TextView.class);
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToMyBookList();
      }
    });
    // Views without a click method are found and cast in one step by findRequiredViewAsType.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    // feed_back_tv gets both the feedBackTv field and the feedBack listener; the fragment calls
    // setClickable(false) on it after a successful report.
    view = Utils.findRequiredView(source, R.id.feed_back_tv, "field 'feedBackTv' and method 'feedBack'");
    target.feedBackTv = Utils.castView(view, R.id.feed_back_tv, "field 'feedBackTv'", TextView.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    target.rlBackToBooklist = Utils.findRequiredViewAsType(source, R.id.rl_back_to_booklist, "field 'rlBackToBooklist'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAnswerErrorFragment target = this.target;
    // Clearing target first makes any later call to unbind throw instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvItemTitle = null;
    target.tvQuestionName = null;
    target.tvStyleSingleSelect = null;
    target.tvQuestion = null;
    target.llLayoutQuestion = null;
    target.tvFirstName = null;
    target.tvLastName = null;
    target.orderOptionLv = null;
    target.llLayoutOption = null;
    target.tvFirstRightName = null;
    target.tvLastRightName = null;
    target.orderOptionRightLv = null;
    target.llLayoutRightOption = null;
    target.rlLastQuestion = null;
    target.rlNextQuestion = null;
    target.tvBackToBooklist = null;
    target.scrollView = null;
    target.loadingView = null;
    target.feedBackTv = null;
    target.rlBackToBooklist = null;

    // Each stored view has its listener removed, so the views no longer keep references to this
    // binding or the fragment through those listeners.
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
  }
}
