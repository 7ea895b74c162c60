/*
 * Shows one ordering question and records the order the user gives its options. onCreateView binds
 * the views and registers with EventBus, then runs initBundle, initView and initData in that
 * order. Those methods read the question, its index, the question count, the time limit and an
 * option list from the arguments, set up the option labels and navigation buttons, and fill in the
 * text. The order from OrderOptionLayout is written into the data manager's order map, keyed by
 * question index, on next, commit and saveData. Timer events update the clock text and progress
 * bar, and on the last question a timer event at 0:00 commits.
 */
package com.jalnebex.ddlr.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalnebex.ddlr.activity.AnswerQuestionActivity;
import com.jalnebex.ddlr.activity.BaseActivity;
import com.jalnebex.ddlr.bean.BookQuestionBean;
import com.jalnebex.ddlr.bean.OrderOptionBean;
import com.jalnebex.ddlr.bean.OrderOptionListBean;
import com.jalnebex.ddlr.bean.Timebean;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.widget.OrderOptionLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements ProblemInterface so the host can ask this page to store its current order through
 * saveData without navigating.
 */
public class OrderAnswerFragment extends BaseFragment implements ProblemInterface{
    @BindView(R.id.tv_question_id)
    TextView tvQuestionId;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.progressbar_time)
    ProgressBar progressbarTime;
    @BindView(R.id.tv_style_single_select)
    TextView tvStyleSingleSelect;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.ll_layout_question)
    LinearLayout llLayoutQuestion;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_last_name)
    TextView tvLastName;
    @BindView(R.id.tv_option1)
    TextView tvOption1;
    @BindView(R.id.tv_option2)
    TextView tvOption2;
    @BindView(R.id.tv_option3)
    TextView tvOption3;
    @BindView(R.id.tv_option4)
    TextView tvOption4;
    @BindView(R.id.tv_option5)
    TextView tvOption5;
    @BindView(R.id.tv_option6)
    TextView tvOption6;
    @BindView(R.id.tv_option7)
    TextView tvOption7;
    @BindView(R.id.tv_option8)
    TextView tvOption8;
    @BindView(R.id.tv_option9)
    TextView tvOption9;
    @BindView(R.id.tv_option10)
    TextView tvOption10;
    @BindView(R.id.order_option_layout)
    OrderOptionLayout orderOptionLayout;
    @BindView(R.id.ll_layout_option)
    LinearLayout llLayoutOption;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_last_question)
    RelativeLayout rlLastQuestion;
    @BindView(R.id.rl_next_question)
    RelativeLayout rlNextQuestion;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_clock)
    ImageView imgClock;
    private View view;
    private BookQuestionBean.BookProblemsBean problemsBean;
    /**
     * Option list in the order it arrives in the arguments. Its size decides how many option
     * labels and which rank word are shown, and the list is handed to initPosition on visible
     * layout passes.
     */
    private ArrayList<OrderOptionBean> afterRandomOptionList;
    /**
     * Zero-based index of this question. It is shown plus one and is the key this page writes
     * under in the order map.
     */
    private int id;
    /**
     * Question count; id == total - 1 marks the last page, which shows commit and may auto-commit.
     */
    private int total;
    /**
     * Upper bound of the time progress bar, matched against the progress values that timer events
     * carry.
     */
    private int totalTime;
    private Unbinder unbinder;
    /**
     * Kept so onDestroyView can remove the same listener instance it added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Set only by setUserVisibleHint, and read by the layout listener to decide whether to reset
     * option positions.
     */
    private boolean isVisible=false;


    /**
     * Requires arguments; a null Bundle or a missing "orderOptionListBean" entry throws
     * NullPointerException here, and missing int keys read as 0.
     */
    private void initBundle() {
        Bundle arguments = getArguments();
        problemsBean = (BookQuestionBean.BookProblemsBean) arguments.getSerializable("problem");
        id = arguments.getInt("id");
        total = arguments.getInt("total");
        totalTime = arguments.getInt("totalTime");
        afterRandomOptionList = ((OrderOptionListBean)arguments.getSerializable("orderOptionListBean")).getArrayList();
    }

    private void initData() {
        // This listener runs after every layout pass until onDestroyView removes it. Option
        // positions are reset only while the page is visible to the user.
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(isVisible){
                    orderOptionLayout.initPosition(afterRandomOptionList);
                }
            }
        });
        // With id 0 and total 5 this shows "1/5".
        tvQuestionId.setText(String.format("%d/%d", id + 1, total));
        tvQuestion.setText(problemsBean.getQuestion());
        // Needs the host to be a BaseActivity whose data manager already holds the book question
        // bean.
        String bookName = ((BaseActivity) getActivity()).getDataManager().getBookQuestionBean().getBook().getName();
        // A name longer than 10 characters is cut to its first 10 plus "...", so a 14-character
        // name becomes 13 characters.
        if (bookName.length() > 10) {
            bookName = bookName.substring(0, 10) + "...";
        }
        tvQuestionName.setText(String.format(getResources().getString(R.string.book_name), bookName));
        progressbarTime.setMax(totalTime);
    }

    /**
     * Label n is visible exactly when size >= n, so a size of 4 shows labels 1 to 4 and hides 5 to
     * 10; sizes above 10 show all ten.
     */
    private void initView() {
        int size = afterRandomOptionList.size();
        if (size >= 1) {
            tvOption1.setVisibility(View.VISIBLE);
        } else {
            tvOption1.setVisibility(View.GONE);
        }
        if (size >= 2) {
            tvOption2.setVisibility(View.VISIBLE);
        } else {
            tvOption2.setVisibility(View.GONE);
        }
        if (size >= 3) {
            tvOption3.setVisibility(View.VISIBLE);
        } else {
            tvOption3.setVisibility(View.GONE);
        }
        if (size >= 4) {
            tvOption4.setVisibility(View.VISIBLE);
        } else {
            tvOption4.setVisibility(View.GONE);
        }
        if (size >= 5) {
            tvOption5.setVisibility(View.VISIBLE);
        } else {
            tvOption5.setVisibility(View.GONE);
        }
        if (size >= 6) {
            tvOption6.setVisibility(View.VISIBLE);
        } else {
            tvOption6.setVisibility(View.GONE);
        }
        if (size >= 7) {
            tvOption7.setVisibility(View.VISIBLE);
        } else {
            tvOption7.setVisibility(View.GONE);
        }
        if (size >= 8) {
            tvOption8.setVisibility(View.VISIBLE);
        } else {
            tvOption8.setVisibility(View.GONE);
        }
        if (size >= 9) {
            tvOption9.setVisibility(View.VISIBLE);
        } else {
            tvOption9.setVisibility(View.GONE);
        }
        if (size >= 10) {
            tvOption10.setVisibility(View.VISIBLE);
        } else {
            tvOption10.setVisibility(View.GONE);
        }

        // The first page has no previous button.
        rlLastQuestion.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
        // The last page swaps the next button for commit; with total 1, the single page hides both
        // navigation buttons and shows commit.
        if (id == total - 1) {
            rlNextQuestion.setVisibility(View.GONE);
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            rlNextQuestion.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.GONE);
        }

        // tvLastName gets the rank word for the option count, for example 4 gives R.string.forth;
        // size 0 or above 10 leaves the layout's text unchanged.
        switch (size) {
            case 1:
                tvLastName.setText(getResources().getString(R.string.first));
                break;
            case 2:
                tvLastName.setText(getResources().getString(R.string.second));
                break;
            case 3:
                tvLastName.setText(getResources().getString(R.string.third));
                break;
            case 4:
                tvLastName.setText(getResources().getString(R.string.forth));
                break;
            case 5:
                tvLastName.setText(getResources().getString(R.string.fiveth));
                break;
            case 6:
                tvLastName.setText(getResources().getString(R.string.sixth));
                break;
            case 7:
                tvLastName.setText(getResources().getString(R.string.seventh));
                break;
            case 8:
                tvLastName.setText(getResources().getString(R.string.eighth));
                break;
            case 9:
                tvLastName.setText(getResources().getString(R.string.nineth));
                break;
            case 10:
                tvLastName.setText(getResources().getString(R.string.tenth));
                break;
        }
    }

    /**
     * Stores this page's order before asking the activity to commit, so the map already holds it;
     * the host must be an AnswerQuestionActivity.
     */
    @OnClick(R.id.tv_commit)
    void commit() {
        ((BaseActivity) getActivity()).getDataManager().getOrderMap().put(id, orderOptionLayout.getOrder());
        ((AnswerQuestionActivity) getActivity()).commit();
    }

    /**
     * Unlike nextQuestion, going back does not store the current order.
     */
    @OnClick(R.id.rl_last_question)
    void lastQuestion() {
        ((AnswerQuestionActivity) getActivity()).gotoLastQuestion();
    }

    @OnClick(R.id.rl_next_question)
    void nextQuestion() {
        ((BaseActivity) getActivity()).getDataManager().getOrderMap().put(id, orderOptionLayout.getOrder());
        ((AnswerQuestionActivity) getActivity()).gotoNextQuestion();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.order_answer_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so timer events reach this page only
        // while its view exists.
        EventBus.getDefault().register(this);
        // initBundle must run first because initView and initData read the fields it sets.
        initBundle();
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener before unbind matters: unbind nulls orderOptionLayout, and a later
        // visible layout pass would then throw.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs this on the UI thread, so it may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciveMsg(Timebean timebean) {
        // Seconds are zero-padded below 10: 3 min 45 s shows "3:45", 3 min 7 s shows "3:07", and 0
        // s (or anything below 1) shows "3:00".
        if (timebean.getSecond() >= 10) {
            tvTime.setText(String.format("%d:%d", timebean.getMinute(), timebean.getSecond()));
        } else  if(timebean.getSecond()<1){
            tvTime.setText(String.format("%d:00", timebean.getMinute()));
        } else {
            tvTime.setText(String.format("%d:0%d", timebean.getMinute(), timebean.getSecond()));
        }
        // In the final minute the clock and bar switch to red drawables; nothing here switches
        // them back.
        if(timebean.getMinute()==0){
            imgClock.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_clock));
            progressbarTime.setProgressDrawable(getResources().getDrawable(R.drawable.shape_red_progressbar));
        }
        progressbarTime.setProgress(timebean.getProgress());
        // Only the last question's page commits when the timer reaches 0:00; earlier pages just
        // update their display.
        if(timebean.getSecond()==0&&timebean.getMinute()==0&&id==total-1){
            commit();
        }
    }

    /**
     * Same store as next and commit, keyed by this page's index, so calling it repeatedly
     * overwrites one entry.
     */
    @Override
    public void saveData() {
        ((BaseActivity) getActivity()).getDataManager().getOrderMap().put(id, orderOptionLayout.getOrder());
    }

    /**
     * This can arrive before the view exists, so it only records the flag; the layout listener
     * acts on it later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible=isVisibleToUser;
        Log.d("isVisible",""+isVisible);
    }
}
