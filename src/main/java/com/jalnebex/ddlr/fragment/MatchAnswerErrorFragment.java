/*
 * Shows one matching question while the user reviews wrong answers. It draws two copies of the
 * same left and right option columns: one is overlaid with the links the user chose, and the other
 * with the links worked out from option ids. onCreateView binds the views and then runs initData,
 * initView and initText in that order. initData pulls the option rows, the user's link map and the
 * problem from the hosting BaseActivity's data manager, keyed by the passed ErrorOption's id. The
 * point maps reach the two line-drawing layouts only through a global layout listener gated by the
 * visibility hint, and a feedback button reports the problem to the server.
 */
package com.jalnebex.ddlr.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalnebex.ddlr.activity.BaseActivity;
import com.jalnebex.ddlr.activity.SeekErrorAnswerActivity;
import com.jalnebex.ddlr.bean.BaseBean;
import com.jalnebex.ddlr.bean.BookQuestionBean;
import com.jalnebex.ddlr.bean.ErrorOption;
import com.jalnebex.ddlr.bean.MatchOptionBean;
import com.jalnebex.ddlr.bean.OptionBean;
import com.jalnebex.ddlr.http.NetWork;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.widget.MatchOptionErrorLayout;
import com.jalnebex.ddlr.widget.MatchOptionRightLayout;
import com.mingle.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 连线题
 */
