/*
 * Connects MatchAnswerFragment's fields to views in the inflated layout and routes three clicks to
 * the fragment. The constructor looks up each view by id and type, assigns it to the matching
 * field, and attaches debouncing click listeners to the previous, next and commit views that call
 * lastQuestion, nextQuestion and commit. unbind is the reverse: it clears every field it set and
 * detaches those three listeners. It may be called only once; the fragment calls it from
 * onDestroyView.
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
import com.jalnebex.ddlr.widget.MatchOptionLayout;

public class MatchAnswerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is nulled in unbind, which is how a second unbind call is
   * detected.
   */
  private MatchAnswerFragment target;

  /**
   * The three clickable views are kept here because unbind nulls the fragment's fields before it
   * detaches their listeners.
   */
  private View rlLastQuestionView;
  private View rlNextQuestionView;
  private View tvCommitView;

  @UiThread
  public MatchAnswerFragment_ViewBinding(final MatchAnswerFragment target, View source) {
    this.target = target;

    // One local reused for each clickable view, which is needed both as a field value and as a
    // listener host.
    View view;
    // Each required lookup fails with an exception when the id is missing from the layout or the
    // view has a different type, so the layout must provide every view listed here.
    target.tvQuestionId = Utils.findRequiredViewAsType(source, R.id.tv_question_id, "field 'tvQuestionId'", TextView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.progressbarTime = Utils.findRequiredViewAsType(source, R.id.progressbar_time, "field 'progressbarTime'", ProgressBar.class);
    target.tvStyleSingleSelect = Utils.findRequiredViewAsType(source, R.id.tv_style_single_select, "field 'tvStyleSingleSelect'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llLayoutQuestion = Utils.findRequiredViewAsType(source, R.id.ll_layout_question, "field 'llLayoutQuestion'", LinearLayout.class);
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
    target.llRightLayoutOption = Utils.findRequiredViewAsType(source, R.id.ll_right_layout_option, "field 'llRightLayoutOption'", LinearLayout.class);
    target.tvLeftOption1 = Utils.findRequiredViewAsType(source, R.id.tv_left_option1, "field 'tvLeftOption1'", TextView.class);
    target.tvLeftOption2 = Utils.findRequiredViewAsType(source, R.id.tv_left_option2, "field 'tvLeftOption2'", TextView.class);
    target.tvLeftOption3 = Utils.findRequiredViewAsType(source, R.id.tv_left_option3, "field 'tvLeftOption3'", TextView.class);
    target.tvLeftOption4 = Utils.findRequiredViewAsType(source, R.id.tv_left_option4, "field 'tvLeftOption4'", TextView.class);
    target.tvLeftOption5 = Utils.findRequiredViewAsType(source, R.id.tv_left_option5, "field 'tvLeftOption5'", TextView.class);
    target.tvLeftOption6 = Utils.findRequiredViewAsType(source, R.id.tv_left_option6, "field 'tvLeftOption6'", TextView.class);
    target.tvLeftOption7 = Utils.findRequiredViewAsType(source, R.id.tv_left_option7, "field 'tvLeftOption7'", TextView.class);
    target.tvLeftOption8 = Utils.findRequiredViewAsType(source, R.id.tv_left_option8, "field 'tvLeftOption8'", TextView.class);
    target.tvLeftOption9 = Utils.findRequiredViewAsType(source, R.id.tv_left_option9, "field 'tvLeftOption9'", TextView.class);
    target.tvLeftOption10 = Utils.findRequiredViewAsType(source, R.id.tv_left_option10, "field 'tvLeftOption10'", TextView.class);
    target.llLeftLayoutOption = Utils.findRequiredViewAsType(source, R.id.ll_left_layout_option, "field 'llLeftLayoutOption'", LinearLayout.class);
    target.matchOptionRlayout = Utils.findRequiredViewAsType(source, R.id.match_option_rlayout, "field 'matchOptionRlayout'", MatchOptionLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The clickable views are found once and cast separately so the same view serves as both the
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.rl_last_question, "field 'rlLastQuestion' and method 'lastQuestion'");
    target.rlLastQuestion = Utils.castView(view, R.id.rl_last_question, "field 'rlLastQuestion'", RelativeLayout.class);
    rlLastQuestionView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next_question, "field 'rlNextQuestion' and method 'nextQuestion'");
    target.rlNextQuestion = Utils.castView(view, R.id.rl_next_question, "field 'rlNextQuestion'", RelativeLayout.class);
    rlNextQuestionView = view;
    // Routes to nextQuestion, which saves the current match map before moving on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // Routes to commit, which saves the current match map and then asks the activity to commit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // These two are bound last; onReciveMsg writes to them on every timer event.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgClock = Utils.findRequiredViewAsType(source, R.id.img_clock, "field 'imgClock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchAnswerFragment target = this.target;
    // Throws on a second call, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that even if a later step fails, a repeat call is still
    // refused.
    this.target = null;

    // After these resets any fragment code that touches a bound view would hit null, so no timer
    // event or click should reach the fragment after unbind.
    target.tvQuestionId = null;
    target.tvQuestionName = null;
    target.progressbarTime = null;
    target.tvStyleSingleSelect = null;
    target.tvQuestion = null;
    target.llLayoutQuestion = null;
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
    target.llRightLayoutOption = null;
    target.tvLeftOption1 = null;
    target.tvLeftOption2 = null;
    target.tvLeftOption3 = null;
    target.tvLeftOption4 = null;
    target.tvLeftOption5 = null;
    target.tvLeftOption6 = null;
    target.tvLeftOption7 = null;
    target.tvLeftOption8 = null;
    target.tvLeftOption9 = null;
    target.tvLeftOption10 = null;
    target.llLeftLayoutOption = null;
    target.matchOptionRlayout = null;
    target.scrollView = null;
    target.rlLastQuestion = null;
    target.rlNextQuestion = null;
    target.tvCommit = null;
    target.tvTime = null;
    target.imgClock = null;

    // Listeners are detached through the saved references because the fragment's own fields are
    // already null; this stops clicks from calling into the fragment after unbinding.
    rlLastQuestionView.setOnClickListener(null);
    rlLastQuestionView = null;
    rlNextQuestionView.setOnClickListener(null);
    rlNextQuestionView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
