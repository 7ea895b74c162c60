/*
 * Shows one question with its options, reading everything from the host activity's data manager
 * under the id of the ErrorOption passed in the arguments. onCreateView binds the views first,
 * then runs initData and then initView; initView depends on the optionList, selectArrayList, id
 * and total fields that initData sets. Each option's text appears twice: in the left column the
 * selected indices are painted orange, and in the right column the correct options are painted
 * green. Navigation clicks are passed to SeekErrorAnswerActivity. The feedback button sends a
 * request whose subscriber onDestroyView cancels.
 */
package com.jalnebex.ddlr.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalnebex.ddlr.bean.SelectOptionBean;
import com.jalnebex.ddlr.http.NetWork;
import com.jalnebex.ddlr.phone.R;
import com.mingle.widget.LoadingView;

import java.util.ArrayList;

import rx.Subscriber;

public class MoreAnswerErrorFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView; releasing it in onDestroyView nulls every
     * bound view field.
     */
    private Unbinder unbinder;
    /**
     * Subscriber of the latest feedback request; each tap on feedBackTv replaces it, and
     * onDestroyView unsubscribes whichever one it holds at that time.
     */
    private Subscriber<BaseBean> feedBackSubscriber;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;//标题区域的返回按钮
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;//标题
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;//书名
    @BindView(R.id.tv_style_single_select)
    TextView tvStyleSingleSelect;//题型，例：单选题
    @BindView(R.id.tv_question)
    TextView tvQuestion;//问题
    @BindView(R.id.ll_layout_question)
    LinearLayout llLayoutQuestion;//不同题目类型之间的问题显示差异样式
    @BindView(R.id.tv_option1)
    TextView tvOption1;//选项1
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
    TextView tvOption10;//选项10
    @BindView(R.id.ll_layout_option)
    LinearLayout llLayoutOption;
    @BindView(R.id.tv_right_option1)
    TextView tvRightOption1;//选项1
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
    TextView tvRightOption10;//选项10
    @BindView(R.id.ll_layout_right_option)
    LinearLayout llLayoutRightOption;
    @BindView(R.id.scrollView)
    ScrollView scrollView;//滚动布局
    @BindView(R.id.rl_last_question)
    RelativeLayout rlLastQuestion;//上一题
    @BindView(R.id.rl_next_question)
    RelativeLayout rlNextQuestion;//下一题
    @BindView(R.id.tv_back_to_booklist)
    TextView tvBackToBooklist;//返回书单
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    @BindView(R.id.feed_back_tv)
    TextView feedBackTv;
    @BindView(R.id.rl_back_to_booklist)
    RelativeLayout rlBackToBooklist;


    /**
     * Question looked up in initData; feedBack takes the book id and ssid it sends from here.
     */
    private BookQuestionBean.BookProblemsBean problemsBean;
    /**
     * Options in display order; index i fills the i-th slot of both the left and the right option
     * columns.
     */
    private ArrayList<SelectOptionBean> optionList;

    /**
     * Option indices to paint orange in the left column; if the data manager has no entry for this
     * question it is null, and nothing is painted orange.
     */
    private ArrayList<Integer> selectArrayList;
    /**
     * Position of this question among total questions, read from the arguments; initView combines
     * it with total to pick which navigation buttons stay visible.
     */
    private int id;
    private int total;


    private void initData() {
        tvItemTitle.setText(getString(R.string.seek_error));
        // The id of this ErrorOption is the key for all three data manager lookups below.
        ErrorOption option = (ErrorOption) getArguments().getSerializable("errorOption");
        // Bundle.getInt gives 0 when the key is missing, which would put this question in
        // initView's first-position case.
        id = getArguments().getInt("id");
        total = getArguments().getInt("total");
        selectArrayList = ((BaseActivity) getActivity()).getDataManager().getSelectMap().get(option.getId());
        optionList = ((BaseActivity) getActivity()).getDataManager().getRandomOptionMap().get(option.getId());
        problemsBean = ((BaseActivity) getActivity()).getDataManager().getBookQuestionBean().getBookProblems().get(option.getId());
        tvQuestion.setText(problemsBean.getQuestion());
        // num_correct_answer is a format string filled with the question's correct-answer count.
        tvPrompt.setText(String.format(getString(R.string.num_correct_answer),problemsBean.getCorrect_num()));
        String bookName;
        String tempName =((BaseActivity)getActivity()).getDataManager().getBookQuestionBean().getBook().getName();
        // Names longer than ten characters are cut to their first ten plus "..."; a 13-character
        // name becomes 10 characters plus the ellipsis, while a name of exactly 10 is kept whole.
        if (tempName.length()>10){
            bookName = tempName.substring(0,10)+"...";
        }else {
            bookName = tempName;
        }
        tvQuestionName.setText(String.format(getResources().getString(R.string.book_name),bookName));
    }

    private void initView() {
        // Picks the navigation buttons from id and total. With total 3: id 0 keeps only next, id 1
        // keeps last and next, and id 2 keeps last and back-to-booklist. A single question (id 0,
        // total 1) is both first and last, so it keeps only back-to-booklist.
        if (id == 0) {
            if (total != 1) {
                rlLastQuestion.setVisibility(View.GONE);
              rlBackToBooklist.setVisibility(View.GONE);
            } else {
                rlLastQuestion.setVisibility(View.GONE);
                rlNextQuestion.setVisibility(View.GONE);
            }
        } else if (id == total - 1) {
            rlNextQuestion.setVisibility(View.GONE);
        }else {
            rlBackToBooklist.setVisibility(View.GONE);
        }
        // Shown views are collected in slot order, so that position i in each list matches
        // optionList index i in the painting loop below.
        ArrayList<TextView> textViews = new ArrayList<TextView>();
        ArrayList<TextView> rightTextViews = new ArrayList<TextView>();
        // A slot is shown only when the list has an option for it. Slots past the list size are
        // hidden in both columns, so with 4 options slots 5 to 10 are GONE and each view list ends
        // up holding 4 views.
        if (optionList.size() >= 1) {
            tvOption1.setText(optionList.get(0).getOtpiton());
            tvOption1.setVisibility(View.VISIBLE);
            textViews.add(tvOption1);
            tvRightOption1.setText(optionList.get(0).getOtpiton());
            tvRightOption1.setVisibility(View.VISIBLE);
            rightTextViews.add(tvRightOption1);
        } else {
            tvOption1.setVisibility(View.GONE);
            tvRightOption1.setVisibility(View.GONE);
        }
        if (optionList.size() >= 2) {
            tvOption2.setText(optionList.get(1).getOtpiton());
            tvOption2.setVisibility(View.VISIBLE);
            textViews.add(tvOption2);
            tvRightOption2.setText(optionList.get(1).getOtpiton());
            tvRightOption2.setVisibility(View.VISIBLE);
            rightTextViews.add(tvRightOption2);
        } else {
            tvOption2.setVisibility(View.GONE);
            tvRightOption2.setVisibility(View.GONE);
        }
        if (optionList.size() >= 3) {
            tvOption3.setText(optionList.get(2).getOtpiton());
            tvOption3.setVisibility(View.VISIBLE);
            textViews.add(tvOption3);
            tvRightOption3.setText(optionList.get(2).getOtpiton());
            tvRightOption3.setVisibility(View.VISIBLE);
            rightTextViews.add(tvRightOption3);
        } else {
            tvOption3.setVisibility(View.GONE);
            tvRightOption3.setVisibility(View.GONE);
        }
        if (optionList.size() >= 4) {
            tvOption4.setText(optionList.get(3).getOtpiton());
            tvOption4.setVisibility(View.VISIBLE);
            textViews.add(tvOption4);
            tvRightOption4.setText(optionList.get(3).getOtpiton());
            tvRightOption4.setVisibility(View.VISIBLE);
            rightTextViews.add(tvRightOption4);
        } else {
            tvOption4.setVisibility(View.GONE);
            tvRightOption4.setVisibility(View.GONE);
        }
        if (optionList.size() >= 5) {
            tvOption5.setText(optionList.get(4).getOtpiton());
            tvOption5.setVisibility(View.VISIBLE);
            textViews.add(tvOption5);
            tvRightOption5.setText(optionList.get(4).getOtpiton());
            tvRightOption5.setVisibility(View.VISIBLE);
            rightTextViews.add(tvRightOption5);
        } else {
            tvOption5.setVisibility(View.GONE);
            tvRightOption5.setVisibility(View.GONE);
        }
        if (optionList.size() >= 6) {
            tvOption6.setText(optionList.get(5).getOtpiton());
            tvOption6.setVisibility(View.VISIBLE);
            textViews.add(tvOption6);
            tvRightOption6.setText(optionList.get(5).getOtpiton());
            tvRightOption6.setVisibility(View.VISIBLE);
            rightTextViews.add(tvRightOption6);
        } else {
            tvOption6.setVisibility(View.GONE);
            tvRightOption6.setVisibility(View.GONE);
        }
        if (optionList.size() >= 7) {
            tvOption7.setText(optionList.get(6).getOtpiton());
            tvOption7.setVisibility(View.VISIBLE);
            textViews.add(tvOption7);
            tvRightOption7.setText(optionList.get(6).getOtpiton());
            tvRightOption7.setVisibility(View.VISIBLE);
            rightTextViews.add(tvRightOption7);
        } else {
            tvOption7.setVisibility(View.GONE);
            tvRightOption7.setVisibility(View.GONE);
        }
        if (optionList.size() >= 8) {
            tvOption8.setText(optionList.get(7).getOtpiton());
            tvOption8.setVisibility(View.VISIBLE);
            textViews.add(tvOption8);
            tvRightOption8.setText(optionList.get(7).getOtpiton());
            tvRightOption8.setVisibility(View.VISIBLE);
            rightTextViews.add(tvRightOption8);
        } else {
            tvOption8.setVisibility(View.GONE);
            tvRightOption8.setVisibility(View.GONE);
        }
        if (optionList.size() >= 9) {
            tvOption9.setText(optionList.get(8).getOtpiton());
            tvOption9.setVisibility(View.VISIBLE);
            textViews.add(tvOption9);
            tvRightOption9.setText(optionList.get(8).getOtpiton());
            tvRightOption9.setVisibility(View.VISIBLE);
            rightTextViews.add(tvRightOption9);
        } else {
            tvOption9.setVisibility(View.GONE);
            tvRightOption9.setVisibility(View.GONE);
        }
        if (optionList.size() >= 10) {
            tvOption10.setText(optionList.get(9).getOtpiton());
            tvOption10.setVisibility(View.VISIBLE);
            textViews.add(tvOption10);
            tvRightOption10.setText(optionList.get(9).getOtpiton());
            tvRightOption10.setVisibility(View.VISIBLE);
            rightTextViews.add(tvRightOption10);
        } else {
            tvOption10.setVisibility(View.GONE);
            tvRightOption10.setVisibility(View.GONE);
        }
        // Paints highlights by option index. This expects no more than ten options, since each
        // view list holds one entry per shown slot. The two checks are independent, so a left view
        // and its right twin can both be painted.
        TextView textView;
        for (int i = 0; i < optionList.size(); i++) {
            // contains(i) autoboxes i and compares it by value with the stored Integer indices.
            if (selectArrayList != null && selectArrayList.contains(i)) {
               textView = textViews.get(i);
                textView.setBackground(getResources().getDrawable(R.drawable.shape_option_orange));
            }
            if (optionList.get(i).isCorrect()) {
                textView = rightTextViews.get(i);
                textView.setBackground(getResources().getDrawable(R.drawable.shape_option_green));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_more_answer_error_layout, container, false);
        // Binding has to happen before initData and initView, because both write to the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    /**
     * The title bar back area and the previous-question button both go to the previous question;
     * the cast assumes the host activity is a SeekErrorAnswerActivity.
     */
    @OnClick({R.id.ll_title_back, R.id.rl_last_question})
    void lastQuestion() {
        ((SeekErrorAnswerActivity)getActivity()).gotoLastQuestion();
    }

    @OnClick(R.id.rl_next_question)
    void nextQuestion() {
        ((SeekErrorAnswerActivity)getActivity()).gotoNextQuestion();
    }

    @OnClick(R.id.tv_back_to_booklist)
    void backToMyBookList() {
        ((SeekErrorAnswerActivity)getActivity()).backToMyBookList();
    }

    @OnClick(R.id.feed_back_tv)
    void feedBack(){
        int bookId = problemsBean.getBook_id();
        int questionId = problemsBean.getSsid();
        // The loading view stays visible until onCompleted or onError hides it; a successful
        // onNext leaves the hiding to onCompleted.
        loadingView.setVisibility(View.VISIBLE);
      NetWork  .getInstance(getContext().getApplicationContext())
                .getBwjApi().feedBack(bookId, questionId, feedBackSubscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
               loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves the button as it was, so the user can tap it again.
                loadingView.setVisibility(View.GONE);
                Toast.makeText(getContext(), getString(R.string.net_not_good), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // Success marks the button as sent and makes it non-clickable, so its click
                // handler stops running. A refusal shows the response message and leaves the
                // button clickable for another try.
                if (baseBean.isOK()) {

                    feedBackTv.setText(getResources().getString(R.string.had_feed_back));
                    feedBackTv.setTextColor(Color.parseColor("#01b7db"));
                    feedBackTv.setClickable(false);
                }else {
                    Toast.makeText(getContext(),baseBean.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A feedback reply still on its way is dropped, as its callback touches the bound views.
        if (feedBackSubscriber != null) {
            feedBackSubscriber.unsubscribe();
        }
        // Nulls every field the binder set and detaches its five click listeners; the fields stay
        // null until the next onCreateView binds a fresh view.
        unbinder.unbind();
    }
}
