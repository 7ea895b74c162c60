/*
 * Shows one question from the error review screen in read-only form: the question text, a
 * shortened book name, up to ten answer options with the correct one and any wrongly chosen one
 * marked, and navigation and feedback controls. The question, its shuffled options and the
 * recorded choice all come from the host activity's data manager, found through the question id
 * carried in the "errorOption" argument. onCreateView binds the views, then initData fills the
 * fields and the question header, then initView builds the option rows and button states from
 * them. Navigation clicks go to SeekErrorAnswerActivity, and the feedback link posts a report
 * through NetWork.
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

public class SingleAnswerErrorFragment  extends BaseFragment {

    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.tv_style_single_select)
    TextView tvStyleSingleSelect;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.ll_layout_option)
    LinearLayout llLayoutOption;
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
    @BindView(R.id.tv_lable_right1)
    TextView tvLableRight1;
    @BindView(R.id.tv_lable_right2)
    TextView tvLableRight2;
    @BindView(R.id.tv_lable_right3)
    TextView tvLableRight3;
    @BindView(R.id.tv_lable_right4)
    TextView tvLableRight4;
    @BindView(R.id.tv_lable_right5)
    TextView tvLableRight5;
    @BindView(R.id.tv_lable_right6)
    TextView tvLableRight6;
    @BindView(R.id.tv_lable_right7)
    TextView tvLableRight7;
    @BindView(R.id.tv_lable_right8)
    TextView tvLableRight8;
    @BindView(R.id.tv_lable_right9)
    TextView tvLableRight9;
    @BindView(R.id.tv_lable_right10)
    TextView tvLableRight10;
    @BindView(R.id.tv_lable_error1)
    TextView tvLableError1;
    @BindView(R.id.tv_lable_error2)
    TextView tvLableError2;
    @BindView(R.id.tv_lable_error3)
    TextView tvLableError3;
    @BindView(R.id.tv_lable_error4)
    TextView tvLableError4;
    @BindView(R.id.tv_lable_error5)
    TextView tvLableError5;
    @BindView(R.id.tv_lable_error6)
    TextView tvLableError6;
    @BindView(R.id.tv_lable_error7)
    TextView tvLableError7;
    @BindView(R.id.tv_lable_error8)
    TextView tvLableError8;
    @BindView(R.id.tv_lable_error9)
    TextView tvLableError9;
    @BindView(R.id.tv_lable_error10)
    TextView tvLableError10;
    @BindView(R.id.rl_option1)
    RelativeLayout rlOption1;
    @BindView(R.id.rl_option2)
    RelativeLayout rlOption2;
    @BindView(R.id.rl_option3)
    RelativeLayout rlOption3;
    @BindView(R.id.rl_option4)
    RelativeLayout rlOption4;
    @BindView(R.id.rl_option5)
    RelativeLayout rlOption5;
    @BindView(R.id.rl_option6)
    RelativeLayout rlOption6;
    @BindView(R.id.rl_option7)
    RelativeLayout rlOption7;
    @BindView(R.id.rl_option8)
    RelativeLayout rlOption8;
    @BindView(R.id.rl_option9)
    RelativeLayout rlOption9;
    @BindView(R.id.rl_option10)
    RelativeLayout rlOption10;
    @BindView(R.id.ll_layout_question)
    LinearLayout llLayoutQuestion;
    @BindView(R.id.tv_back_to_booklist)
    TextView tvBackToBooklist;
    @BindView(R.id.rl_back_to_booklist)
    RelativeLayout rlBackToBooklist;
    @BindView(R.id.rl_next_question)
    RelativeLayout rlNextQuestion;
    @BindView(R.id.rl_last_question)
    RelativeLayout rlLastQuestion;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    @BindView(R.id.feed_back_tv)
    TextView feedBackTv;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Comes from ButterKnife.bind in onCreateView and is released in onDestroyView, so it lives as
     * long as the fragment's view.
     */
    private Unbinder unbinder;
    /**
     * Kept so a pending feedback request can be cancelled when the view is destroyed; it is
     * replaced on each feedback click.
     */
    private Subscriber<BaseBean> feedBackSubscriber;

    /**
     * Position of this question in the review sequence, from the "id" argument; it decides which
     * navigation buttons show.
     */
    private int id;
    /**
     * Number of questions in the sequence, from the "total" argument; id == total - 1 marks the
     * last one.
     */
    private int total;
    private int select = -1;    // 记录选中的哪一个

    private BookQuestionBean.BookBean bookBean;
    private BookQuestionBean.BookProblemsBean problemsBean;
    /**
     * Options in the shuffled order stored for this question; each index here matches the row
     * index on screen and the index stored in select.
     */
    private ArrayList<SelectOptionBean> optionList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_answer_error_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        // initData must run before initView, because initView reads optionList, select, id and
        // total, which initData sets; both run after binding since they write to the bound views.
        initData();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A feedback reply still on its way is dropped, as its callback touches the bound views.
        if (feedBackSubscriber != null) {
            feedBackSubscriber.unsubscribe();
        }
        unbinder.unbind();
    }

    private void initData() {
        ErrorOption option = (ErrorOption) getArguments().getSerializable("errorOption");
        id = getArguments().getInt("id");
        total = getArguments().getInt("total");

        // The select map and the random option map are both keyed by the question id. A question
        // with no recorded answer has no entry, so select keeps its default of -1 and no option is
        // marked wrong.
        ArrayList<Integer> selectArray = ((BaseActivity)getActivity()).getDataManager().getSelectMap().get(option.getId());
        optionList = ((BaseActivity)getActivity()).getDataManager().getRandomOptionMap().get(option.getId());
        if(selectArray != null){
            // Only the first recorded choice is used, as this screen shows a single-answer
            // question.
            select = selectArray.get(0);
        }

        problemsBean = ((BaseActivity)getActivity()).getDataManager().getBookQuestionBean().getBookProblems().get(option.getId());
        tvQuestion.setText(problemsBean.getQuestion());

        bookBean = ((BaseActivity)getActivity()).getDataManager().getBookQuestionBean().getBook();
        String bookName = bookBean.getName();
        // Names longer than 10 characters are cut to their first 10 and given "..."; a
        // 12-character name shows as 13 characters, while a name of exactly 10 is left whole.
        if(bookName.length() > 10){
            bookName = bookName.substring(0,10) + "...";
        }
        tvQuestionName.setText(String.format(getResources().getString(R.string.book_name), bookName));
    }

    private void initView() {
        tvItemTitle.setText(getString(R.string.seek_error));

        // This first pass matters mainly for rlBackToBooklist, because the block after the option
        // rows sets last and next again. It hides rlBackToBooklist for the first question when
        // there are several, and for any middle question. It leaves it shown for a lone question
        // or the last one.
        if(id == 0){
            if(total == 1){
                rlLastQuestion.setVisibility(View.GONE);
                rlNextQuestion.setVisibility(View.GONE);
            }else{
                rlLastQuestion.setVisibility(View.GONE);
                rlBackToBooklist.setVisibility(View.GONE);
            }
        }else if(id == total-1){
            rlNextQuestion.setVisibility(View.GONE);
        }else{
            rlBackToBooklist.setVisibility(View.GONE);
        }

        // The three lists are filled in step, one entry per shown option, so index i in each
        // refers to the same row as optionList.get(i).
        ArrayList<TextView> options = new ArrayList<>();
        ArrayList<TextView> lableRight = new ArrayList<>();
        ArrayList<TextView> lableError = new ArrayList<>();

        int optionNum = optionList.size();

        // Each of the ten fixed rows is filled and shown only when the list has at least that many
        // options; otherwise its text view is hidden and left out of the lists. With 4 options,
        // rows 1 to 4 show and 5 to 10 are hidden.
        if(optionNum >= 1){
            tvOption1.setText(optionList.get(0).getOtpiton());
            tvOption1.setVisibility(View.VISIBLE);
            options.add(tvOption1);
            lableRight.add(tvLableRight1);
            lableError.add(tvLableError1);
        }else{
            tvOption1.setVisibility(View.GONE);
        }

        if(optionNum >= 2){
            tvOption2.setText(optionList.get(1).getOtpiton());
            tvOption2.setVisibility(View.VISIBLE);
            options.add(tvOption2);
            lableRight.add(tvLableRight2);
            lableError.add(tvLableError2);
        }else{
            tvOption2.setVisibility(View.GONE);
        }

        if(optionNum >= 3){
            tvOption3.setText(optionList.get(2).getOtpiton());
            tvOption3.setVisibility(View.VISIBLE);
            options.add(tvOption3);
            lableRight.add(tvLableRight3);
            lableError.add(tvLableError3);
        }else{
            tvOption3.setVisibility(View.GONE);
        }

        if(optionNum >= 4){
            tvOption4.setText(optionList.get(3).getOtpiton());
            tvOption4.setVisibility(View.VISIBLE);
            options.add(tvOption4);
            lableRight.add(tvLableRight4);
            lableError.add(tvLableError4);
        }else{
            tvOption4.setVisibility(View.GONE);
        }

        if(optionNum >= 5){
            tvOption5.setText(optionList.get(4).getOtpiton());
            tvOption5.setVisibility(View.VISIBLE);
            options.add(tvOption5);
            lableRight.add(tvLableRight5);
            lableError.add(tvLableError5);
        }else{
            tvOption5.setVisibility(View.GONE);
        }

        if(optionNum >= 6){
            tvOption6.setText(optionList.get(5).getOtpiton());
            tvOption6.setVisibility(View.VISIBLE);
            options.add(tvOption6);
            lableRight.add(tvLableRight6);
            lableError.add(tvLableError6);
        }else{
            tvOption6.setVisibility(View.GONE);
        }

        if(optionNum >= 7){
            tvOption7.setText(optionList.get(6).getOtpiton());
            tvOption7.setVisibility(View.VISIBLE);
            options.add(tvOption7);
            lableRight.add(tvLableRight7);
            lableError.add(tvLableError7);
        }else{
            tvOption7.setVisibility(View.GONE);
        }

        if(optionNum >= 8){
            tvOption8.setText(optionList.get(7).getOtpiton());
            tvOption8.setVisibility(View.VISIBLE);
            options.add(tvOption8);
            lableRight.add(tvLableRight8);
            lableError.add(tvLableError8);
        }else{
            tvOption8.setVisibility(View.GONE);
        }

        if(optionNum >= 9){
            tvOption9.setText(optionList.get(8).getOtpiton());
            tvOption9.setVisibility(View.VISIBLE);
            options.add(tvOption9);
            lableRight.add(tvLableRight9);
            lableError.add(tvLableError9);
        }else{
            tvOption9.setVisibility(View.GONE);
        }

        if(optionNum >= 10){
            tvOption10.setText(optionList.get(9).getOtpiton());
            tvOption10.setVisibility(View.VISIBLE);
            options.add(tvOption10);
            lableRight.add(tvLableRight10);
            lableError.add(tvLableError10);
        }else{
            tvOption10.setVisibility(View.GONE);
        }

        // Final state of the navigation buttons. Previous shows unless this is the first question.
        // On the last question, Next is replaced by the back-to-book-list text. For id 0 of total
        // 3: no Previous, Next shown, back text hidden. For id 0 of total 1: neither button, back
        // text shown.
        rlLastQuestion.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
        if(id == total - 1){
            rlNextQuestion.setVisibility(View.GONE);
            tvBackToBooklist.setVisibility(View.VISIBLE);
        }else {
            rlNextQuestion.setVisibility(View.VISIBLE);
            tvBackToBooklist.setVisibility(View.GONE);
        }



        // A correct option is drawn green with its right label, and reaches the shared step that
        // hides its error label. A wrong option that was chosen is drawn red with its error label.
        // Any other option is drawn neutral with both labels hidden. With select 2 and option 0
        // correct, row 0 is green, row 2 is red and the rest are neutral.
        for(int i = 0; i < optionList.size(); i++){
            if(optionList.get(i).isCorrect()){
                options.get(i).setBackground(getResources().getDrawable(R.drawable.shape_option_green));
                lableRight.get(i).setVisibility(View.VISIBLE);
            }else{
                if(select == i){
                    options.get(i).setBackground(getResources().getDrawable(R.drawable.shape_option_red));
                    lableRight.get(i).setVisibility(View.GONE);
                    lableError.get(i).setVisibility(View.VISIBLE);
                    // Skips the shared step below, which would otherwise hide the error label just
                    // shown.
                    continue;
                }else{
                    options.get(i).setBackground(getResources().getDrawable(R.drawable.shape_option_no_select));
                    lableRight.get(i).setVisibility(View.GONE);
                }
            }
            lableError.get(i).setVisibility(View.GONE);
        }

    }

    /**
     * The title bar's back control is bound to the same handler as the Previous button, so both
     * step to the previous question.
     */
    @OnClick({R.id.rl_last_question, R.id.ll_title_back})
    void lastQuestion(){
        ((SeekErrorAnswerActivity)getActivity()).gotoLastQuestion();
    }

    /**
     * Shown only on the last question, in place of Next, by initView.
     */
    @OnClick(R.id.tv_back_to_booklist)
    void backToMyBookList(){
        ((SeekErrorAnswerActivity)getActivity()).backToMyBookList();
    }


    @OnClick(R.id.rl_next_question)
    void nextQuestion(){
        ((SeekErrorAnswerActivity)getActivity()).gotoNextQuestion();
    }

    /**
     * Reports this question using the book id and ssid of the current problem, and shows the
     * loading view until the request ends.
     */
    @OnClick(R.id.feed_back_tv)
    void feedBack(){
        int bookID = problemsBean.getBook_id();
        int ssid = problemsBean.getSsid();
        loadingView.setVisibility(View.VISIBLE);
        // The subscriber is stored in feedBackSubscriber as it is created, so onDestroyView can
        // unsubscribe it if the view goes away first.
        NetWork.getInstance(getContext().getApplicationContext()).getBwjApi().feedBack(bookID, ssid, feedBackSubscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                // On completion or error the loading view is hidden; an error also shows the
                // poor-network toast, and the link stays clickable so the user can try again.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                loadingView.setVisibility(View.GONE);
                Toast.makeText(getContext(), getString(R.string.net_not_good), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // On success the link text changes and it stops being clickable, so the same
                // question cannot be reported twice from this view. A non-OK reply shows the
                // server's message instead and leaves the link active.
                if(baseBean.isOK()){
                    feedBackTv.setText(getResources().getString(R.string.had_feed_back));
                    feedBackTv.setTextColor(Color.parseColor("#01b7db"));
                    feedBackTv.setClickable(false);
                }else{
                    Toast.makeText(getContext(), baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
