/*
 * Binds the views of an answer-result screen into fields of AnswerQuestionResultActivity and
 * connects six clickable views to the activity's jumpActivity method, then undoes both in unbind.
 * The constructor looks up every required view under a root view and casts it to the declared
 * field type. Butter Knife's Utils throws if a view is absent or of the wrong type, and its
 * message names the field. The six clickable views are also kept in private fields so that unbind
 * can detach their listeners. unbind may run only once per binding: it clears target, so a second
 * call throws.
 */
package com.jalnebex.ddlr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalnebex.ddlr.phone.R;

public class AnswerQuestionResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and nulled in unbind, which
   * treats null as "already unbound".
   */
  private AnswerQuestionResultActivity target;

  /**
   * Each of the six view fields keeps one view that was given a click listener. They exist only so
   * unbind can remove those listeners, because the matching activity fields are already null by
   * then.
   */
  private View view2131231113;

  private View view2131231044;

  private View view2131231043;

  private View view2131230830;

  private View view2131231143;

  private View view2131231064;

  @UiThread
  public AnswerQuestionResultActivity_ViewBinding(AnswerQuestionResultActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerQuestionResultActivity_ViewBinding(final AnswerQuestionResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Plain fields are looked up and cast in one step; any missing id aborts the rest of the
    // binding with an exception.
    target.imgSuccessState = Utils.findRequiredViewAsType(source, R.id.img_success_state, "field 'imgSuccessState'", ImageView.class);
    target.tvAnswerResultState = Utils.findRequiredViewAsType(source, R.id.tv_answer_result_state, "field 'tvAnswerResultState'", TextView.class);
    target.tvGetScore = Utils.findRequiredViewAsType(source, R.id.tv_get_score, "field 'tvGetScore'", TextView.class);
    target.llGetScore = Utils.findRequiredViewAsType(source, R.id.ll_get_score, "field 'llGetScore'", LinearLayout.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.llTotalScore = Utils.findRequiredViewAsType(source, R.id.ll_total_score, "field 'llTotalScore'", LinearLayout.class);
    target.tvHasTime = Utils.findRequiredViewAsType(source, R.id.tv_has_time, "field 'tvHasTime'", TextView.class);
    target.llFailLeastTimes = Utils.findRequiredViewAsType(source, R.id.ll_fail_least_times, "field 'llFailLeastTimes'", LinearLayout.class);
    target.tvNoTimesToChallenge = Utils.findRequiredViewAsType(source, R.id.tv_no_times_to_challenge, "field 'tvNoTimesToChallenge'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvAnswerTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_answer_time_label, "field 'tvAnswerTimeLabel'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.tvRightQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_right_question_num, "field 'tvRightQuestionNum'", TextView.class);
    target.tvAaccuracy = Utils.findRequiredViewAsType(source, R.id.tv_aaccuracy, "field 'tvAaccuracy'", TextView.class);
    // Each clickable view is fetched untyped, then cast into its field, stored for unbind and
    // given a listener. The description names both the field and jumpActivity, so a failed lookup
    // reports both.
    view = Utils.findRequiredView(source, R.id.tv_goto_answer_again, "field 'tvGotoAnswerAgain' and method 'jumpActivity'");
    target.tvGotoAnswerAgain = Utils.castView(view, R.id.tv_goto_answer_again, "field 'tvGotoAnswerAgain'", TextView.class);
    view2131231064 = view;
    // DebouncingOnClickListener ignores a second click that arrives too quickly, so a fast double
    // tap runs jumpActivity once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so jumpActivity must tell
        // the buttons apart by that view, for example by its id.
        target.jumpActivity(p0);
      }
    });
    target.llGotoAnswerAgain = Utils.findRequiredViewAsType(source, R.id.ll_goto_answer_again, "field 'llGotoAnswerAgain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_review_error_question, "field 'tvReviewErrorQuestion' and method 'jumpActivity'");
    target.tvReviewErrorQuestion = Utils.castView(view, R.id.tv_review_error_question, "field 'tvReviewErrorQuestion'", TextView.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpActivity(p0);
      }
    });
    target.llReviewErrorQuestion = Utils.findRequiredViewAsType(source, R.id.ll_review_error_question, "field 'llReviewErrorQuestion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back_to_booklist, "field 'tvBackToBooklist' and method 'jumpActivity'");
    target.tvBackToBooklist = Utils.castView(view, R.id.tv_back_to_booklist, "field 'tvBackToBooklist'", TextView.class);
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpActivity(p0);
      }
    });
    target.llBackToBooklist = Utils.findRequiredViewAsType(source, R.id.ll_back_to_booklist, "field 'llBackToBooklist'", LinearLayout.class);
    target.tvBookBadgeState = Utils.findRequiredViewAsType(source, R.id.tv_book_badge_state, "field 'tvBookBadgeState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_badge, "field 'imgBadge' and method 'jumpActivity'");
    target.imgBadge = Utils.castView(view, R.id.img_badge, "field 'imgBadge'", ImageView.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpActivity(p0);
      }
    });
    target.imgBadgeProgress = Utils.findRequiredViewAsType(source, R.id.img_badge_progress, "field 'imgBadgeProgress'", ImageView.class);
    target.tvBadgeName = Utils.findRequiredViewAsType(source, R.id.tv_badge_name, "field 'tvBadgeName'", TextView.class);
    target.lemonRecyclerview = Utils.findRequiredViewAsType(source, R.id.lemon_recyclerview, "field 'lemonRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_light_badge, "field 'tvLightBadge' and method 'jumpActivity'");
    target.tvLightBadge = Utils.castView(view, R.id.tv_light_badge, "field 'tvLightBadge'", TextView.class);
    view2131231113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpActivity(p0);
      }
    });
    target.llBadgeLayout = Utils.findRequiredViewAsType(source, R.id.ll_badge_layout, "field 'llBadgeLayout'", LinearLayout.class);
    target.imgLightBadge = Utils.findRequiredViewAsType(source, R.id.img_light_badge, "field 'imgLightBadge'", ImageView.class);
    target.tvLightBadgeSuccess = Utils.findRequiredViewAsType(source, R.id.tv_light_badge_success, "field 'tvLightBadgeSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_to_my_badge, "field 'tvBackToMyBadge' and method 'jumpActivity'");
    target.tvBackToMyBadge = Utils.castView(view, R.id.tv_back_to_my_badge, "field 'tvBackToMyBadge'", TextView.class);
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpActivity(p0);
      }
    });
    target.llLightBadgeLayout = Utils.findRequiredViewAsType(source, R.id.ll_light_badge_layout, "field 'llLightBadgeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before clearing anything. A repeated call
    // therefore hits the throw below instead of touching fields a second time.
    AnswerQuestionResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the activity, so that it does not keep views of a
    // destroyed layout alive.
    target.imgSuccessState = null;
    target.tvAnswerResultState = null;
    target.tvGetScore = null;
    target.llGetScore = null;
    target.tvTotalScore = null;
    target.llTotalScore = null;
    target.tvHasTime = null;
    target.llFailLeastTimes = null;
    target.tvNoTimesToChallenge = null;
    target.llTitle = null;
    target.tvAnswerTimeLabel = null;
    target.tvQuestionNum = null;
    target.tvRightQuestionNum = null;
    target.tvAaccuracy = null;
    target.tvGotoAnswerAgain = null;
    target.llGotoAnswerAgain = null;
    target.tvReviewErrorQuestion = null;
    target.llReviewErrorQuestion = null;
    target.tvBackToBooklist = null;
    target.llBackToBooklist = null;
    target.tvBookBadgeState = null;
    target.imgBadge = null;
    target.imgBadgeProgress = null;
    target.tvBadgeName = null;
    target.lemonRecyclerview = null;
    target.tvLightBadge = null;
    target.llBadgeLayout = null;
    target.imgLightBadge = null;
    target.tvLightBadgeSuccess = null;
    target.tvBackToMyBadge = null;
    target.llLightBadgeLayout = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener. The field is then nulled as well.
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131231113.setOnClickListener(null);
    view2131231113 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
