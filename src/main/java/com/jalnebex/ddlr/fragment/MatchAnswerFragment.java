/*
 * Shows one matching question in a paged quiz and saves the learner's pairing when they move on or
 * submit. onCreateView reads the question, its position and the option pairs from the fragment
 * arguments, then fills up to ten left/right option rows and the navigation bar. The
 * MatchOptionLayout holds the pairing; its match map is written into the activity's data manager
 * under this question's id by next, commit and saveData. Timer events from EventBus update the
 * clock and progress bar, and on the last question, time running out triggers commit.
 */
package com.jalnebex.ddlr.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.jalnebex.ddlr.bean.MatchOptionBean;
import com.jalnebex.ddlr.bean.MatchOptionListBean;
import com.jalnebex.ddlr.bean.Timebean;
import com.jalnebex.ddlr.fragment.Point.Point;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.widget.MatchOptionLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 连线题:打乱答案
 */

public class MatchAnswerFragment extends BaseFragment implements ProblemInterface{

    @BindView(R.id.ll_left_layout_option)
    LinearLayout llLeftLayoutOption;
    @BindView(R.id.ll_right_layout_option)
    LinearLayout llRightLayoutOption;
    @BindView(R.id.ll_layout_question)
    LinearLayout llLayoutQuestion;
    /**
     * The pairing widget: the layout listener calls its initPosition, and each save path stores
     * its getMatchMap result.
     */
    @BindView(R.id.match_option_rlayout)
    MatchOptionLayout matchOptionRlayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rl_last_question)
    RelativeLayout rlLastQuestion;
    @BindView(R.id.rl_next_question)
    RelativeLayout rlNextQuestion;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_question_id)
    TextView tvQuestionId;
    @BindView(R.id.tv_style_single_select)
    TextView tvStyleSingleSelect;
    private Unbinder unbinder;
    /**
     * Kept so onDestroyView can remove the same listener instance that initData added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * The inflated root, kept because its tree observer is needed again when the listener is
     * removed.
     */
    private View view;

    private Map<Point,Point> optionPostionMap = new HashMap<>();
    private int currentSize = 5;

    //现在答案
    @BindView(R.id.tv_left_option1)
    TextView tvLeftOption1;
    @BindView(R.id.tv_left_option2)
    TextView tvLeftOption2;
    @BindView(R.id.tv_left_option3)
    TextView tvLeftOption3;
    @BindView(R.id.tv_left_option4)
    TextView tvLeftOption4;
    @BindView(R.id.tv_left_option5)
    TextView tvLeftOption5;
    @BindView(R.id.tv_left_option6)
    TextView tvLeftOption6;
    @BindView(R.id.tv_left_option7)
    TextView tvLeftOption7;
    @BindView(R.id.tv_left_option8)
    TextView tvLeftOption8;
    @BindView(R.id.tv_left_option9)
    TextView tvLeftOption9;
    @BindView(R.id.tv_left_option10)
    TextView tvLeftOption10;
    @BindView(R.id.tv_right_option1)
    TextView tvRightOption1;
    @BindView(R.id.tv_right_option2)
    TextView tvRightOption2;
    @BindView(R.id.tv_right_option3)
    TextView tvRightOption3;
    @BindView(R.id.tv_right_option4)
    TextView tvRightOption4;
    @BindView(R.id.tv_right_option5)
    TextView tvRightOption5;
    @BindView(R.id.tv_right_option6)
    TextView tvRightOption6;
    @BindView(R.id.tv_right_option7)
    TextView tvRightOption7;
    @BindView(R.id.tv_right_option8)
    TextView tvRightOption8;
    @BindView(R.id.tv_right_option9)
    TextView tvRightOption9;
    @BindView(R.id.tv_right_option10)
    TextView tvRightOption10;

    /**
     * Zero-based position of this question among total questions; it drives the "n/total" label
     * and which navigation buttons show.
     */
    private int id;
    private int total;
    private BookQuestionBean.BookProblemsBean problemsBean;
    /**
     * Display order of the option pairs: entry i fills left and right row i+1, so the list order
     * is the on-screen order.
     */
    private ArrayList<MatchOptionBean> afterRandomOptionList;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_clock)
    ImageView imgClock;
    @BindView(R.id.progressbar_time)
    ProgressBar progressbarTime;
    /**
     * Full time allowed, used as the progress bar maximum that Timebean progress values are
     * plotted against.
     */
    private int totalTime;

    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.match_answer_layout,container,false);
        // Binding must happen before the init calls below, which write to the bound views.
        unbinder = ButterKnife.bind(this,view);
        // From here on onReciveMsg receives Timebean events until onDestroyView unregisters this
        // fragment.
        EventBus.getDefault().register(this);

        // initBundle must run first, since initView and initData read afterRandomOptionList,
        // problemsBean, id, total and totalTime.
        initBundle();
        initView();
        initData();
        return view;
    }

    /**
     * Expects arguments carrying "problem", "id", "total", "totalTime" and "matchOptionListBean";
     * a missing matchOptionListBean makes the getArrayList call fail with a null reference.
     */
    private void initBundle(){
        Bundle bundle = getArguments();
        problemsBean = (BookQuestionBean.BookProblemsBean) bundle.getSerializable("problem");
        id = bundle.getInt("id");
        total = bundle.getInt("total");
        totalTime = bundle.getInt("totalTime");
        MatchOptionListBean matchOptionListBean = (MatchOptionListBean) bundle.getSerializable("matchOptionListBean");
        afterRandomOptionList = matchOptionListBean.getArrayList();
    }

    private void initData(){
        // The listener fires on every layout pass of this view until onDestroyView removes it. The
        // isVisible check limits the repositioning to when this page is the one shown.
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(isVisible) {
                    matchOptionRlayout.initPosition();
                }
            }
        });


        // id is zero-based, so the first of five questions (id 0, total 5) reads "1/5".
        tvQuestionId.setText(String.format("%d/%d",id+1,total));
        tvQuestion.setText(problemsBean.getQuestion());

        String bookName = ((BaseActivity)getActivity()).getDataManager().getBookQuestionBean().getBook().getName();
        // Names longer than ten characters keep their first ten plus "...", so a twelve-character
        // name shows as ten characters and "...".
        if(bookName.length() > 10){
            bookName = bookName.substring(0,10)+"...";
        }
        tvQuestionName.setText(String.format(getResources().getString(R.string.book_name),bookName));
        // Progress values from onReciveMsg are measured against this maximum.
        progressbarTime.setMax(totalTime);
    }

    /**
     * Shows one row pair per entry in afterRandomOptionList and hides the rest; with three entries
     * rows 1 to 3 are visible and rows 4 to 10 are GONE.
     */
    private void initView(){
        int size = afterRandomOptionList.size();

        // Each block sets text only when the row is shown; hidden rows keep whatever text the
        // layout gave them.
        if(size>=1){
            tvLeftOption1.setText(afterRandomOptionList.get(0).getLeftOption().getOption());
            tvRightOption1.setText(afterRandomOptionList.get(0).getRightOption().getOption());
            tvLeftOption1.setVisibility(View.VISIBLE);
            tvRightOption1.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption1.setVisibility(View.GONE);
            tvRightOption1.setVisibility(View.GONE);
        }

        if(size>=2){
            tvLeftOption2.setText(afterRandomOptionList.get(1).getLeftOption().getOption());
            tvRightOption2.setText(afterRandomOptionList.get(1).getRightOption().getOption());
            tvLeftOption2.setVisibility(View.VISIBLE);
            tvRightOption2.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption2.setVisibility(View.GONE);
            tvRightOption2.setVisibility(View.GONE);
        }

        if(size>=3){
            tvLeftOption3.setText(afterRandomOptionList.get(2).getLeftOption().getOption());
            tvRightOption3.setText(afterRandomOptionList.get(2).getRightOption().getOption());
            tvLeftOption3.setVisibility(View.VISIBLE);
            tvRightOption3.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption3.setVisibility(View.GONE);
            tvRightOption3.setVisibility(View.GONE);
        }

        if(size>=4){
            tvLeftOption4.setText(afterRandomOptionList.get(3).getLeftOption().getOption());
            tvRightOption4.setText(afterRandomOptionList.get(3).getRightOption().getOption());
            tvLeftOption4.setVisibility(View.VISIBLE);
            tvRightOption4.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption4.setVisibility(View.GONE);
            tvRightOption4.setVisibility(View.GONE);
        }

        if(size>=5){
            tvLeftOption5.setText(afterRandomOptionList.get(4).getLeftOption().getOption());
            tvRightOption5.setText(afterRandomOptionList.get(4).getRightOption().getOption());
            tvLeftOption5.setVisibility(View.VISIBLE);
            tvRightOption5.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption5.setVisibility(View.GONE);
            tvRightOption5.setVisibility(View.GONE);
        }

        if(size>=6){
            tvLeftOption6.setText(afterRandomOptionList.get(5).getLeftOption().getOption());
            tvRightOption6.setText(afterRandomOptionList.get(5).getRightOption().getOption());
            tvLeftOption6.setVisibility(View.VISIBLE);
            tvRightOption6.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption6.setVisibility(View.GONE);
            tvRightOption6.setVisibility(View.GONE);
        }

        if(size>=7){
            tvLeftOption7.setText(afterRandomOptionList.get(6).getLeftOption().getOption());
            tvRightOption7.setText(afterRandomOptionList.get(6).getRightOption().getOption());
            tvLeftOption7.setVisibility(View.VISIBLE);
            tvRightOption7.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption7.setVisibility(View.GONE);
            tvRightOption7.setVisibility(View.GONE);
        }


        if(size>=8){
            tvLeftOption8.setText(afterRandomOptionList.get(7).getLeftOption().getOption());
            tvRightOption8.setText(afterRandomOptionList.get(7).getRightOption().getOption());
            tvLeftOption8.setVisibility(View.VISIBLE);
            tvRightOption8.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption8.setVisibility(View.GONE);
            tvRightOption8.setVisibility(View.GONE);
        }


        if(size>=9){
            tvLeftOption9.setText(afterRandomOptionList.get(8).getLeftOption().getOption());
            tvRightOption9.setText(afterRandomOptionList.get(8).getRightOption().getOption());
            tvLeftOption9.setVisibility(View.VISIBLE);
            tvRightOption9.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption9.setVisibility(View.GONE);
            tvRightOption9.setVisibility(View.GONE);
        }


        // There are ten fixed rows, so entries beyond the tenth are never displayed.
        if(size>=10){
            tvLeftOption10.setText(afterRandomOptionList.get(9).getLeftOption().getOption());
            tvRightOption10.setText(afterRandomOptionList.get(9).getRightOption().getOption());
            tvLeftOption10.setVisibility(View.VISIBLE);
            tvRightOption10.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption10.setVisibility(View.GONE);
            tvRightOption10.setVisibility(View.GONE);
        }

        // The first question has no previous button.
        rlLastQuestion.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
        // On the last question (id 4 of total 5) the commit button replaces the next button.
        if(id == total -1){
            rlNextQuestion.setVisibility(View.GONE);
            tvCommit.setVisibility(View.VISIBLE);
        }else {
            rlNextQuestion.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_last_question)
    void lastQuestion(){
        ((AnswerQuestionActivity)getActivity()).gotoLastQuestion();
    }


    /**
     * Saves this question's pairing before navigating, so the answer is stored even if the page is
     * left and not revisited.
     */
    @OnClick(R.id.rl_next_question)
    void nextQuestion(){
        ((BaseActivity)getActivity()).getDataManager().getMatchMap().put(id,matchOptionRlayout.getMatchMap());
        ((AnswerQuestionActivity)getActivity()).gotoNextQuestion();
    }

    /**
     * Stores this question's pairing first, so the activity's commit sees the last answer.
     */
    @OnClick(R.id.tv_commit)
    void commit(){
        ((BaseActivity)getActivity()).getDataManager().getMatchMap().put(id,matchOptionRlayout.getMatchMap());
        ((AnswerQuestionActivity)getActivity()).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the stored listener reference; removing a different instance would leave the old
        // listener calling initPosition on a destroyed page.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReciveMsg(Timebean timebean){
        // Seconds 10 and up print as is; 0 (or below) prints "00"; 1 to 9 get a leading zero, so
        // minute 2 second 5 shows "2:05".
        if (timebean.getSecond()>=10) {
            tvTime.setText(String.format("%d:%d", timebean.getMinute(), timebean.getSecond()));
        }else if(timebean.getSecond() <1){
            tvTime.setText(String.format("%d:00", timebean.getMinute()));
        }else {
            tvTime.setText(String.format("%d:0%d", timebean.getMinute(), timebean.getSecond()));
        }

        // During the final minute the clock and bar switch to red drawables; nothing here switches
        // them back.
        if(timebean.getMinute() == 0){
            imgClock.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_clock));
            progressbarTime.setProgressDrawable(getResources().getDrawable(R.drawable.shape_red_progressbar));
        }

        progressbarTime.setProgress(timebean.getProgress());

        // Every registered question page receives the zero event, but only the last question's
        // page commits, so the commit happens once.
        if(timebean.getSecond() == 0 && timebean.getMinute()==0){
            //时间用完时,最后一题自动提交
            if(id == total -1){
                commit();
            }
        }
    }

    /**
     * Set from setUserVisibleHint and read by the layout listener so only the page being shown
     * repositions its options.
     */
    private boolean isVisible;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
    }

    /**
     * Same store as next and commit: the match map is put under this question's id, replacing any
     * earlier entry for it.
     */
    @Override
    public void saveData() {
        ((BaseActivity)getActivity()).getDataManager().getMatchMap().put(id,matchOptionRlayout.getMatchMap());
    }
}
