/*
 * Looks up each view of the single-answer question screen in the inflated layout, stores it in the
 * matching field of the fragment, and wires click handling. The ten option texts all call select
 * with the tapped view, while the previous, next and commit controls call lastQuestion,
 * nextQuestion and commit. The constructor does every lookup at once and must run on the UI
 * thread. unbind then nulls every fragment field, detaches the thirteen listeners and drops the
 * binder's own view references, and it can succeed only once.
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

/**
 * Holds the fragment and each clickable view so that unbind can remove exactly the listeners the
 * constructor set; a null target marks a binding that has already been released.
 */
public class SingleAnswerFragment_ViewBinding implements Unbinder {
  private SingleAnswerFragment target;

  /**
   * Kept apart from the fragment's tvOption1 field because unbind nulls that field first and still
   * needs the view afterwards to clear its listener; the other View fields below follow the same
   * rule.
   */
  private View tvOption1View;

  private View tvOption2View;

  private View tvOption3View;

  private View tvOption4View;

  private View tvOption5View;

  private View tvOption6View;

  private View tvOption7View;

  private View tvOption8View;

  private View tvOption9View;

  private View tvOption10View;

  private View rlLastQuestionView;

  private View rlNextQuestionView;

  private View tvCommitView;

  /**
   * Each lookup throws if the id is missing from source, with the quoted field and method
   * description in the message, so the layout must contain every id listed here; typed lookups
   * also throw when the view is not of the stated class.
   */
  @UiThread
  public SingleAnswerFragment_ViewBinding(final SingleAnswerFragment target, View source) {
    this.target = target;

    // Reused for each clickable control: the view is found once, cast into the fragment field,
    // remembered in the binder's own field, and then given its listener.
    View view;
    target.tvQuestionId = Utils.findRequiredViewAsType(source, R.id.tv_question_id, "field 'tvQuestionId'", TextView.class);
    target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'", TextView.class);
    target.progressbarTime = Utils.findRequiredViewAsType(source, R.id.progressbar_time, "field 'progressbarTime'", ProgressBar.class);
    target.tvStyleSingleSelect = Utils.findRequiredViewAsType(source, R.id.tv_style_single_select, "field 'tvStyleSingleSelect'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llLayoutQuestion = Utils.findRequiredViewAsType(source, R.id.ll_layout_question, "field 'llLayoutQuestion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_option1, "field 'tvOption1' and method 'select'");
    target.tvOption1 = Utils.castView(view, R.id.tv_option1, "field 'tvOption1'", TextView.class);
    tvOption1View = view;
    // Clicks go through ButterKnife's debouncing listener, so a further tap that arrives before
    // the listener re-enables itself on the main thread is ignored; select receives the tapped
    // view because one handler serves all ten options.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    // Options 2 to 10 repeat the same steps and all route to select, so the fragment can tell the
    // options apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_option2, "field 'tvOption2' and method 'select'");
    target.tvOption2 = Utils.castView(view, R.id.tv_option2, "field 'tvOption2'", TextView.class);
    tvOption2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option3, "field 'tvOption3' and method 'select'");
    target.tvOption3 = Utils.castView(view, R.id.tv_option3, "field 'tvOption3'", TextView.class);
    tvOption3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option4, "field 'tvOption4' and method 'select'");
    target.tvOption4 = Utils.castView(view, R.id.tv_option4, "field 'tvOption4'", TextView.class);
    tvOption4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option5, "field 'tvOption5' and method 'select'");
    target.tvOption5 = Utils.castView(view, R.id.tv_option5, "field 'tvOption5'", TextView.class);
    tvOption5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option6, "field 'tvOption6' and method 'select'");
    target.tvOption6 = Utils.castView(view, R.id.tv_option6, "field 'tvOption6'", TextView.class);
    tvOption6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option7, "field 'tvOption7' and method 'select'");
    target.tvOption7 = Utils.castView(view, R.id.tv_option7, "field 'tvOption7'", TextView.class);
    tvOption7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option8, "field 'tvOption8' and method 'select'");
    target.tvOption8 = Utils.castView(view, R.id.tv_option8, "field 'tvOption8'", TextView.class);
    tvOption8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option9, "field 'tvOption9' and method 'select'");
    target.tvOption9 = Utils.castView(view, R.id.tv_option9, "field 'tvOption9'", TextView.class);
    tvOption9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option10, "field 'tvOption10' and method 'select'");
    target.tvOption10 = Utils.castView(view, R.id.tv_option10, "field 'tvOption10'", TextView.class);
    tvOption10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select(p0);
      }
    });
    // The containers and the scroll view get no click handling, so only their fields are set.
    target.llLayoutOption = Utils.findRequiredViewAsType(source, R.id.ll_layout_option, "field 'llLayoutOption'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The navigation and commit controls call handlers that take no arguments, unlike select,
    // because each control has a single meaning.
    view = Utils.findRequiredView(source, R.id.rl_last_question, "field 'rlLastQuestion' and method 'lastQuestion'");
    target.rlLastQuestion = Utils.castView(view, R.id.rl_last_question, "field 'rlLastQuestion'", RelativeLayout.class);
    rlLastQuestionView = view;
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
    // Commit is wired in the same way and is the last listener stored for removal.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    // The timer text and the clock image are display-only and are set without listeners.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgClock = Utils.findRequiredViewAsType(source, R.id.img_clock, "field 'imgClock'", ImageView.class);
  }

  /**
   * Reads target into a local and clears this.target before any other step, so a second call
   * throws instead of working on a fragment that has already been released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SingleAnswerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound view field of the fragment is null, so any fragment code that
    // runs after unbind and touches these fields fails with a NullPointerException.
    target.tvQuestionId = null;
    target.tvQuestionName = null;
    target.progressbarTime = null;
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
    target.scrollView = null;
    target.rlLastQuestion = null;
    target.rlNextQuestion = null;
    target.tvCommit = null;
    target.tvTime = null;
    target.imgClock = null;

    // Listeners are removed from the views themselves because each anonymous listener captures
    // target; left in place, they would keep the fragment reachable from any view that outlives
    // this binding.
    tvOption1View.setOnClickListener(null);
    tvOption1View = null;
    tvOption2View.setOnClickListener(null);
    tvOption2View = null;
    tvOption3View.setOnClickListener(null);
    tvOption3View = null;
    tvOption4View.setOnClickListener(null);
    tvOption4View = null;
    tvOption5View.setOnClickListener(null);
    tvOption5View = null;
    tvOption6View.setOnClickListener(null);
    tvOption6View = null;
    tvOption7View.setOnClickListener(null);
    tvOption7View = null;
    tvOption8View.setOnClickListener(null);
    tvOption8View = null;
    tvOption9View.setOnClickListener(null);
    tvOption9View = null;
    tvOption10View.setOnClickListener(null);
    tvOption10View = null;
    rlLastQuestionView.setOnClickListener(null);
    rlLastQuestionView = null;
    rlNextQuestionView.setOnClickListener(null);
    rlNextQuestionView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
