/*
 * Connects MoreAnswerErrorFragment's annotated fields and click methods to a view tree, and unbind
 * reverses the connection. The constructor finds each view by id, casts it to the field's type and
 * stores it on the fragment. Five of the views also get click listeners that call lastQuestion,
 * nextQuestion, backToMyBookList or feedBack. Those five are kept in fields of their own so that
 * unbind can remove their listeners. The fragment creates a binding through ButterKnife.bind in
 * onCreateView and releases it with unbind in onDestroyView, so each created view has one binding,
 * released once.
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
import com.mingle.widget.LoadingView;

public class MoreAnswerErrorFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MoreAnswerErrorFragment target;

  /**
   * Title bar back view, kept so that unbind can detach its listener.
   */
  private View view2131230899;

  /**
   * Previous-question view, kept so that unbind can detach its listener.
   */
  private View view2131230952;

  /**
   * Next-question view, kept so that unbind can detach its listener.
   */
  private View view2131230953;

  /**
   * Back-to-booklist text view, kept so that unbind can detach its listener.
   */
  private View view2131231043;

  /**
   * Feedback text view, kept so that unbind can detach its listener.
   */
  private View view2131230808;

  /**
   * Touches views, so it must run on the main thread. Every lookup is required, so a layout
   * missing any of these ids fails here with a message naming the field.
   */
  @UiThread
  public MoreAnswerErrorFragment_ViewBinding(final MoreAnswerErrorFragment target, View source) {
    this.target = target;

    View view;
    // Views that carry a click listener are fetched untyped first, so the same View can both get
    // the listener and be cast into its field; the other views use the typed lookup directly.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'lastQuestion'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    view2131230899 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released, then calls lastQuestion on the captured fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastQuestion();
      }
    });
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.tvStyleSingleSelect = Utils.findRequiredViewAsType(source, R.id.tv_style_single_select, "field 'tvStyleSingleSelect'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llLayoutQuestion = Utils.findRequiredViewAsType(source, R.id.ll_layout_question, "field 'llLayoutQuestion'", LinearLayout.class);
    target.tvOption1 = Utils.findRequiredViewAsType(source, R.id.tv_option1, "field 'tvOption1'", TextView.class);
    target.tvOption2 = Utils.findRequiredViewAsType(source, R.id.tv_option2, "field 'tvOption2'", TextView.class);
    target.tvOption3 = Utils.findRequiredViewAsType(source, R.id.tv_option3, "field 'tvOption3'", TextView.class);
    target.tvOption4 = Utils.findRequiredViewAsType(source, R.id.tv_option4, "field 'tvOption4'", TextView.class);
    target.tvOption5 = Utils.findRequiredViewAsType(source, R.id.tv_option5, "field 'tvOption5'", TextView.class);
    target.tvOption6 = Utils.findRequiredViewAsType(source, R.id.tv_option6, "field 'tvOption6'", TextView.class);
    target.tvOption7 = Utils.findRequiredViewAsType(source, R.id.tv_option7, "field 'tvOption7'", TextView.class);
    target.tvOption8 = Utils.findRequiredViewAsType(source, R.id.tv_option8, "field 'tvOption8'", TextView.class);
    target.tvOption9 = Utils.findRequiredViewAsType(source, R.id.tv_option9, "field 'tvOption9'", TextView.class);
    target.tvOption10 = Utils.findRequiredViewAsType(source, R.id.tv_option10, "field 'tvOption10'", TextView.class);
    target.llLayoutOption = Utils.findRequiredViewAsType(source, R.id.ll_layout_option, "field 'llLayoutOption'", LinearLayout.class);
    target.tvRightOption1 = Utils.findRequiredViewAsType(source, R.id.tv_right_option1, "field 'tvRightOption1'", TextView.class);
    target.tvRightOption2 = Utils.findRequiredViewAsType(source, R.id.tv_right_option2, "field 'tvRightOption2'", TextView.class);
    target.tvRightOption3 = Utils.findRequiredViewAsType(source, R.id.tv_right_option3, "field 'tvRightOption3'", TextView.class);
    target.tvRightOption4 = Utils.findRequiredViewAsType(source, R.id.tv_right_option4, "field 'tvRightOption4'", TextView.class);
    target.tvRightOption5 = Utils.findRequiredViewAsType(source, R.id.tv_right_option5, "field 'tvRightOption5'", TextView.class);
    target.tvRightOption6 = Utils.findRequiredViewAsType(source, R.id.tv_right_option6, "field 'tvRightOption6'", TextView.class);
    target.tvRightOption7 = Utils.findRequiredViewAsType(source, R.id.tv_right_option7, "field 'tvRightOption7'", TextView.class);
    target.tvRightOption8 = Utils.findRequiredViewAsType(source, R.id.tv_right_option8, "field 'tvRightOption8'", TextView.class);
    target.tvRightOption9 = Utils.findRequiredViewAsType(source, R.id.tv_right_option9, "field 'tvRightOption9'", TextView.class);
    target.tvRightOption10 = Utils.findRequiredViewAsType(source, R.id.tv_right_option10, "field 'tvRightOption10'", TextView.class);
    target.llLayoutRightOption = Utils.findRequiredViewAsType(source, R.id.ll_layout_right_option, "field 'llLayoutRightOption'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The previous-question button calls the same lastQuestion as the title back area, matching
    // the two ids in the fragment's @OnClick.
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
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    // setOnClickListener makes this view clickable; after a successful send, the fragment's own
    // setClickable(false) is what stops further feedBack calls.
    view = Utils.findRequiredView(source, R.id.feed_back_tv, "field 'feedBackTv' and method 'feedBack'");
    target.feedBackTv = Utils.castView(view, R.id.feed_back_tv, "field 'feedBackTv'", TextView.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    // Only tv_back_to_booklist is wired to backToMyBookList; initView just shows or hides this
    // container.
    target.rlBackToBooklist = Utils.findRequiredViewAsType(source, R.id.rl_back_to_booklist, "field 'rlBackToBooklist'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreAnswerErrorFragment target = this.target;
    // Clearing target before the fields means a repeated unbind throws here instead of running the
    // clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree until the next
    // binding fills them again.
    target.llTitleBack = null;
    target.tvItemTitle = null;
    target.tvQuestionName = null;
    target.tvStyleSingleSelect = null;
    target.tvQuestion = null;
    target.llLayoutQuestion = null;
    target.tvOption1 = null;
    target.tvOption2 = null;
    target.tvOption3 = null;
    target.tvOption4 = null;
    target.tvOption5 = null;
    target.tvOption6 = null;
    target.tvOption7 = null;
    target.tvOption8 = null;
    target.tvOption9 = null;
    target.tvOption10 = null;
    target.llLayoutOption = null;
    target.tvRightOption1 = null;
    target.tvRightOption2 = null;
    target.tvRightOption3 = null;
    target.tvRightOption4 = null;
    target.tvRightOption5 = null;
    target.tvRightOption6 = null;
    target.tvRightOption7 = null;
    target.tvRightOption8 = null;
    target.tvRightOption9 = null;
    target.tvRightOption10 = null;
    target.llLayoutRightOption = null;
    target.scrollView = null;
    target.rlLastQuestion = null;
    target.rlNextQuestion = null;
    target.tvBackToBooklist = null;
    target.tvPrompt = null;
    target.loadingView = null;
    target.feedBackTv = null;
    target.rlBackToBooklist = null;

    // Each anonymous listener captures the fragment, so removing it also drops that reference from
    // the kept view.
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
