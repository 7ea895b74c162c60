/*
 * Connects a SingleAnswerErrorFragment to the views of its inflated layout and later releases
 * them. The constructor looks up each required view under the given root and stores it,
 * type-checked, in the fragment's fields. It also hooks five clickable views to fragment methods,
 * and unbind undoes both steps. The constructor must run before the fragment touches any of those
 * fields. Each binding can be unbound once, after which the fields are null.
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

/**
 * Implements Unbinder so the owner can keep a single handle and release every binding and listener
 * with one unbind call.
 */
public class SingleAnswerErrorFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled; it is kept until unbind, whose null check on it detects a second
     * call.
     */
    private SingleAnswerErrorFragment target;

    /**
     * These five fields hold the views that get click listeners, so unbind can detach each
     * listener; the other views need no such field because only the fragment refers to them.
     */
    private View view2131230899;
    private View view2131230952;
    private View view2131230953;
    private View view2131231043;
    private View view2131230808;

    /**
     * Must run on the main thread, since it reads the view tree and sets listeners. Each lookup
     * throws an exception naming the field (and method) when its id is absent from source. A
     * layout missing any of these views therefore stops binding at the first missing one, and
     * later fields stay unset.
     */
    @UiThread
    public SingleAnswerErrorFragment_ViewBinding(final SingleAnswerErrorFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView are used separately here, not findRequiredViewAsType,
        // because the untyped view is also kept in a field and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'lastQuestion'");
        target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
        view2131230899 = view;
        // DebouncingOnClickListener drops further clicks until a runnable it posts has run, so a
        // quick double tap calls lastQuestion once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lastQuestion();
            }
        });
        // Plain fields are looked up and type-checked in one call; a view of a different class
        // from the one named fails here with an exception naming the field.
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
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // Second view bound to lastQuestion: both this bar and the title back area step to the
        // previous question through the same fragment method.
        view = Utils.findRequiredView(source, R.id.rl_last_question, "field 'rlLastQuestion' and method 'lastQuestion'");
        target.rlLastQuestion = Utils.castView(view, R.id.rl_last_question, "field 'rlLastQuestion'", RelativeLayout.class);
        view2131230952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lastQuestion();
            }
        });
        // Only this view calls nextQuestion; it follows the same find, cast, store, then listen
        // order as the back views.
        view = Utils.findRequiredView(source, R.id.rl_next_question, "field 'rlNextQuestion' and method 'nextQuestion'");
        target.rlNextQuestion = Utils.castView(view, R.id.rl_next_question, "field 'rlNextQuestion'", RelativeLayout.class);
        view2131230953 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextQuestion();
            }
        });
        // Each option number from 1 to 10 has three views in this order: a right label, an error
        // label and the enclosing row.
        target.tvLableRight1 = Utils.findRequiredViewAsType(source, R.id.tv_lable_right1, "field 'tvLableRight1'", TextView.class);
        target.tvLableError1 = Utils.findRequiredViewAsType(source, R.id.tv_lable_error1, "field 'tvLableError1'", TextView.class);
        target.rlOption1 = Utils.findRequiredViewAsType(source, R.id.rl_option1, "field 'rlOption1'", RelativeLayout.class);
        target.tvLableRight2 = Utils.findRequiredViewAsType(source, R.id.tv_lable_right2, "field 'tvLableRight2'", TextView.class);
        target.tvLableError2 = Utils.findRequiredViewAsType(source, R.id.tv_lable_error2, "field 'tvLableError2'", TextView.class);
        target.rlOption2 = Utils.findRequiredViewAsType(source, R.id.rl_option2, "field 'rlOption2'", RelativeLayout.class);
        target.tvLableRight3 = Utils.findRequiredViewAsType(source, R.id.tv_lable_right3, "field 'tvLableRight3'", TextView.class);
        target.tvLableError3 = Utils.findRequiredViewAsType(source, R.id.tv_lable_error3, "field 'tvLableError3'", TextView.class);
        target.rlOption3 = Utils.findRequiredViewAsType(source, R.id.rl_option3, "field 'rlOption3'", RelativeLayout.class);
        target.tvLableRight4 = Utils.findRequiredViewAsType(source, R.id.tv_lable_right4, "field 'tvLableRight4'", TextView.class);
        target.tvLableError4 = Utils.findRequiredViewAsType(source, R.id.tv_lable_error4, "field 'tvLableError4'", TextView.class);
        target.rlOption4 = Utils.findRequiredViewAsType(source, R.id.rl_option4, "field 'rlOption4'", RelativeLayout.class);
        target.tvLableRight5 = Utils.findRequiredViewAsType(source, R.id.tv_lable_right5, "field 'tvLableRight5'", TextView.class);
        target.tvLableError5 = Utils.findRequiredViewAsType(source, R.id.tv_lable_error5, "field 'tvLableError5'", TextView.class);
        target.rlOption5 = Utils.findRequiredViewAsType(source, R.id.rl_option5, "field 'rlOption5'", RelativeLayout.class);
        target.tvLableRight6 = Utils.findRequiredViewAsType(source, R.id.tv_lable_right6, "field 'tvLableRight6'", TextView.class);
        target.tvLableError6 = Utils.findRequiredViewAsType(source, R.id.tv_lable_error6, "field 'tvLableError6'", TextView.class);
        target.rlOption6 = Utils.findRequiredViewAsType(source, R.id.rl_option6, "field 'rlOption6'", RelativeLayout.class);
        target.tvLableRight7 = Utils.findRequiredViewAsType(source, R.id.tv_lable_right7, "field 'tvLableRight7'", TextView.class);
        target.tvLableError7 = Utils.findRequiredViewAsType(source, R.id.tv_lable_error7, "field 'tvLableError7'", TextView.class);
        target.rlOption7 = Utils.findRequiredViewAsType(source, R.id.rl_option7, "field 'rlOption7'", RelativeLayout.class);
        target.tvLableRight8 = Utils.findRequiredViewAsType(source, R.id.tv_lable_right8, "field 'tvLableRight8'", TextView.class);
        target.tvLableError8 = Utils.findRequiredViewAsType(source, R.id.tv_lable_error8, "field 'tvLableError8'", TextView.class);
        target.rlOption8 = Utils.findRequiredViewAsType(source, R.id.rl_option8, "field 'rlOption8'", RelativeLayout.class);
        target.tvLableRight9 = Utils.findRequiredViewAsType(source, R.id.tv_lable_right9, "field 'tvLableRight9'", TextView.class);
        target.tvLableError9 = Utils.findRequiredViewAsType(source, R.id.tv_lable_error9, "field 'tvLableError9'", TextView.class);
        target.rlOption9 = Utils.findRequiredViewAsType(source, R.id.rl_option9, "field 'rlOption9'", RelativeLayout.class);
        target.tvLableRight10 = Utils.findRequiredViewAsType(source, R.id.tv_lable_right10, "field 'tvLableRight10'", TextView.class);
        target.tvLableError10 = Utils.findRequiredViewAsType(source, R.id.tv_lable_error10, "field 'tvLableError10'", TextView.class);
        target.rlOption10 = Utils.findRequiredViewAsType(source, R.id.rl_option10, "field 'rlOption10'", RelativeLayout.class);
        // The last two clickable views follow the same pattern and call backToMyBookList and
        // feedBack on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_back_to_booklist, "field 'tvBackToBooklist' and method 'backToMyBookList'");
        target.tvBackToBooklist = Utils.castView(view, R.id.tv_back_to_booklist, "field 'tvBackToBooklist'", TextView.class);
        view2131231043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backToMyBookList();
            }
        });
        view = Utils.findRequiredView(source, R.id.feed_back_tv, "field 'feedBackTv' and method 'feedBack'");
        target.feedBackTv = Utils.castView(view, R.id.feed_back_tv, "field 'feedBackTv'", TextView.class);
        view2131230808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedBack();
            }
        });
        // LoadingView comes from a separate widget library but is looked up and type-checked like
        // the platform views.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingView.class);
        target.rlBackToBooklist = Utils.findRequiredViewAsType(source, R.id.rl_back_to_booklist, "field 'rlBackToBooklist'", RelativeLayout.class);
    }

    /**
     * The target is read into a local and the field is nulled before anything is cleared, so a
     * second call throws instead of clearing the same fragment twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        SingleAnswerErrorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound view field is set to null, so the fragment can outlive its view hierarchy
        // without keeping those views reachable.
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
        target.scrollView = null;
        target.rlLastQuestion = null;
        target.rlNextQuestion = null;
        target.tvLableRight1 = null;
        target.tvLableError1 = null;
        target.rlOption1 = null;
        target.tvLableRight2 = null;
        target.tvLableError2 = null;
        target.rlOption2 = null;
        target.tvLableRight3 = null;
        target.tvLableError3 = null;
        target.rlOption3 = null;
        target.tvLableRight4 = null;
        target.tvLableError4 = null;
        target.rlOption4 = null;
        target.tvLableRight5 = null;
        target.tvLableError5 = null;
        target.rlOption5 = null;
        target.tvLableRight6 = null;
        target.tvLableError6 = null;
        target.rlOption6 = null;
        target.tvLableRight7 = null;
        target.tvLableError7 = null;
        target.rlOption7 = null;
        target.tvLableRight8 = null;
        target.tvLableError8 = null;
        target.rlOption8 = null;
        target.tvLableRight9 = null;
        target.tvLableError9 = null;
        target.rlOption9 = null;
        target.tvLableRight10 = null;
        target.tvLableError10 = null;
        target.rlOption10 = null;
        target.tvBackToBooklist = null;
        target.feedBackTv = null;
        target.loadingView = null;
        target.rlBackToBooklist = null;

        // Each listener refers to the fragment, so it is removed from its view before that view's
        // reference is dropped; otherwise a view kept elsewhere could still reach the fragment.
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
