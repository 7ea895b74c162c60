/*
 * Looks up the views of a match-answer review screen inside a given root view, stores them in
 * fields of the MatchAnswerErrorFragment, and wires five clickable views to fragment methods. The
 * constructor does all lookups in one pass and stops at the first id that is missing or has the
 * wrong type. unbind undoes this by nulling the fragment's view fields and detaching the click
 * listeners, and may run only once per binding. The private View fields let unbind reach the
 * clickable views after the fragment's own references are gone.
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
import com.jalnebex.ddlr.widget.MatchOptionErrorLayout;
import com.jalnebex.ddlr.widget.MatchOptionRightLayout;
import com.mingle.widget.LoadingView;

/**
 * Implements Unbinder so the owner can release the views with a single unbind call without knowing
 * which fields were set.
 */
public class MatchAnswerErrorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private MatchAnswerErrorFragment target;

  /**
   * Holds the same object as target.llTitleBack, so its listener can still be removed after that
   * field is set to null in unbind.
   */
  private View llTitleBackView;

  private View rlLastQuestionView;

  private View rlNextQuestionView;

  private View tvBackToBooklistView;

  private View feedBackTvView;

  /**
   * Must run on the UI thread, because it sets click listeners on live views. source is the root
   * whose subtree holds all the ids below.
   */
  @UiThread
  public MatchAnswerErrorFragment_ViewBinding(final MatchAnswerErrorFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first fetched untyped, then cast into the fragment
    // field, then kept for unbind.
    View view;
    // The quoted text goes into the exception message if the id is absent from source, naming both
    // the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'lastQuestion'");
    // castView throws if the found view is not a LinearLayout, so a layout change to this id fails
    // here instead of at first use.
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackView = view;
    // The debouncing listener ignores a repeat click that arrives before it has re-enabled itself,
    // so a double tap does not call lastQuestion twice. The listener captures target, which is why
    // the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastQuestion();
      }
    });
    // Views without click handlers are found and type-checked in one call and are not kept in
    // private fields, since unbind has no listener to remove from them.
    target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.tvStyleSingleSelect = Utils.findRequiredViewAsType(source, R.id.tv_style_single_select, "field 'tvStyleSingleSelect'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llLayoutQuestion = Utils.findRequiredViewAsType(source, R.id.ll_layout_question, "field 'llLayoutQuestion'", LinearLayout.class);
    // Four blocks follow, each of ten numbered TextViews plus the LinearLayout that holds them.
    // All ten slots are required, so the layout must declare every one even if fewer are shown.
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
    // This first set of option views sits inside a MatchOptionErrorLayout, and the second set sits
    // inside a MatchOptionRightLayout.
    target.matchOptionRlayout = Utils.findRequiredViewAsType(source, R.id.match_option_rlayout, "field 'matchOptionRlayout'", MatchOptionErrorLayout.class);
    target.tvRightRightOption1 = Utils.findRequiredViewAsType(source, R.id.tv_right_right_option1, "field 'tvRightRightOption1'", TextView.class);
    target.tvRightRightOption2 = Utils.findRequiredViewAsType(source, R.id.tv_right_right_option2, "field 'tvRightRightOption2'", TextView.class);
    target.tvRightRightOption3 = Utils.findRequiredViewAsType(source, R.id.tv_right_right_option3, "field 'tvRightRightOption3'", TextView.class);
    target.tvRightRightOption4 = Utils.findRequiredViewAsType(source, R.id.tv_right_right_option4, "field 'tvRightRightOption4'", TextView.class);
    target.tvRightRightOption5 = Utils.findRequiredViewAsType(source, R.id.tv_right_right_option5, "field 'tvRightRightOption5'", TextView.class);
    target.tvRightRightOption6 = Utils.findRequiredViewAsType(source, R.id.tv_right_right_option6, "field 'tvRightRightOption6'", TextView.class);
    target.tvRightRightOption7 = Utils.findRequiredViewAsType(source, R.id.tv_right_right_option7, "field 'tvRightRightOption7'", TextView.class);
    target.tvRightRightOption8 = Utils.findRequiredViewAsType(source, R.id.tv_right_right_option8, "field 'tvRightRightOption8'", TextView.class);
    target.tvRightRightOption9 = Utils.findRequiredViewAsType(source, R.id.tv_right_right_option9, "field 'tvRightRightOption9'", TextView.class);
    target.tvRightRightOption10 = Utils.findRequiredViewAsType(source, R.id.tv_right_right_option10, "field 'tvRightRightOption10'", TextView.class);
    target.llRightLayoutRightOption = Utils.findRequiredViewAsType(source, R.id.ll_right_layout_right_option, "field 'llRightLayoutRightOption'", LinearLayout.class);
    target.tvLeftRightOption1 = Utils.findRequiredViewAsType(source, R.id.tv_left_right_option1, "field 'tvLeftRightOption1'", TextView.class);
    target.tvLeftRightOption2 = Utils.findRequiredViewAsType(source, R.id.tv_left_right_option2, "field 'tvLeftRightOption2'", TextView.class);
    target.tvLeftRightOption3 = Utils.findRequiredViewAsType(source, R.id.tv_left_right_option3, "field 'tvLeftRightOption3'", TextView.class);
    target.tvLeftRightOption4 = Utils.findRequiredViewAsType(source, R.id.tv_left_right_option4, "field 'tvLeftRightOption4'", TextView.class);
    target.tvLeftRightOption5 = Utils.findRequiredViewAsType(source, R.id.tv_left_right_option5, "field 'tvLeftRightOption5'", TextView.class);
    target.tvLeftRightOption6 = Utils.findRequiredViewAsType(source, R.id.tv_left_right_option6, "field 'tvLeftRightOption6'", TextView.class);
    target.tvLeftRightOption7 = Utils.findRequiredViewAsType(source, R.id.tv_left_right_option7, "field 'tvLeftRightOption7'", TextView.class);
    target.tvLeftRightOption8 = Utils.findRequiredViewAsType(source, R.id.tv_left_right_option8, "field 'tvLeftRightOption8'", TextView.class);
    target.tvLeftRightOption9 = Utils.findRequiredViewAsType(source, R.id.tv_left_right_option9, "field 'tvLeftRightOption9'", TextView.class);
    target.tvLeftRightOption10 = Utils.findRequiredViewAsType(source, R.id.tv_left_right_option10, "field 'tvLeftRightOption10'", TextView.class);
    target.llLeftLayoutRightOption = Utils.findRequiredViewAsType(source, R.id.ll_left_layout_right_option, "field 'llLeftLayoutRightOption'", LinearLayout.class);
    // Ends the second block of forty option views. Any slot renamed in the layout must also be
    // renamed both here and in unbind.
    target.matchOptionRightRlayout = Utils.findRequiredViewAsType(source, R.id.match_option_right_rlayout, "field 'matchOptionRightRlayout'", MatchOptionRightLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // rlLastQuestion calls the same lastQuestion handler as llTitleBack, so the back control in
    // the title bar and the previous-question button behave the same.
    view = Utils.findRequiredView(source, R.id.rl_last_question, "field 'rlLastQuestion' and method 'lastQuestion'");
    target.rlLastQuestion = Utils.castView(view, R.id.rl_last_question, "field 'rlLastQuestion'", RelativeLayout.class);
    rlLastQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastQuestion();
      }
    });
    // Clicks here call nextQuestion, stepping forward through the questions.
    view = Utils.findRequiredView(source, R.id.rl_next_question, "field 'rlNextQuestion' and method 'nextQuestion'");
    target.rlNextQuestion = Utils.castView(view, R.id.rl_next_question, "field 'rlNextQuestion'", RelativeLayout.class);
    rlNextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextQuestion();
      }
    });
    // The description string names backToMyBookList, which is also the method the listener below
    // calls.
    view = Utils.findRequiredView(source, R.id.tv_back_to_booklist, "field 'tvBackToBooklist' and method 'backToMyBookList'");
    target.tvBackToBooklist = Utils.castView(view, R.id.tv_back_to_booklist, "field 'tvBackToBooklist'", TextView.class);
    tvBackToBooklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToMyBookList();
      }
    });
    // The loading view is bound like the option views and gets no click handler.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
    // feedBackTv is the last clickable view bound, so it is also the last whose listener unbind
    // detaches.
    view = Utils.findRequiredView(source, R.id.feed_back_tv, "field 'feedBackTv' and method 'feedBack'");
    target.feedBackTv = Utils.castView(view, R.id.feed_back_tv, "field 'feedBackTv'", TextView.class);
    feedBackTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    // Bound last: only the TextView inside it is clickable, and the container itself gets no
    // listener.
    target.rlBackToBooklist = Utils.findRequiredViewAsType(source, R.id.rl_back_to_booklist, "field 'rlBackToBooklist'", RelativeLayout.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version, or the fields and
   * listeners below would stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local first, so the field can be cleared before the fragment's view
    // fields are nulled.
    MatchAnswerErrorFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so that the binding no longer holds the fragment,
    // whatever happens next.
    this.target = null;

    // Nulls each view field set in the constructor, clickable ones included, so the fragment stops
    // referring to a view tree that may outlive it or be discarded.
    target.llTitleBack = null;
    target.tvItemTitle = null;
    target.tvQuestionName = null;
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
    target.tvRightRightOption1 = null;
    target.tvRightRightOption2 = null;
    target.tvRightRightOption3 = null;
    target.tvRightRightOption4 = null;
    target.tvRightRightOption5 = null;
    target.tvRightRightOption6 = null;
    target.tvRightRightOption7 = null;
    target.tvRightRightOption8 = null;
    target.tvRightRightOption9 = null;
    target.tvRightRightOption10 = null;
    target.llRightLayoutRightOption = null;
    target.tvLeftRightOption1 = null;
    target.tvLeftRightOption2 = null;
    target.tvLeftRightOption3 = null;
    target.tvLeftRightOption4 = null;
    target.tvLeftRightOption5 = null;
    target.tvLeftRightOption6 = null;
    target.tvLeftRightOption7 = null;
    target.tvLeftRightOption8 = null;
    target.tvLeftRightOption9 = null;
    target.tvLeftRightOption10 = null;
    target.llLeftLayoutRightOption = null;
    target.matchOptionRightRlayout = null;
    target.scrollView = null;
    target.rlLastQuestion = null;
    target.rlNextQuestion = null;
    target.tvBackToBooklist = null;
    target.loadingView = null;
    target.feedBackTv = null;
    target.rlBackToBooklist = null;

    // Removing each listener breaks the path from view to listener to fragment, because each
    // anonymous listener captured target. The View fields are then nulled so this binding drops
    // its references too.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    rlLastQuestionView.setOnClickListener(null);
    rlLastQuestionView = null;
    rlNextQuestionView.setOnClickListener(null);
    rlNextQuestionView = null;
    tvBackToBooklistView.setOnClickListener(null);
    tvBackToBooklistView = null;
    // The five listener removals match the five setOnClickListener calls in the constructor. A new
    // clickable view needs both its own field and a matching pair of lines here.
    feedBackTvView.setOnClickListener(null);
    feedBackTvView = null;
  }
}
