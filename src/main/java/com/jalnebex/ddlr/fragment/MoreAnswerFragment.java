/*
 * Shows one multiple-answer question of a timed quiz and records which options the user toggles.
 * onCreateView binds the views, reads the question, its position, the question count, the time
 * limit and the option list from the fragment arguments, then fills the option views, the
 * navigation controls, the question text and the timer range. Each option tap flips a per-slot
 * flag and a list of picked slot indices, and the list is stored in the host activity's select map
 * under this question's id. While the view exists, timer events update the clock text and progress
 * bar, and on the last question a 0:00 tick triggers commit.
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

/**
 * The host activity must be both a BaseActivity, for the data manager, and an
 * AnswerQuestionActivity, for navigation and commit; any other host throws ClassCastException at
 * the first cast.
 */
public class MoreAnswerFragment extends BaseFragment implements ProblemInterface {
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
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_clock)
    ImageView imgClock;
    private BookQuestionBean.BookProblemsBean problemsBean;
    /**
     * Zero-based position of this question among total questions, also used as the key for this
     * question's picks in the select map.
     */
    private int id;
    private Unbinder unbinder;
    private int total;
    /**
     * Upper bound of the time progress bar; the progress values themselves come from Timebean
     * events.
     */
    private int totalTime;
    /**
     * Selected flag per option slot, index 0 for tv_option1 up to 9 for tv_option10; selectOption
     * keeps it in step with selectAnswers.
     */
    private boolean[] selectArray = new boolean[10];
    /**
     * Options in display order; element i is shown in option slot i, and elements past the tenth
     * are never shown.
     */
    private ArrayList<SelectOptionBean> afterRandomOptionList = new ArrayList<>();
    /**
     * Picked slot indices in tap order, with no duplicates because a second tap on a slot removes
     * it.
     */
    private ArrayList<Integer> selectAnswers = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.more_answer_layout, container, false);
        // Binding must come before initBundle, which already writes tvQuestionName.
        unbinder = ButterKnife.bind(this, root);
        // Registering here and unregistering in onDestroyView means only fragments with a live
        // view receive timer events.
        EventBus.getDefault().register(this);
        // initView and initData read fields that initBundle fills, so these three calls must stay
        // in this order.
        initBundle();
        initView();
        initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbind has run the view fields are null, so the subscription is dropped here as
        // well and onReciveMsg no longer touches them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_option1, R.id.tv_option2, R.id.tv_option3, R.id.tv_option4, R.id.tv_option5, R.id.tv_option6,
              R.id.tv_option7, R.id.tv_option8, R.id.tv_option9, R.id.tv_option10})
    void select(View view) {
        // Each case toggles one slot and then copies the toggled flag into the view's selected
        // state, so a second tap on the same option clears it.
        switch (view.getId()) {
            case R.id.tv_option1:
                selectOption(0);
                tvOption1.setSelected(selectArray[0]);
                break;
            case R.id.tv_option2:
                selectOption(1);
                tvOption2.setSelected(selectArray[1]);
                break;
            case R.id.tv_option3:
                selectOption(2);
                tvOption3.setSelected(selectArray[2]);
                break;
            case R.id.tv_option4:
                selectOption(3);
                tvOption4.setSelected(selectArray[3]);
                break;
            case R.id.tv_option5:
                selectOption(4);
                tvOption5.setSelected(selectArray[4]);
                break;
            case R.id.tv_option6:
                selectOption(5);
                tvOption6.setSelected(selectArray[5]);
                break;
            case R.id.tv_option7:
                selectOption(6);
                tvOption7.setSelected(selectArray[6]);
                break;
            case R.id.tv_option8:
                selectOption(7);
                tvOption8.setSelected(selectArray[7]);
                break;
            case R.id.tv_option9:
                selectOption(8);
                tvOption9.setSelected(selectArray[8]);
                break;
            case R.id.tv_option10:
                selectOption(9);
                tvOption10.setSelected(selectArray[9]);
                break;
        }

    }

    /**
     * Toggles slot index in both selectAnswers and selectArray, then stores the list in the host's
     * select map under id, so the map holds this question's current picks after every tap.
     */
    private void selectOption(int index) {
        // indexOf followed by remove(int) removes the matching value; remove(index) with the int
        // directly would remove by position. Example: picks [3, 0], tapping slot 0 finds it at
        // position 1 and leaves [3].
        if (selectAnswers.contains(index)) {
            int position = selectAnswers.indexOf(index);
            selectAnswers.remove(position);
        } else {
            selectAnswers.add(index);
        }

        // The flag flips on every tap, matching the add or remove above.
        selectArray[index] = !selectArray[index];

        ((BaseActivity) getActivity()).getDataManager().getSelectMap().put(id, selectAnswers);
    }

    private void initBundle() {
        Bundle bundle = getArguments();
        // The arguments must hold problem, id, total, totalTime and optionListBean; a missing
        // bundle or option list ends in a NullPointerException.
        problemsBean = (BookQuestionBean.BookProblemsBean) bundle.getSerializable("problem");
        id = bundle.getInt("id");
        total = bundle.getInt("total");
        totalTime = bundle.getInt("totalTime");
        OptionListBean optionListBean = (OptionListBean) bundle.getSerializable("optionListBean");
        afterRandomOptionList = optionListBean.getArrayList();

        String name = ((BaseActivity) getActivity()).getDataManager().getBookQuestionBean().getBook().getName();
        // Book names longer than ten characters are cut: a 13-character name shows its first 10
        // characters followed by "...".
        if (name.length() > 10) {
            name = name.substring(0, 10) + "...";
        }
        tvQuestionName.setText(String.format(getResources().getString(R.string.book_name), name));
    }

    /**
     * Fills the option slots from afterRandomOptionList and decides which navigation controls are
     * visible.
     */
    private void initView() {
        // Only the first ten options can be shown. Views without an option are set to GONE, so a
        // question with 3 options shows tv_option1 to tv_option3. A recreated view shows the picks
        // already made on this page.
        int optionSize = afterRandomOptionList.size();

        // 选项数目
        if (optionSize >= 1) {
            tvOption1.setText(afterRandomOptionList.get(0).getOtpiton());
            tvOption1.setVisibility(View.VISIBLE);
            tvOption1.setSelected(selectArray[0]);
        } else {
            tvOption1.setVisibility(View.GONE);
        }
        if (optionSize >= 2) {
            tvOption2.setText(afterRandomOptionList.get(1).getOtpiton());
            tvOption2.setVisibility(View.VISIBLE);
            tvOption2.setSelected(selectArray[1]);
        } else {
            tvOption2.setVisibility(View.GONE);
        }
        if (optionSize >= 3) {
            tvOption3.setText(afterRandomOptionList.get(2).getOtpiton());
            tvOption3.setVisibility(View.VISIBLE);
            tvOption3.setSelected(selectArray[2]);
        } else {
            tvOption3.setVisibility(View.GONE);
        }
        if (optionSize >= 4) {
            tvOption4.setText(afterRandomOptionList.get(3).getOtpiton());
            tvOption4.setVisibility(View.VISIBLE);
            tvOption4.setSelected(selectArray[3]);
        } else {
            tvOption4.setVisibility(View.GONE);
        }
        if (optionSize >= 5) {
            tvOption5.setText(afterRandomOptionList.get(4).getOtpiton());
            tvOption5.setVisibility(View.VISIBLE);
            tvOption5.setSelected(selectArray[4]);
        } else {
            tvOption5.setVisibility(View.GONE);
        }
        if (optionSize >= 6) {
            tvOption6.setText(afterRandomOptionList.get(5).getOtpiton());
            tvOption6.setVisibility(View.VISIBLE);
            tvOption6.setSelected(selectArray[5]);
        } else {
            tvOption6.setVisibility(View.GONE);
        }
        if (optionSize >= 7) {
            tvOption7.setText(afterRandomOptionList.get(6).getOtpiton());
            tvOption7.setVisibility(View.VISIBLE);
            tvOption7.setSelected(selectArray[6]);
        } else {
            tvOption7.setVisibility(View.GONE);
        }
        if (optionSize >= 8) {
            tvOption8.setText(afterRandomOptionList.get(7).getOtpiton());
            tvOption8.setVisibility(View.VISIBLE);
            tvOption8.setSelected(selectArray[7]);
        } else {
            tvOption8.setVisibility(View.GONE);
        }
        if (optionSize >= 9) {
            tvOption9.setText(afterRandomOptionList.get(8).getOtpiton());
            tvOption9.setVisibility(View.VISIBLE);
            tvOption9.setSelected(selectArray[8]);
        } else {
            tvOption9.setVisibility(View.GONE);
        }
        if (optionSize >= 10) {
            tvOption10.setText(afterRandomOptionList.get(9).getOtpiton());
            tvOption10.setVisibility(View.VISIBLE);
            tvOption10.setSelected(selectArray[9]);
        } else {
            tvOption10.setVisibility(View.GONE);
        }

        // 上一题
        rlLastQuestion.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
        // The first question hides the previous control; the last question (id == total - 1) shows
        // commit instead of next, so with total 5 only id 4 shows commit.
        if (id == total - 1) {
            rlNextQuestion.setVisibility(View.GONE);
            tvCommit.setVisibility(View.VISIBLE);
        } else {
            rlNextQuestion.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // id is zero-based, so id 0 with total 5 shows "1/5".
        tvQuestionId.setText(String.format("%d/%d", id + 1, total));
        tvQuestion.setText(problemsBean.getQuestion());
        // The prompt puts the number of correct options into the num_correct_answer string.
        tvPrompt.setText(String.format(getString(R.string.num_correct_answer), problemsBean.getCorrect_num()));

        // 初始化答题时间
        progressbarTime.setMax(totalTime);
    }

    /**
     * Previous, next and commit all hand off to the host activity, which owns the question paging
     * and submission.
     */
    @OnClick(R.id.rl_last_question)
    void lastQuestion() {
        ((AnswerQuestionActivity) getActivity()).gotoLastQuestion();
    }

    @OnClick(R.id.rl_next_question)
    void nextQuestion() {
        ((AnswerQuestionActivity) getActivity()).gotoNextQuestion();
    }

    /**
     * Also called from onReciveMsg when the time runs out on the last question.
     */
    @OnClick(R.id.tv_commit)
    void commit() {
        ((AnswerQuestionActivity) getActivity()).commit();
    }

    @Override
    public void saveData() {

    }

    /**
     * Runs on the main thread for each Timebean posted while this fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciveMsg(Timebean timebean) {
        String time;
        // Seconds are padded to two digits: 2 min 42 s shows "2:42", 2 min 5 s shows "2:05", and
        // any second below 1 shows "2:00".
        if (timebean.getSecond() >= 10) {
            time = String.format("%d:%d", timebean.getMinute(), timebean.getSecond());
        } else if (timebean.getSecond() < 1) {
            time = String.format("%d:00", timebean.getMinute());
        } else {
            time = String.format("%d:0%d", timebean.getMinute(), timebean.getSecond());
        }
        tvTime.setText(time);
        // From the first tick with minute 0, the clock icon and bar use the red drawables; nothing
        // in this class switches them back.
        if (timebean.getMinute() == 0) {
            imgClock.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_clock));
            progressbarTime.setProgressDrawable(getResources().getDrawable(R.drawable.shape_red_progressbar));
        }
        progressbarTime.setProgress(timebean.getProgress());
        // At 0:00 only the page for the last question commits; other pages just show the final
        // time and progress.
        if (timebean.getSecond() == 0 && timebean.getMinute() == 0) {
            // 时间到了
            if (id == total - 1) {
                // 最后一题, 自动提交答题卡
                commit();
            }
        }
    }
}