public class MatchAnswerErrorFragment extends BaseFragment {
    /**
     * 标题
     */
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    /**
     * 书名
     */
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    /**
     * Receives the problem's question text in initData.
     */
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_style_single_select)
    TextView tvStyleSingleSelect;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_layout_question)
    LinearLayout llLayoutQuestion;
    /**
     * First of ten fixed left-column slots in the copy under matchOptionRlayout; slot n shows row
     * n-1 of matchOptionArrayList, or is hidden when there are fewer rows.
     */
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
    /**
     * First of ten right-column slots in the same copy, filled from the same rows as the left
     * slots.
     */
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
    @BindView(R.id.ll_left_layout_option)
    LinearLayout llLeftLayoutOption;
    @BindView(R.id.ll_right_layout_option)
    LinearLayout llRightLayoutOption;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    /**
     * First of ten left-column slots in the second copy, under matchOptionRightRlayout; initText
     * gives it the same text as tvLeftOption1 so both drawings line up over identical rows.
     */
    @BindView(R.id.tv_left_right_option1)
    TextView tvLeftRightOption1;
    @BindView(R.id.tv_left_right_option2)
    TextView tvLeftRightOption2;
    @BindView(R.id.tv_left_right_option3)
    TextView tvLeftRightOption3;
    @BindView(R.id.tv_left_right_option4)
    TextView tvLeftRightOption4;
    @BindView(R.id.tv_left_right_option5)
    TextView tvLeftRightOption5;
    @BindView(R.id.tv_left_right_option6)
    TextView tvLeftRightOption6;
    @BindView(R.id.tv_left_right_option7)
    TextView tvLeftRightOption7;
    @BindView(R.id.tv_left_right_option8)
    TextView tvLeftRightOption8;
    @BindView(R.id.tv_left_right_option9)
    TextView tvLeftRightOption9;
    @BindView(R.id.tv_left_right_option10)
    TextView tvLeftRightOption10;
    /**
     * First of ten right-column slots in the second copy, mirroring tvRightOption1.
     */
    @BindView(R.id.tv_right_right_option1)
    TextView tvRightRightOption1;
    @BindView(R.id.tv_right_right_option2)
    TextView tvRightRightOption2;
    @BindView(R.id.tv_right_right_option3)
    TextView tvRightRightOption3;
    @BindView(R.id.tv_right_right_option4)
    TextView tvRightRightOption4;
    @BindView(R.id.tv_right_right_option5)
    TextView tvRightRightOption5;
    @BindView(R.id.tv_right_right_option6)
    TextView tvRightRightOption6;
    @BindView(R.id.tv_right_right_option7)
    TextView tvRightRightOption7;
    @BindView(R.id.tv_right_right_option8)
    TextView tvRightRightOption8;
    @BindView(R.id.tv_right_right_option9)
    TextView tvRightRightOption9;
    @BindView(R.id.tv_right_right_option10)
    TextView tvRightRightOption10;
    @BindView(R.id.ll_left_layout_right_option)
    LinearLayout llLeftLayoutRightOption;
    @BindView(R.id.ll_right_layout_right_option)
    LinearLayout llRightLayoutRightOption;
    /**
     * initView shows or hides the previous, next and back-to-list buttons according to the
     * position in id and total.
     */
    @BindView(R.id.rl_last_question)
    RelativeLayout rlLastQuestion;
    @BindView(R.id.rl_next_question)
    RelativeLayout rlNextQuestion;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_back_to_booklist)
    TextView tvBackToBooklist;
    @BindView(R.id.rl_back_to_booklist)
    RelativeLayout rlBackToBooklist;
    /**
     * Receives selectMap, the user's own links, from the layout listener.
     */
    @BindView(R.id.match_option_rlayout)
    MatchOptionErrorLayout matchOptionRlayout;
    /**
     * Receives correctMap, built in initView from matching option ids.
     */
    @BindView(R.id.match_option_right_rlayout)
    MatchOptionRightLayout matchOptionRightRlayout;
    /**
     * After a successful feedback reply this label is restyled and stops taking clicks.
     */
    @BindView(R.id.feed_back_tv)
    TextView feedBackTv;
    private Unbinder unbinder;
    /**
     * Reassigned on every tap of feedBackTv, so it holds only the latest request.
     */
    private Subscriber<BaseBean> feedBackSubscriber;
    /**
     * Kept so that onDestroyView can pass the identical instance to removeOnGlobalLayoutListener;
     * removal only works with the same object that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Root inflated in onCreateView; its tree observer is the one the listener is added to and
     * removed from.
     */
    private View view;
    /**
     * Zero-based position of this question among total questions, read from the arguments; it only
     * steers which navigation buttons stay visible.
     */
    private int id;
    private int total;
    private BookQuestionBean.BookProblemsBean problemsBean;
    /**
     * Rows from the data manager, each pairing a left and a right OptionBean; initView and
     * initText both read it, and only the first ten rows get slots.
     */
    private ArrayList<MatchOptionBean> matchOptionArrayList;
    /**
     * Link map from the data manager for this question; it can be absent, in which case
     * matchOptionRlayout never gets a map.
     */
    private Map<Integer,Integer> selectMap;
    /**
     * Mirrors the last setUserVisibleHint value; false until the first hint arrives.
     */
    private boolean isVisible = false;

    /**
     * Needs the arguments "errorOption" (a Serializable ErrorOption), "id" and "total", and a host
     * that is a BaseActivity; the ErrorOption's id keys every lookup below.
     */
    private void initData() {
        ErrorOption errorOption = (ErrorOption) getArguments().getSerializable("errorOption");
        id = getArguments().getInt("id");
        total = getArguments().getInt("total");
        // initView and initText both iterate this list, so the data manager must hold an entry for
        // this id before the view is created.
        matchOptionArrayList = ((BaseActivity) getActivity()).getDataManager().getMatchOptionMap().get(errorOption.getId());
        // A missing entry leaves selectMap null, which the layout listener tolerates.
        selectMap = ((BaseActivity) getActivity()).getDataManager().getMatchMap().get(errorOption.getId());
        problemsBean = ((BaseActivity) getActivity()).getDataManager().getBookQuestionBean().getBookProblems().get(errorOption.getId());
        tvQuestion.setText(problemsBean.getQuestion());
        String name = ((BaseActivity) getActivity()).getDataManager().getBookQuestionBean().getBook().getName();
        // Long book names are cut to ten characters plus "...": a 12-character name shows its
        // first 10 characters and then the dots, while a name of exactly 10 characters is kept
        // whole.
        if (name.length() > 10) {
            name = name.substring(0, 10) + "...";
        }
        // The book_name resource is a format pattern that takes the trimmed name as its argument.
        tvQuestionName.setText(String.format(getResources().getString(R.string.book_name), name));
    }

    /**
     * Ten unrolled blocks, one per slot; block n shows its four views when count is at least n and
     * sets them GONE otherwise, so unused rows collapse instead of leaving gaps. For example,
     * count 3 fills and shows slots 1 to 3 in both copies and hides 4 to 10. A row past the tenth
     * has no slot and is never displayed.
     */
    private void initText() {
        int count = matchOptionArrayList.size();
        // Each block writes the same row's texts into both copies, so a later change to one copy's
        // slots must be repeated in the other.
        if (count>=1){
            tvLeftOption1.setText(matchOptionArrayList.get(0).getLeftOption().getOption());
            tvRightOption1.setText(matchOptionArrayList.get(0).getRightOption().getOption());
            tvLeftOption1.setVisibility(View.VISIBLE);
            tvRightOption1.setVisibility(View.VISIBLE);

            tvLeftRightOption1.setText(matchOptionArrayList.get(0).getLeftOption().getOption());
            tvRightRightOption1.setText(matchOptionArrayList.get(0).getRightOption().getOption());
            tvLeftRightOption1.setVisibility(View.VISIBLE);
            tvRightRightOption1.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption1.setVisibility(View.GONE);
            tvRightOption1.setVisibility(View.GONE);

            tvLeftRightOption1.setVisibility(View.GONE);
            tvRightRightOption1.setVisibility(View.GONE);
        }
        if (count>=2){
            tvLeftOption2.setText(matchOptionArrayList.get(1).getLeftOption().getOption());
            tvRightOption2.setText(matchOptionArrayList.get(1).getRightOption().getOption());
            tvLeftOption2.setVisibility(View.VISIBLE);
            tvRightOption2.setVisibility(View.VISIBLE);

            tvLeftRightOption2.setText(matchOptionArrayList.get(1).getLeftOption().getOption());
            tvRightRightOption2.setText(matchOptionArrayList.get(1).getRightOption().getOption());
            tvLeftRightOption2.setVisibility(View.VISIBLE);
            tvRightRightOption2.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption2.setVisibility(View.GONE);
            tvRightOption2.setVisibility(View.GONE);

            tvLeftRightOption2.setVisibility(View.GONE);
            tvRightRightOption2.setVisibility(View.GONE);
        }
        if (count>=3){
            tvLeftOption3.setText(matchOptionArrayList.get(2).getLeftOption().getOption());
            tvRightOption3.setText(matchOptionArrayList.get(2).getRightOption().getOption());
            tvLeftOption3.setVisibility(View.VISIBLE);
            tvRightOption3.setVisibility(View.VISIBLE);

            tvLeftRightOption3.setText(matchOptionArrayList.get(2).getLeftOption().getOption());
            tvRightRightOption3.setText(matchOptionArrayList.get(2).getRightOption().getOption());
            tvLeftRightOption3.setVisibility(View.VISIBLE);
            tvRightRightOption3.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption3.setVisibility(View.GONE);
            tvRightOption3.setVisibility(View.GONE);

            tvLeftRightOption3.setVisibility(View.GONE);
            tvRightRightOption3.setVisibility(View.GONE);
        }
        if (count>=4){
            tvLeftOption4.setText(matchOptionArrayList.get(3).getLeftOption().getOption());
            tvRightOption4.setText(matchOptionArrayList.get(3).getRightOption().getOption());
            tvLeftOption4.setVisibility(View.VISIBLE);
            tvRightOption4.setVisibility(View.VISIBLE);

            tvLeftRightOption4.setText(matchOptionArrayList.get(3).getLeftOption().getOption());
            tvRightRightOption4.setText(matchOptionArrayList.get(3).getRightOption().getOption());
            tvLeftRightOption4.setVisibility(View.VISIBLE);
            tvRightRightOption4.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption4.setVisibility(View.GONE);
            tvRightOption4.setVisibility(View.GONE);

            tvLeftRightOption4.setVisibility(View.GONE);
            tvRightRightOption4.setVisibility(View.GONE);
        }
        if (count>=5){
            tvLeftOption5.setText(matchOptionArrayList.get(4).getLeftOption().getOption());
            tvRightOption5.setText(matchOptionArrayList.get(4).getRightOption().getOption());
            tvLeftOption5.setVisibility(View.VISIBLE);
            tvRightOption5.setVisibility(View.VISIBLE);

            tvLeftRightOption5.setText(matchOptionArrayList.get(4).getLeftOption().getOption());
            tvRightRightOption5.setText(matchOptionArrayList.get(4).getRightOption().getOption());
            tvLeftRightOption5.setVisibility(View.VISIBLE);
            tvRightRightOption5.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption5.setVisibility(View.GONE);
            tvRightOption5.setVisibility(View.GONE);

            tvLeftRightOption5.setVisibility(View.GONE);
            tvRightRightOption5.setVisibility(View.GONE);
        }
        if (count>=6){
            tvLeftOption6.setText(matchOptionArrayList.get(5).getLeftOption().getOption());
            tvRightOption6.setText(matchOptionArrayList.get(5).getRightOption().getOption());
            tvLeftOption6.setVisibility(View.VISIBLE);
            tvRightOption6.setVisibility(View.VISIBLE);

            tvLeftRightOption6.setText(matchOptionArrayList.get(5).getLeftOption().getOption());
            tvRightRightOption6.setText(matchOptionArrayList.get(5).getRightOption().getOption());
            tvLeftRightOption6.setVisibility(View.VISIBLE);
            tvRightRightOption6.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption6.setVisibility(View.GONE);
            tvRightOption6.setVisibility(View.GONE);

            tvLeftRightOption6.setVisibility(View.GONE);
            tvRightRightOption6.setVisibility(View.GONE);
        }
        if (count>=7){
            tvLeftOption7.setText(matchOptionArrayList.get(6).getLeftOption().getOption());
            tvRightOption7.setText(matchOptionArrayList.get(6).getRightOption().getOption());
            tvLeftOption7.setVisibility(View.VISIBLE);
            tvRightOption7.setVisibility(View.VISIBLE);

            tvLeftRightOption7.setText(matchOptionArrayList.get(6).getLeftOption().getOption());
            tvRightRightOption7.setText(matchOptionArrayList.get(6).getRightOption().getOption());
            tvLeftRightOption7.setVisibility(View.VISIBLE);
            tvRightRightOption7.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption7.setVisibility(View.GONE);
            tvRightOption7.setVisibility(View.GONE);

            tvLeftRightOption7.setVisibility(View.GONE);
            tvRightRightOption7.setVisibility(View.GONE);
        }
        if (count>=8){
            tvLeftOption8.setText(matchOptionArrayList.get(7).getLeftOption().getOption());
            tvRightOption8.setText(matchOptionArrayList.get(7).getRightOption().getOption());
            tvLeftOption8.setVisibility(View.VISIBLE);
            tvRightOption8.setVisibility(View.VISIBLE);

            tvLeftRightOption8.setText(matchOptionArrayList.get(7).getLeftOption().getOption());
            tvRightRightOption8.setText(matchOptionArrayList.get(7).getRightOption().getOption());
            tvLeftRightOption8.setVisibility(View.VISIBLE);
            tvRightRightOption8.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption8.setVisibility(View.GONE);
            tvRightOption8.setVisibility(View.GONE);

            tvLeftRightOption8.setVisibility(View.GONE);
            tvRightRightOption8.setVisibility(View.GONE);
        }
        if (count>=9){
            tvLeftOption9.setText(matchOptionArrayList.get(8).getLeftOption().getOption());
            tvRightOption9.setText(matchOptionArrayList.get(8).getRightOption().getOption());
            tvLeftOption9.setVisibility(View.VISIBLE);
            tvRightOption9.setVisibility(View.VISIBLE);

            tvLeftRightOption9.setText(matchOptionArrayList.get(8).getLeftOption().getOption());
            tvRightRightOption9.setText(matchOptionArrayList.get(8).getRightOption().getOption());
            tvLeftRightOption9.setVisibility(View.VISIBLE);
            tvRightRightOption9.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption9.setVisibility(View.GONE);
            tvRightOption9.setVisibility(View.GONE);

            tvLeftRightOption9.setVisibility(View.GONE);
            tvRightRightOption9.setVisibility(View.GONE);
        }
        if (count>=10){
            tvLeftOption10.setText(matchOptionArrayList.get(9).getLeftOption().getOption());
            tvRightOption10.setText(matchOptionArrayList.get(9).getRightOption().getOption());
            tvLeftOption10.setVisibility(View.VISIBLE);
            tvRightOption10.setVisibility(View.VISIBLE);

            tvLeftRightOption10.setText(matchOptionArrayList.get(9).getLeftOption().getOption());
            tvRightRightOption10.setText(matchOptionArrayList.get(9).getRightOption().getOption());
            tvLeftRightOption10.setVisibility(View.VISIBLE);
            tvRightRightOption10.setVisibility(View.VISIBLE);
        }else {
            tvLeftOption10.setVisibility(View.GONE);
            tvRightOption10.setVisibility(View.GONE);

            tvLeftRightOption10.setVisibility(View.GONE);
            tvRightRightOption10.setVisibility(View.GONE);
        }
    }

    /**
     * The title is fixed; the navigation buttons depend on position. With id 0 and total 1 only
     * back-to-list remains. With id 0 and total 5, previous and back-to-list are hidden. With id 4
     * and total 5 only next is hidden. Any middle id hides back-to-list. The first branch is
     * tested before the last-question branch, so a single question is handled as the first one.
     */
    private void initView(){
        tvItemTitle.setText(getString(R.string.seek_error));
        if (id == 0){
            if (total == 1){
                rlLastQuestion.setVisibility(View.GONE);
                rlNextQuestion.setVisibility(View.GONE);
            }else {
                rlLastQuestion.setVisibility(View.GONE);
                rlBackToBooklist.setVisibility(View.GONE);
            }
        }else if (id == (total -1)){
            rlNextQuestion.setVisibility(View.GONE);
        }else {
            rlBackToBooklist.setVisibility(View.GONE);
        }
        // Ids are collected in row order, so list index i always refers to row i of
        // matchOptionArrayList and to slot i+1 on screen.
        List<Integer> leftOptionIdList = new ArrayList<Integer>();
        List<Integer> rightOptionIdList = new ArrayList<Integer>();
        for (int i = 0; i < matchOptionArrayList.size(); i++) {
            OptionBean leftOption = matchOptionArrayList.get(i).getLeftOption();
            OptionBean rightOption = matchOptionArrayList.get(i).getRightOption();
            leftOptionIdList.add(leftOption.getId());
            rightOptionIdList.add(rightOption.getId());
        }
        // left index -> index of the right option with the same id
        final Map<Integer, Integer> correctMap = new HashMap<>();
        // For each left index, the first right index carrying the same id wins, and a left id with
        // no equal right id gets no entry. With left ids [7,3,9] and right ids [3,9,7] the map
        // becomes {0→2, 1→0, 2→1}. The scan is quadratic, which stays small with ten rows at most.
        for (int i = 0; i < leftOptionIdList.size(); i++) {
            for (int j = 0; j < rightOptionIdList.size(); j++) {
                if (leftOptionIdList.get(i).equals(rightOptionIdList.get(j))){
                    correctMap.put(i,j);
                    break;
                }
            }
        }
        // Runs on every layout pass of the whole view tree, not once, until onDestroyView removes
        // it. The point maps are pushed only while this page is the one the user sees, so pages
        // built but off screen draw nothing. Each visible pass sets the same maps again.
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isVisible){
                    if (selectMap!=null){
                        matchOptionRlayout.setPointMap(selectMap);
                    }
                    if (correctMap!=null){
                        matchOptionRightRlayout.setPointMap(correctMap);
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the returned view is attached by the
        // fragment machinery.
        view = inflater.inflate(R.layout.fragment_match_answer_error_layout, container, false);
        // Binding must come first because initData, initView and initText all write to bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        // Order matters: initData sets matchOptionArrayList, selectMap, id and total, which
        // initView and initText then read.
        initData();
        initView();
        initText();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The layout listener is torn down here and not on visibility changes, so a page that
        // stays alive off screen keeps its listener, gated only by isVisible.
        super.onDestroyView();
        // A feedback reply still on its way is dropped, as its callback touches the bound views.
        if (feedBackSubscriber != null) {
            feedBackSubscriber.unsubscribe();
        }
        // Removed before unbind, because after unbinding a later layout pass would reach view
        // fields that ButterKnife has cleared.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; the flag is only read when a layout pass runs,
        // so an early value is simply picked up on the next pass.
        this.isVisible = isVisibleToUser;
    }

    /**
     * 上一个
     */
    @OnClick({R.id.rl_last_question, R.id.ll_title_back})
    void lastQuestion(){
        ((SeekErrorAnswerActivity)getActivity()).gotoLastQuestion();
    }

    /**
     * 回到书单
     */
    @OnClick(R.id.tv_back_to_booklist)
    void backToMyBookList(){
        ((SeekErrorAnswerActivity)getActivity()).backToMyBookList();
    }

    /**
     * 下一个
     */
    @OnClick(R.id.rl_next_question)
    void nextQuestion(){
        ((SeekErrorAnswerActivity)getActivity()).gotoNextQuestion();
    }

    /**
     * 反馈错题
     */
    @OnClick(R.id.feed_back_tv)
    void feedBack(){
        // The problem's book id and ssid are the only data sent to the server to identify the
        // reported question.
        final int book_id = problemsBean.getBook_id();
        final int ssid = problemsBean.getSsid();
        // The spinner stays up until onCompleted or onError hides it; onNext does not touch it.
        loadingView.setVisibility(View.VISIBLE);
        // The subscriber is stored while being created, so onDestroyView can cancel whichever
        // request is current.
        NetWork.getInstance(getContext().getApplicationContext()).getBwjApi().feedBack(book_id, ssid, feedBackSubscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                loadingView.setVisibility(View.GONE);
                // Every failure shows the same generic network message, whatever the error was.
                Toast.makeText(getContext(), getString(R.string.net_not_good), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // A reply that is not OK leaves the button active, so the user can tap again; on
                // OK, the text, colour and clickability change so the question cannot be reported
                // twice from this page.
                if (baseBean.isOK()) {
                    feedBackTv.setText(getResources().getString(R.string.had_feed_back));
                    feedBackTv.setTextColor(Color.parseColor("#01b7db"));
                    feedBackTv.setClickable(false);
                }else {
                    // The server's own message is shown as given.
                    Toast.makeText(getContext(),baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
