/*
 * Shows one wrongly answered ordering question for review: the user's order and the correct order
 * appear in two read-only lists, with buttons to move between questions and to report the
 * question. Which question it is comes from the fragment arguments, whose errorOption id keys the
 * option list, the user's chosen order and the problem held by the host activity's data manager.
 * onCreateView binds the views before initData and initView fill them, since both write into bound
 * fields. Navigation is handed to SeekErrorAnswerActivity, and the feedback request's subscriber
 * is kept so onDestroyView can cancel it before the views are unbound.
 */
package com.jalnebex.ddlr.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import com.jalnebex.ddlr.bean.OrderOptionBean;
import com.jalnebex.ddlr.bean.SelectOptionBean;
import com.jalnebex.ddlr.fragment.adapter.OrderAnswerAdapter;
import com.jalnebex.ddlr.http.NetWork;
import com.jalnebex.ddlr.phone.R;
import com.example.zywedgitlibrary.WrapContentListView;
import com.mingle.widget.LoadingView;

import java.util.ArrayList;

import rx.Subscriber;

public class OrderAnswerErrorFragment extends BaseFragment{

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.tv_style_single_select)
    TextView tvStyleSingleSelect;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.ll_layout_question)
    LinearLayout llLayoutQuestion;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_last_name)
    TextView tvLastName;
    @BindView(R.id.order_option_lv)
    WrapContentListView orderOptionLv;
    @BindView(R.id.ll_layout_option)
    LinearLayout llLayoutOption;
    @BindView(R.id.tv_first_right_name)
    TextView tvFirstRightName;
    @BindView(R.id.tv_last_right_name)
    TextView tvLastRightName;
    @BindView(R.id.order_option_right_lv)
    WrapContentListView orderOptionRightLv;
    @BindView(R.id.ll_layout_right_option)
    LinearLayout llLayoutRightOption;
    @BindView(R.id.rl_last_question)
    RelativeLayout rlLastQuestion;
    @BindView(R.id.rl_next_question)
    RelativeLayout rlNextQuestion;
    @BindView(R.id.tv_back_to_booklist)
    TextView tvBackToBooklist;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.loadingView)
    LoadingView loadingView;
    @BindView(R.id.feed_back_tv)
    TextView feedBackTv;
    @BindView(R.id.rl_back_to_booklist)
    RelativeLayout rlBackToBooklist;
    private View view;
    private Unbinder unbinder;
    private Subscriber<BaseBean> feedBackSubscriber;

    /**
     * Zero-based position of this question among total questions under review; together they
     * decide which navigation buttons are shown.
     */
    private int id;
    private int total;
    private int select;

    /**
     * Option texts in the order the user placed them and in the correct order; each list feeds one
     * column.
     */
    private ArrayList<String> answeredOrder;
    private ArrayList<String> correctOrder;
    private OrderAnswerAdapter answeredAdapter;
    /**
     * Options of this question as held by the data manager; the correct order is rebuilt by
     * treating each option's id as its zero-based position.
     */
    private ArrayList<OrderOptionBean> arrayOptionList;
    private ArrayList<SelectOptionBean> optionList;
    /**
     * Indices into arrayOptionList in the order the user chose them; may be null, in which case
     * initView falls back to the stored option order.
     */
    private ArrayList<Integer> orderList;

    private BookQuestionBean.BookProblemsBean problemsBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_answer_error_layout, container, false);
        unbinder = ButterKnife.bind(this,view);
        initData();
        initView();
        return view;
    }

    private void initData() {
        // Arguments must carry "errorOption", "id" and "total"; getInt yields 0 for a missing key,
        // which would show the first-question layout.
        ErrorOption errorOption = (ErrorOption) getArguments().getSerializable("errorOption");
        id = getArguments().getInt("id");
        total = getArguments().getInt("total");
        // The host activity must be a BaseActivity; all three lookups use the same errorOption id
        // as key.
        arrayOptionList = ((BaseActivity)getActivity()).getDataManager().getOrderOptionMap().get(errorOption.getId());
        orderList = ((BaseActivity)getActivity()).getDataManager().getOrderMap().get(errorOption.getId());
        problemsBean = ((BaseActivity)getActivity()).getDataManager().getBookQuestionBean().getBookProblems().get(errorOption.getId());
        tvQuestion.setText(problemsBean.getQuestion());

        String bookName = ((BaseActivity)getActivity()).getDataManager().getBookQuestionBean().getBook().getName();
        // Names longer than 10 characters keep their first 10 followed by "...": a 14-character
        // name becomes 13 characters, while one of exactly 10 is left as is.
        if(bookName.length() > 10){
            bookName = bookName.substring(0,10) + "...";
        }

        tvQuestionName.setText(String.format(getResources().getString(R.string.book_name), bookName));
    }

    private void initView() {
        tvItemTitle.setText(getString(R.string.seek_error));
        //设置是否展示上一题下一题
        if(id == 0){
            if(total == 1){
                rlLastQuestion.setVisibility(View.GONE);
                rlNextQuestion.setVisibility(View.GONE);
            }else{
                rlLastQuestion.setVisibility(View.GONE);
                rlBackToBooklist.setVisibility(View.GONE);
            }

        }else if(id == (total -1)){
            rlNextQuestion.setVisibility(View.GONE);
        }else{
            rlBackToBooklist.setVisibility(View.GONE);
        }



        answeredOrder = new ArrayList<>();
        // Each entry of orderList picks an option by index, so orderList [2, 0, 1] lists the
        // third, first and second option.
        if(orderList != null){
            for(int i = 0; i < orderList.size(); i ++){
                answeredOrder.add(arrayOptionList.get(orderList.get(i)).getOption());
            }

        }else{
            for(int i = 0; i < arrayOptionList.size(); i ++){
                answeredOrder.add(arrayOptionList.get(i).getOption());
            }

        }
        answeredAdapter = new OrderAnswerAdapter(getContext(), answeredOrder);
        orderOptionLv.setAdapter(answeredAdapter);
        // Consuming every touch keeps the list from reacting to presses or scrolling its own rows,
        // so it only displays the answer.
        orderOptionLv.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true ;
            }
        });


        correctOrder = new ArrayList<>();
        // For each position i, the option whose id equals i is appended; options {1:B, 0:A, 2:C}
        // give A, B, C. A position with no matching id adds nothing, leaving this column shorter
        // than the option list.
        for(int i = 0; i < arrayOptionList.size(); i ++){
            for(int j = 0 ; j < arrayOptionList.size(); j ++){
                int optionId = arrayOptionList.get(j).getId();
                if(i == optionId){
                    correctOrder.add(arrayOptionList.get(j).getOption());
                    break;
                }
            }
        }


        OrderAnswerAdapter correctAdapter = new OrderAnswerAdapter(getContext(), correctOrder);
        orderOptionRightLv.setAdapter(correctAdapter);
        orderOptionRightLv.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true ;
            }
        });

        // Run after both adapters are set, since the height is measured from each adapter's rows.
        setListViewHeightBasedOnChildren(orderOptionLv);
        setListViewHeightBasedOnChildren(orderOptionRightLv);

        // Labels the last position of both columns with the ordinal for the option count; counts
        // outside 1 to 10 leave the label as the layout sets it.
        switch (arrayOptionList.size()){
            case 1:
                tvLastName.setText(getResources().getString(R.string.first));
                tvLastRightName.setText(getResources().getString(R.string.first));
                break;
            case 2:
                tvLastName.setText(getResources().getString(R.string.second));
                tvLastRightName.setText(getResources().getString(R.string.second));
                break;
            case 3:
                tvLastName.setText(getResources().getString(R.string.third));
                tvLastRightName.setText(getResources().getString(R.string.third));
                break;
            case 4:
                tvLastName.setText(getResources().getString(R.string.forth));
                tvLastRightName.setText(getResources().getString(R.string.forth));
                break;
            case 5:
                tvLastName.setText(getResources().getString(R.string.fiveth));
                tvLastRightName.setText(getResources().getString(R.string.fiveth));
                break;
            case 6:
                tvLastName.setText(getResources().getString(R.string.sixth));
                tvLastRightName.setText(getResources().getString(R.string.sixth));
                break;
            case 7:
                tvLastName.setText(getResources().getString(R.string.seventh));
                tvLastRightName.setText(getResources().getString(R.string.seventh));
                break;
            case 8:
                tvLastName.setText(getResources().getString(R.string.eighth));
                tvLastRightName.setText(getResources().getString(R.string.eighth));
                break;
            case 9:
                tvLastName.setText(getResources().getString(R.string.nineth));
                tvLastRightName.setText(getResources().getString(R.string.nineth));
                break;
            case 10:
                tvLastName.setText(getResources().getString(R.string.tenth));
                tvLastRightName.setText(getResources().getString(R.string.tenth));
                break;
        }
    }

    /**
     * The title back button also steps to the previous question; the cast means this fragment must
     * be hosted by SeekErrorAnswerActivity.
     */
    @OnClick({R.id.ll_title_back, R.id.rl_last_question})
    void lastQuestion(){
       ((SeekErrorAnswerActivity) getActivity()).gotoLastQuestion();
    }

    @OnClick({R.id.rl_next_question})
    void nextQuestion(){
        ((SeekErrorAnswerActivity) getActivity()).gotoNextQuestion();
    }

    @OnClick(R.id.tv_back_to_booklist)
    void backToMyBookList(){
        ((SeekErrorAnswerActivity) getActivity()).backToMyBookList();
    }


    /**
     * Gives the list a fixed height equal to all its rows plus dividers, so every row is laid out
     * at once instead of scrolling inside the list; returns without change when no adapter is set.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows are separated by n - 1 dividers: three rows of 48 px with a 2 px divider give 144
        // + 4 = 148.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params); // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.invalidate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A feedback reply still on its way is dropped, as its callback touches the bound views.
        if (feedBackSubscriber != null) {
            feedBackSubscriber.unsubscribe();
        }
        // Unbinding nulls every bound field and removes the click listeners, so no view may be
        // touched after this line.
        unbinder.unbind();
    }

    @OnClick(R.id.feed_back_tv)
    void feedBack(){
        // The report identifies the problem by its book_id and ssid.
        int book_id = problemsBean.getBook_id();
        int ssid = problemsBean.getSsid();
        loadingView.setVisibility(View.VISIBLE);
        // The subscriber is stored in feedBackSubscriber so onDestroyView can cancel it.
        NetWork.getInstance(getContext().getApplicationContext()).getBwjApi().feedBack(book_id, ssid, feedBackSubscriber = new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                // Both terminal callbacks hide the loading indicator; onNext leaves it visible.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                loadingView.setVisibility(View.GONE);
                Toast.makeText(getContext(), getString(R.string.net_not_good), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // On success the label switches to the reported text and colour and stops taking
                // clicks, so the same problem cannot be reported twice from this screen; otherwise
                // the server's message is shown.
                if(baseBean.isOK()) {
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
