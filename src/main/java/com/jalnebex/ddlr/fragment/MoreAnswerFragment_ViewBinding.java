/*
 * Connects MoreAnswerFragment to the views of its inflated layout and wires its click handlers.
 * The constructor looks up each view by id under source, checks its type and stores it in the
 * matching fragment field. The ten option views, the previous and next areas and the commit button
 * also get debouncing click listeners that call select, lastQuestion, nextQuestion or commit on
 * the fragment. The thirteen clickable views are also kept here so that unbind can remove their
 * listeners after it has nulled the fragment's view fields, and unbind may run only once per
 * binding.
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
 * ButterKnife.bind in the fragment returns an instance of this class as its Unbinder, and the
 * fragment calls unbind from onDestroyView.
 */
public class MoreAnswerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private MoreAnswerFragment target;

    /**
     * Kept only so unbind can detach the click listener; the fragment's TextView field refers to
     * the same view object.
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

    @UiThread
    public MoreAnswerFragment_ViewBinding(final MoreAnswerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name in its message if the id is
        // absent or the view has another type, so a layout lacking any of these ids cannot be
        // bound.
        target.tvQuestionId = Utils.findRequiredViewAsType(source, R.id.tv_question_id, "field 'tvQuestionId'",
                TextView.class);
        target.tvQuestionName = Utils.findRequiredViewAsType(source, R.id.tv_question_name, "field 'tvQuestionName'",
                TextView.class);
        target.progressbarTime = Utils.findRequiredViewAsType(source, R.id.progressbar_time, "field 'progressbarTime'",
                ProgressBar.class);
        target.tvStyleSingleSelect = Utils.findRequiredViewAsType(source, R.id.tv_style_single_select,
                "field 'tvStyleSingleSelect'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'",
                TextView.class);
        target.llLayoutQuestion = Utils.findRequiredViewAsType(source, R.id.ll_layout_question, "field 'llLayoutQuestion'",
                LinearLayout.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'",
                TextView.class);
        // For clickable views the lookup and the cast are split so the untyped view can be stored
        // for unbind and given a listener; the description names both the field and the handler
        // for error messages.
        View view  = Utils.findRequiredView(source, R.id.tv_option1, "field 'tvOption1' and method 'select'");
        target.tvOption1 = Utils.castView(view, R.id.tv_option1, "field 'tvOption1'", TextView.class);
        tvOption1View = view;
        // DebouncingOnClickListener limits repeated clicks before forwarding one to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All ten option views route to the same select method, which tells them apart by
                // view id.
                target.select(view);
            }
        });
        // The view local is reused for each clickable view; its previous value is already kept in
        // tvOption1View.
        view = Utils.findRequiredView(source, R.id.tv_option2, "field 'tvOption2' and method 'select'");
        target.tvOption2 = Utils.castView(view, R.id.tv_option2, "field 'tvOption2'", TextView.class);
        tvOption2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.select(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option3, "field 'tvOption3' and method 'select'");
        target.tvOption3 = Utils.castView(view, R.id.tv_option3, "field 'tvOption3'", TextView.class);
        tvOption3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.select(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option4, "field 'tvOption4' and method 'select'");
        target.tvOption4 = Utils.castView(view, R.id.tv_option4, "field 'tvOption4'", TextView.class);
        tvOption4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.select(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option5, "field 'tvOption5' and method 'select'");
        target.tvOption5 = Utils.castView(view, R.id.tv_option5, "field 'tvOption5'", TextView.class);
        tvOption5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.select(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option6, "field 'tvOption6' and method 'select'");
        target.tvOption6 = Utils.castView(view, R.id.tv_option6, "field 'tvOption6'", TextView.class);
        tvOption6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.select(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option7, "field 'tvOption7' and method 'select'");
        target.tvOption7 = Utils.castView(view, R.id.tv_option7, "field 'tvOption7'", TextView.class);
        tvOption7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.select(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option8, "field 'tvOption8' and method 'select'");
        target.tvOption8 = Utils.castView(view, R.id.tv_option8, "field 'tvOption8'", TextView.class);
        tvOption8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.select(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_option9, "field 'tvOption9' and method 'select'");
        target.tvOption9 = Utils.castView(view, R.id.tv_option9, "field 'tvOption9'", TextView.class);
        tvOption9View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.select(view);
            }
        });
        // The tenth option view is the last slot, matching the ten entries of the fragment's
        // selectArray.
        view = Utils.findRequiredView(source, R.id.tv_option10, "field 'tvOption10' and method 'select'");
        target.tvOption10 = Utils.castView(view, R.id.tv_option10, "field 'tvOption10'", TextView.class);
        tvOption10View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.select(view);
            }
        });
        // The option container and the scroll view are bound only as fields, with no listener.
        target.llLayoutOption = Utils.findRequiredViewAsType(source, R.id.ll_layout_option, "field 'llLayoutOption'",
                LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'",
                ScrollView.class);
        // Previous, next and commit each call a no-argument handler on the fragment, which
        // forwards to the host activity.
        view = Utils.findRequiredView(source, R.id.rl_last_question, "field 'rlLastQuestion' and method 'lastQuestion'");
        target.rlLastQuestion = Utils.castView(view, R.id.rl_last_question, "field 'rlLastQuestion'",
                RelativeLayout.class);
        rlLastQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.lastQuestion();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_next_question, "field 'rlNextQuestion' and method 'nextQuestion'");
        target.rlNextQuestion = Utils.castView(view, R.id.rl_next_question, "field 'rlNextQuestion'",
                RelativeLayout.class);
        rlNextQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.nextQuestion();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        tvCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.commit();
            }
        });
        // The time views are bound before onCreateView registers for timer events, so onReciveMsg
        // finds them set.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.imgClock = Utils.findRequiredViewAsType(source, R.id.img_clock, "field 'imgClock'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target first makes a second unbind throw IllegalStateException
        // instead of repeating the work.
        MoreAnswerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // After these assignments every bound view field of the fragment is null, so fragment code
        // reaching a view after onDestroyView gets a NullPointerException.
        target.tvQuestionId = null;
        target.tvQuestionName = null;
        target.progressbarTime = null;
        target.tvStyleSingleSelect = null;
        target.tvQuestion = null;
        target.llLayoutQuestion = null;
        target.tvPrompt = null;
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

        // Removing each listener drops the anonymous class's reference to the fragment, and then
        // the stored view reference is released.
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
