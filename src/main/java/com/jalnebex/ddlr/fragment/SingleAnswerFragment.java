/*
 * Shows one single-choice question of a timed quiz and records the learner's pick. onCreateView
 * inflates and binds the layout, then reads the arguments, fills the question text and lays out up
 * to ten options. It does these in that order because each step uses fields the step before set.
 * Tapping an option marks it selected and stores its index in the data manager's select map under
 * this page's id. The navigation bars and the commit button hand off to AnswerQuestionActivity.
 * While started, the fragment takes timer events on the main thread, updates the clock and
 * progress bar, and on the last page commits at 0:00.
 */
package com.jalnebex.ddlr.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalnebex.ddlr.bean.OptionListBean;
import com.jalnebex.ddlr.bean.SelectOptionBean;
import com.jalnebex.ddlr.bean.Timebean;
import com.jalnebex.ddlr.phone.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SingleAnswerFragment extends BaseFragment implements ProblemInterface {
    private BookQuestionBean.BookProblemsBean problemsBean;
    /**
     * Options in display order: position i fills option slot i+1, and stored picks are indices
     * into this order.
     */
    private ArrayList<SelectOptionBean> afterRandomOptionList;
    /**
     * Holds at most one index, the current pick, because selectOption clears it before adding;
     * this same list object is what goes into the select map.
     */
    private ArrayList<Integer> selectAnswers = new ArrayList<>();
    /**
     * -1 means nothing has been picked yet; otherwise this is an index from 0 to 9 into
     * afterRandomOptionList.
     */
    private int selectAnswer = -1;

    @BindView(R.id.tv_question_id)
    TextView tvQuestionId;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.tv_style_single_select)
    TextView tvStyleSingleSelect;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.ll_layout_question)
    LinearLayout llLayoutQuestion;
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
    @BindView(R.id.ll_layout_option)
    LinearLayout llLayoutOption;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_last_question)
    RelativeLayout rlLastQuestion;
    @BindView(R.id.rl_next_question)
    RelativeLayout rlNextQuestion;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_clock)
    ImageView imgClock;
    @BindView(R.id.progressbar_time)
    ProgressBar progressbarTime;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private View view;
    private Unbinder unbinder;
    /**
     * Zero-based position of this page among total; it is the select-map key and also decides
     * which navigation controls show.
     */
    private int id;
    private int total;
    /**
     * Maximum of the time progress bar, against which each timer event's progress is measured.
     */
    private int totalTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.single_answer_layout, container, false);
        // Binding must come before initBundle, which already writes to tvQuestionName.
        unbinder = ButterKnife.bind(this, view);

        initBundle();
        initData();
        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 接收到计时器时间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciveMsg(Timebean timebean) {
        // Seconds of 10 or more print as they are, 1 to 9 get a leading zero, and anything below 1
        // prints 00. For example, minute 2 with second 5 shows 2:05, and minute 2 with second 0
        // shows 2:00.
        if (timebean.getSecond() >= 10) {
            tvTime.setText(String.format("%d:%d",timebean.getMinute(),timebean.getSecond()));
        } else if(timebean.getSecond() < 1){
            tvTime.setText(String.format("%d:00",timebean.getMinute()));
        }else {
            tvTime.setText(String.format("%d:0%d",timebean.getMinute(),timebean.getSecond()));
        }

        // Once the minute reaches 0, the clock icon and the bar switch to their red drawables, and
        // nothing here switches them back.
        if (timebean.getMinute() == 0) {
            imgClock.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_clock));
            progressbarTime.setProgressDrawable(getResources().getDrawable(R.drawable.shape_red_progressbar));
        }
        progressbarTime.setProgress(timebean.getProgress());

        // Only the page whose id equals total - 1 submits automatically, e.g. id 9 of total 10,
        // and only when both minute and second are 0.
        if (timebean.getSecond() == 0&& timebean.getMinute() == 0 && id == total -1) {
            commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a page that is not started receives no
        // timer events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收Activity传递过来的数据
     */
    private void initBundle() {
        Bundle bundle = getArguments();
        // getArguments must be non-null and carry the problem and optionListBean entries; getInt
        // yields 0 for a missing id, total or totalTime.
        problemsBean = (BookQuestionBean.BookProblemsBean) bundle.getSerializable("problem");
        id = bundle.getInt("id");
        total = bundle.getInt("total");
        totalTime = bundle.getInt("totalTime");
        afterRandomOptionList = ((OptionListBean) bundle.getSerializable("optionListBean")).getArrayList();

        // Book names longer than 10 characters are cut to their first 10 plus "...", so a
        // 14-character name shows 10 characters and the dots.
        String bookName = ((BaseActivity) getActivity()).getDataManager().getBookQuestionBean().getBook().getName();
        if (bookName.length() > 10) {
            bookName = bookName.substring(0, 10) + "...";
        }
        tvQuestionName.setText(String.format(getResources().getString(R.string.book_name), bookName));
    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        // id is zero-based, so the first of 5 pages shows 1/5.
        tvQuestionId.setText(String.format("%d/%d", id + 1, total));
        tvQuestion.setText(problemsBean.getQuestion());
    }

    /**
     * 初始化页面布局
     */
    private void initView() {
        // Each slot shows the option at its index when the list is long enough and is hidden
        // otherwise. With 4 options, slots 1 to 4 show and 5 to 10 are gone; options past the
        // tenth are never shown.
        int optionSize = afterRandomOptionList.size();

        if (optionSize < 1) {
            tvOption1.setVisibility(View.GONE);
        } else {
            tvOption1.setText(afterRandomOptionList.get(0).getOtpiton());
            tvOption1.setVisibility(View.VISIBLE);
        }

        if (optionSize < 2) {
            tvOption2.setVisibility(View.GONE);
        } else {
            tvOption2.setText(afterRandomOptionList.get(1).getOtpiton());
            tvOption2.setVisibility(View.VISIBLE);
        }

        if (optionSize < 3) {
            tvOption3.setVisibility(View.GONE);
        } else {
            tvOption3.setText(afterRandomOptionList.get(2).getOtpiton());
            tvOption3.setVisibility(View.VISIBLE);
        }

        if (optionSize < 4) {
            tvOption4.setVisibility(View.GONE);
        } else {
            tvOption4.setText(afterRandomOptionList.get(3).getOtpiton());
            tvOption4.setVisibility(View.VISIBLE);
        }

        if (optionSize < 5) {
            tvOption5.setVisibility(View.GONE);
        } else {
            tvOption5.setText(afterRandomOptionList.get(4).getOtpiton());
            tvOption5.setVisibility(View.VISIBLE);
        }

        if (optionSize < 6) {
            tvOption6.setVisibility(View.GONE);
        } else {
            tvOption6.setText(afterRandomOptionList.get(5).getOtpiton());
            tvOption6.setVisibility(View.VISIBLE);
        }

        if (optionSize < 7) {
            tvOption7.setVisibility(View.GONE);
        } else {
            tvOption7.setText(afterRandomOptionList.get(6).getOtpiton());
            tvOption7.setVisibility(View.VISIBLE);
        }

        if (optionSize < 8) {
            tvOption8.setVisibility(View.GONE);
        } else {
            tvOption8.setText(afterRandomOptionList.get(7).getOtpiton());
            tvOption8.setVisibility(View.VISIBLE);
        }

        if (optionSize < 9) {
            tvOption9.setVisibility(View.GONE);
        } else {
            tvOption9.setText(afterRandomOptionList.get(8).getOtpiton());
            tvOption9.setVisibility(View.VISIBLE);
        }

        if (optionSize < 10) {
            tvOption10.setVisibility(View.GONE);
        } else {
            tvOption10.setText(afterRandomOptionList.get(9).getOtpiton());
            tvOption10.setVisibility(View.VISIBLE);
        }
        // A recreated view shows the pick already made on this page.
        if (selectAnswer != -1) {
            selectOption(selectAnswer);
        }

        // The last page hides next and shows commit, and the first page hides previous when it is
        // not also the last. With total 1 both conditions hold, but the last-page branch wins, so
        // previous stays visible.
        if (id == total - 1) {
            rlLastQuestion.setVisibility(View.VISIBLE);
            rlNextQuestion.setVisibility(View.GONE);
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            if (id == 0) {
                rlLastQuestion.setVisibility(View.GONE);
            } else {
                rlLastQuestion.setVisibility(View.VISIBLE);
            }
            rlNextQuestion.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.GONE);
        }

        progressbarTime.setMax(totalTime);
    }

    /**
     * Navigation and commit leave page switching and submission to the host, which must be an
     * AnswerQuestionActivity or the cast throws.
     */
    @OnClick(R.id.rl_last_question)
    void lastQuestion() {
        ((AnswerQuestionActivity) getActivity()).gotoLastQuestion();
    }

    @OnClick({R.id.tv_option1, R.id.tv_option2, R.id.tv_option3, R.id.tv_option4, R.id.tv_option5, R.id.tv_option6, R.id.tv_option7, R.id.tv_option8, R.id.tv_option9, R.id.tv_option10})
    void select(View view) {
        int index = 0;
        // Maps the tapped view to its zero-based slot; an id not listed returns without changing
        // the pick.
        switch (view.getId()) {
            case R.id.tv_option1:
                index = 0;
                break;
            case R.id.tv_option2:
                index = 1;
                break;
            case R.id.tv_option3:
                index = 2;
                break;
            case R.id.tv_option4:
                index = 3;
                break;
            case R.id.tv_option5:
                index = 4;
                break;
            case R.id.tv_option6:
                index = 5;
                break;
            case R.id.tv_option7:
                index = 6;
                break;
            case R.id.tv_option8:
                index = 7;
                break;
            case R.id.tv_option9:
                index = 8;
                break;
            case R.id.tv_option10:
                index = 9;
                break;
            default:
                return;
        }
        selectOption(index);
    }

    @OnClick(R.id.rl_next_question)
    void nextQuestion() {
        ((AnswerQuestionActivity) getActivity()).gotoNextQuestion();
    }

    @OnClick(R.id.tv_commit)
    void commit() {
        ((AnswerQuestionActivity) getActivity()).commit();
    }

    private void selectOption(int index) {
        // Exactly one slot is marked selected for any index from 0 to 9, so tapping a new option
        // also clears the previous highlight.
        tvOption1.setSelected((index == 0 ? true : false));
        tvOption2.setSelected((index == 1 ? true : false));
        tvOption3.setSelected((index == 2 ? true : false));
        tvOption4.setSelected((index == 3 ? true : false));
        tvOption5.setSelected((index == 4 ? true : false));
        tvOption6.setSelected((index == 5 ? true : false));
        tvOption7.setSelected((index == 6 ? true : false));
        tvOption8.setSelected((index == 7 ? true : false));
        tvOption9.setSelected((index == 8 ? true : false));
        tvOption10.setSelected((index == 9 ? true : false));
        selectAnswer = index;

        // The list is cleared and refilled rather than replaced, so the map entry stored next is
        // the same object on every tap.
        selectAnswers.clear();
        selectAnswers.add(selectAnswer);

        ((BaseActivity) getActivity()).getDataManager().getSelectMap().put(id, selectAnswers);
    }

    /**
     * Nothing is saved here, since selectOption writes each pick to the select map as soon as it
     * is made.
     */
    @Override
    public void saveData() {

    }

}
