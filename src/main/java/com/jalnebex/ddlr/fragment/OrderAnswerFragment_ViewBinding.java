/*
 * Connects OrderAnswerFragment's annotated fields and click methods to the views of its inflated
 * layout. The constructor looks up every view by id in source, checks its type, and assigns it to
 * the fragment's field. The three clickable views get debounced listeners that call lastQuestion,
 * nextQuestion and commit. unbind reverses all of this and can run only once; the fragment reaches
 * it through the Unbinder that ButterKnife.bind returns.
 */
package com.jalnebex.ddlr.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.widget.OrderOptionLayout;

public class OrderAnswerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared and makes a second unbind fail.
   */
  private OrderAnswerFragment target;

  /**
   * The clickable views are kept here as well because unbind nulls the target's fields before it
   * clears the listeners.
   */
  private View rlLastQuestionView;
  private View rlNextQuestionView;
  private View tvCommitView;

  @UiThread
  public OrderAnswerFragment_ViewBinding(final OrderAnswerFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.tvQuestionId = Utils.findRequiredViewAsType(source, R.id.tv_question_id, "field 'tvQuestionId'", TextView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.progressbarTime = Utils.findRequiredViewAsType(source, R.id.progressbar_time, "field 'progressbarTime'", ProgressBar.class);
    target.tvStyleSingleSelect = Utils.findRequiredViewAsType(source, R.id.tv_style_single_select, "field 'tvStyleSingleSelect'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llLayoutQuestion = Utils.findRequiredViewAsType(source, R.id.ll_layout_question, "field 'llLayoutQuestion'", LinearLayout.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tv_last_name, "field 'tvLastName'", TextView.class);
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
    target.orderOptionLayout = Utils.findRequiredViewAsType(source, R.id.order_option_layout, "field 'orderOptionLayout'", OrderOptionLayout.class);
    target.llLayoutOption = Utils.findRequiredViewAsType(source, R.id.ll_layout_option, "field 'llLayoutOption'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // A plain lookup followed by castView, because this view serves both a field and a click
    // method, and the description names both.
    view = Utils.findRequiredView(source, R.id.rl_last_question, "field 'rlLastQuestion' and method 'lastQuestion'");
    target.rlLastQuestion = Utils.castView(view, R.id.rl_last_question, "field 'rlLastQuestion'", RelativeLayout.class);
    rlLastQuestionView = view;
    // The anonymous listener captures target, so the fragment stays reachable from the view until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next_question, "field 'rlNextQuestion' and method 'nextQuestion'");
    target.rlNextQuestion = Utils.castView(view, R.id.rl_next_question, "field 'rlNextQuestion'", RelativeLayout.class);
    rlNextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgClock = Utils.findRequiredViewAsType(source, R.id.img_clock, "field 'imgClock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAnswerFragment target = this.target;
    // A second unbind throws rather than clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionId = null;
    target.tvQuestionName = null;
    target.progressbarTime = null;
    target.tvStyleSingleSelect = null;
    target.tvQuestion = null;
    target.llLayoutQuestion = null;
    target.tvPrompt = null;
    target.tvFirstName = null;
    target.tvLastName = null;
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
    target.orderOptionLayout = null;
    target.llLayoutOption = null;
    target.scrollView = null;
    target.rlLastQuestion = null;
    target.rlNextQuestion = null;
    target.tvCommit = null;
    target.tvTime = null;
    target.imgClock = null;

    // Clearing listeners drops the views' references to the fragment and stops clicks from
    // reaching a fragment whose fields are now null.
    rlLastQuestionView.setOnClickListener(null);
    rlLastQuestionView = null;
    rlNextQuestionView.setOnClickListener(null);
    rlNextQuestionView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
