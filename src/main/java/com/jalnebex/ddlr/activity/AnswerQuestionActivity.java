/*
 * Runs a timed quiz for one book. It fetches the book's questions, builds one answering page per
 * question, counts the time down, then grades the answers and submits them. The network reply
 * feeds initFragments, which shuffles each question's options into position-keyed maps in the
 * shared data manager and hands each page its shuffled list through a Bundle. countQuestion reads
 * those maps again, so a question's position in problemList is the key that ties its options, the
 * user's choices and its error entry together. A Timer thread decrements time each second and
 * posts it on EventBus. commit stops the timer, grades everything locally, and on a success code
 * opens the result screen.
 */
package com.jalnebex.ddlr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalnebex.ddlr.bean.AnswerResultBean;
import com.jalnebex.ddlr.bean.BookQuestionBean;
import com.jalnebex.ddlr.bean.ErrorOption;
import com.jalnebex.ddlr.bean.MatchOptionBean;
import com.jalnebex.ddlr.bean.MatchOptionListBean;
import com.jalnebex.ddlr.bean.OptionBean;
import com.jalnebex.ddlr.bean.OptionListBean;
import com.jalnebex.ddlr.bean.OrderOptionBean;
import com.jalnebex.ddlr.bean.OrderOptionListBean;
import com.jalnebex.ddlr.bean.ResultOptionBean;
import com.jalnebex.ddlr.bean.SelectOptionBean;
import com.jalnebex.ddlr.bean.Timebean;
import com.jalnebex.ddlr.fragment.MatchAnswerFragment;
import com.jalnebex.ddlr.fragment.MoreAnswerFragment;
import com.jalnebex.ddlr.fragment.OrderAnswerFragment;
import com.jalnebex.ddlr.fragment.ProblemInterface;
import com.jalnebex.ddlr.fragment.SingleAnswerFragment;
import com.jalnebex.ddlr.http.NetWork;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;
import com.jalnebex.ddlr.utils.ToastUtil;
import com.example.zywedgitlibrary.viewpager.FragmentListAdapter;
import com.mingle.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.Subscriber;

/**
 * Holds the page list, the countdown and the per-book totals for one quiz session. Question type
 * codes 1 to 4 choose multi-select, match, order and single-select handling in both initFragments
 * and countQuestion.
 */
public class AnswerQuestionActivity extends BaseActivity {

    /**
     * This is the same list instance given to the adapter in initViewPager. initFragments clears
     * and refills it, then passes it to setFragments, so an index here equals a question position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private FragmentListAdapter viewPagerAdapter;
    /**
     * Index of the page last selected. onPageSelected and the previous and next methods move it.
     */
    private int currentItem = 0;
    /**
     * Problems of the loaded book, in server order. An index into this list is the key for every
     * map read in countQuestion.
     */
    private List<BookQuestionBean.BookProblemsBean> problemList;

    //书的id
    private int bookId = 2;
    private int studentId;

    // 本书分数
    private int score = 0;
    // 答题总时间
    private int totalTime;
    // 使用答题时间
    private int useTime;

    private Unbinder unbinder;
    /**
     * Created by initTimer only once questions arrive and null until then, which is why onDestroy
     * checks it.
     */
    private Timer timer;
    /**
     * Seconds left. It is volatile because the Timer thread decrements it while commit reads it on
     * the main thread to work out useTime.
     */
    private volatile int time;
    /**
     * Kept in a field so onDestroy can unsubscribe from the question request.
     */
    private Subscriber<BookQuestionBean> subscriber;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.loadView)
    LoadingView loadView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_questions_layout);

        // Binding has to come before initViewPager, which uses the injected viewPager.
        unbinder = ButterKnife.bind(this);

        // The adapter must exist before initData runs, because the request's onNext hands the
        // built pages to viewPagerAdapter.
        initViewPager();

        initData();

        setTitle(getString(R.string.answering_question));
    }

    /**
     * Shows the loading view, reads which student and which book, and requests the book's
     * questions. A successful reply drives initFragments.
     */
    private void initData() {

        loadView.setVisibility(View.VISIBLE);
        // The student id comes from preferences with 1 when unset, and the book id comes from the
        // intent with 1 as fallback, replacing the field's initial value.
        studentId = SharePreferenceHelper.getInstance(getApplicationContext()).getInt("studentId", 1);
        bookId = getIntent().getIntExtra("bookId", 1);
        // The subscriber is stored in the field as it is passed in, so onDestroy can cancel this
        // request.
        NetWork.getInstance(getApplicationContext()).getBwjApi().getBookQuestiones(bookId, studentId, subscriber = new Subscriber<BookQuestionBean>() {
            @Override
            public void onCompleted() {

                // The loading view is hidden on completion or on error, never in onNext.
                loadView.setVisibility(View.GONE);

            }

            @Override
            public void onError(Throwable e) {

                loadView.setVisibility(View.GONE);
                showToast(R.string.net_not_good);

            }

            @Override
            public void onNext(BookQuestionBean bookQuestionBean) {

                // A reply that is not OK leaves the pager empty and only shows the server's
                // message.
                if (bookQuestionBean.isOK()) {
                    // 将上次保留的数据清空
                    getDataManager().clearData();
                    // The maps filled below are keyed by question position, so the clear above
                    // keeps entries from an earlier book from mixing with this one.
                    getDataManager().setBookQuestionBean(bookQuestionBean);
                    initFragments(bookQuestionBean);
                    // The book's score is kept for the result object built in countQuestion.
                    score = bookQuestionBean.getBook().getB_score();
                } else {
                    showToast(bookQuestionBean.getMessage());
                }

            }
        });

    }

    /**
     * Builds one page per problem. For each problem it first runs the type's init method, which
     * stores a shuffled option list under the problem's position, then reads that same entry back
     * into a Serializable wrapper in the page's Bundle. That write-then-read order is what gives
     * each page its list.
     */
    private void initFragments(BookQuestionBean bookQuestionBean) {
        fragments.clear();
        // 获取问题
        problemList = bookQuestionBean.getBookProblems();
        // time counts down while totalTime stays fixed, and commit subtracts them to get useTime.
        // The timer starts before any page exists.
        time = bookQuestionBean.getTime();
        totalTime = bookQuestionBean.getTime();
        initTimer();
        Fragment fragment = null;
        for (int i = 0; i < problemList.size(); i++) {
            BookQuestionBean.BookProblemsBean bookProblemsBean = problemList.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("problem", bookProblemsBean);
            // id is the page's position and total is the page count, so the third of five pages
            // gets id 2 and total 5.
            bundle.putInt("id", i);
            bundle.putInt("total", problemList.size());
            bundle.putInt("totalTime", bookQuestionBean.getTime());
            // Multi-select (1) and single-select (4) share initSelectProblemNum and the random
            // option map. The type number passed in decides how many options are marked correct.
            switch (bookProblemsBean.getType()) {
                // 多选
                case 1:
                    initSelectProblemNum(1, i, bookProblemsBean);
                    OptionListBean optionListBean = new OptionListBean();
                    optionListBean.setArrayList(getDataManager().getRandomOptionMap().get(i));
                    bundle.putSerializable("optionListBean", optionListBean);

                    fragment = new MoreAnswerFragment();
                    break;
                // 匹配
                case 2:

                    initMatchProblem(i, bookProblemsBean);

                    MatchOptionListBean matchOptionListBean = new MatchOptionListBean();
                    matchOptionListBean.setArrayList(getDataManager().getMatchOptionMap().get(i));
                    bundle.putSerializable("matchOptionListBean", matchOptionListBean);
                    fragment = new MatchAnswerFragment();

                    break;
                // 排序
                case 3:

                    initOrderProblem(i, bookProblemsBean);

                    OrderOptionListBean orderOptionListBean = new OrderOptionListBean();
                    orderOptionListBean.setArrayList(getDataManager().getOrderOptionMap().get(i));
                    bundle.putSerializable("orderOptionListBean", orderOptionListBean);

                    fragment = new OrderAnswerFragment();

                    break;
                // 单选
                case 4:
                    // 初始化选择题
                    initSelectProblemNum(4, i, bookProblemsBean);
                    OptionListBean singleOptionListBean = new OptionListBean();
                    singleOptionListBean.setArrayList(getDataManager().getRandomOptionMap().get(i));
                    bundle.putSerializable("optionListBean", singleOptionListBean);

                    fragment = new SingleAnswerFragment();
                    break;
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The adapter receives the refilled list only after every page is built.
        viewPagerAdapter.setFragments(fragments);
    }

    /**
     * 初始化匹配
     *
     * @param bookProblemsBean
     */
    private void initMatchProblem(int position, BookQuestionBean.BookProblemsBean bookProblemsBean) {

        // Odd fields (option1, 3, 5, 7, 9) form the left column and even fields (option2, 4, 6, 8,
        // x) form the right. Each adjacent pair shares an id from 0 to 4, and a match is right
        // when both sides carry the same id.
        ArrayList<OptionBean> leftOption = new ArrayList<>();
        ArrayList<OptionBean> rightOption = new ArrayList<>();

        if (!TextUtils.isEmpty(bookProblemsBean.getOption1())) {
            OptionBean optionBean = new OptionBean();
            optionBean.setId(0);
            optionBean.setOption(bookProblemsBean.getOption1());
            leftOption.add(optionBean);
        }

        if (!TextUtils.isEmpty(bookProblemsBean.getOption2())) {
            OptionBean optionBean = new OptionBean();
            optionBean.setId(0);
            optionBean.setOption(bookProblemsBean.getOption2());
            rightOption.add(optionBean);
        }

        if (!TextUtils.isEmpty(bookProblemsBean.getOption3())) {
            OptionBean optionBean = new OptionBean();
            optionBean.setId(1);
            optionBean.setOption(bookProblemsBean.getOption3());
            leftOption.add(optionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption4())) {
            OptionBean optionBean = new OptionBean();
            optionBean.setId(1);
            optionBean.setOption(bookProblemsBean.getOption4());
            rightOption.add(optionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption5())) {
            OptionBean optionBean = new OptionBean();
            optionBean.setId(2);
            optionBean.setOption(bookProblemsBean.getOption5());
            leftOption.add(optionBean);
        }

        if (!TextUtils.isEmpty(bookProblemsBean.getOption6())) {
            OptionBean optionBean = new OptionBean();
            optionBean.setId(2);
            optionBean.setOption(bookProblemsBean.getOption6());
            rightOption.add(optionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption7())) {
            OptionBean optionBean = new OptionBean();
            optionBean.setId(3);
            optionBean.setOption(bookProblemsBean.getOption7());
            leftOption.add(optionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption8())) {
            OptionBean optionBean = new OptionBean();
            optionBean.setId(3);
            optionBean.setOption(bookProblemsBean.getOption8());
            rightOption.add(optionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption9())) {
            OptionBean optionBean = new OptionBean();
            optionBean.setId(4);
            optionBean.setOption(bookProblemsBean.getOption9());
            leftOption.add(optionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOptionx())) {
            OptionBean optionBean = new OptionBean();
            optionBean.setId(4);
            optionBean.setOption(bookProblemsBean.getOptionx());
            rightOption.add(optionBean);
        }

        // Each left option, in field order, is paired with a right option drawn at random without
        // replacement: opLen shrinks and the drawn option is removed. With three pairs, the draws
        // pick among 3, then 2, then 1.
        Random random = new Random();

        // The draw needs at least as many right options as left ones; with fewer, rightOption.get
        // throws.
        int len = leftOption.size();

        ArrayList<MatchOptionBean> randomMatchOptionList = new ArrayList<>();

        int opLen = len;

        for (int j = 0; j < len; j++) {
            int index = random.nextInt(opLen);
            MatchOptionBean matchOptionBean = new MatchOptionBean();
            matchOptionBean.setLeftOption(leftOption.get(j));
            matchOptionBean.setRightOption(rightOption.get(index));
            randomMatchOptionList.add(matchOptionBean);
            opLen--;
            rightOption.remove(index);
        }

        Map<Integer, ArrayList<MatchOptionBean>> matchOptionListMap = getDataManager().getMatchOptionMap();

        // Stored under the problem's position, where initFragments reads it for the page and
        // countQuestion reads it for grading.
        matchOptionListMap.put(position, randomMatchOptionList);

    }

    /**
     * 初始化排序
     *
     * @param bookProblemsBean
     */
    private void initOrderProblem(int position, BookQuestionBean.BookProblemsBean bookProblemsBean) {
        // Each non-empty field gets its field index as its id, from option1 as 0 through optionx
        // as 9. The correct order is ascending id, which countQuestion checks by comparing each id
        // to the slot it was placed in.
        ArrayList<OrderOptionBean> orderOption = new ArrayList<>();

        ArrayList<OrderOptionBean> orderOptionList = new ArrayList<>();

        if (!TextUtils.isEmpty(bookProblemsBean.getOption1())) {
            OrderOptionBean orderOptionBean = new OrderOptionBean();
            orderOptionBean.setId(0);
            orderOptionBean.setOption(bookProblemsBean.getOption1());
            orderOption.add(orderOptionBean);
        }

        if (!TextUtils.isEmpty(bookProblemsBean.getOption2())) {
            OrderOptionBean orderOptionBean = new OrderOptionBean();
            orderOptionBean.setId(1);
            orderOptionBean.setOption(bookProblemsBean.getOption2());
            orderOption.add(orderOptionBean);
        }

        if (!TextUtils.isEmpty(bookProblemsBean.getOption3())) {
            OrderOptionBean orderOptionBean = new OrderOptionBean();
            orderOptionBean.setId(2);
            orderOptionBean.setOption(bookProblemsBean.getOption3());
            orderOption.add(orderOptionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption4())) {
            OrderOptionBean orderOptionBean = new OrderOptionBean();
            orderOptionBean.setId(3);
            orderOptionBean.setOption(bookProblemsBean.getOption4());
            orderOption.add(orderOptionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption5())) {
            OrderOptionBean orderOptionBean = new OrderOptionBean();
            orderOptionBean.setId(4);
            orderOptionBean.setOption(bookProblemsBean.getOption5());
            orderOption.add(orderOptionBean);
        }

        if (!TextUtils.isEmpty(bookProblemsBean.getOption6())) {
            OrderOptionBean orderOptionBean = new OrderOptionBean();
            orderOptionBean.setId(5);
            orderOptionBean.setOption(bookProblemsBean.getOption6());
            orderOption.add(orderOptionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption7())) {
            OrderOptionBean orderOptionBean = new OrderOptionBean();
            orderOptionBean.setId(6);
            orderOptionBean.setOption(bookProblemsBean.getOption7());
            orderOption.add(orderOptionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption8())) {
            OrderOptionBean orderOptionBean = new OrderOptionBean();
            orderOptionBean.setId(7);
            orderOptionBean.setOption(bookProblemsBean.getOption8());
            orderOption.add(orderOptionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption9())) {
            OrderOptionBean orderOptionBean = new OrderOptionBean();
            orderOptionBean.setId(8);
            orderOptionBean.setOption(bookProblemsBean.getOption9());
            orderOption.add(orderOptionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOptionx())) {
            OrderOptionBean orderOptionBean = new OrderOptionBean();
            orderOptionBean.setId(9);
            orderOptionBean.setOption(bookProblemsBean.getOptionx());
            orderOption.add(orderOptionBean);
        }

        Random random = new Random();

        int len = orderOption.size();

        // Each round draws a random remaining option and removes it, giving every ordering an
        // equal chance. With 4 options the index comes from nextInt(4), then 3, 2 and 1.
        for (int j = len; j > 0; j--) {
            int index = random.nextInt(j);
            orderOptionList.add(orderOption.get(index));
            orderOption.remove(index);
        }

        Map<Integer, ArrayList<OrderOptionBean>> orderOptionListMap = getDataManager().getOrderOptionMap();

        // Stored under the problem's position, just like the match list.
        orderOptionListMap.put(position, orderOptionList);

    }

    /**
     * 初始化选择题
     *
     * @param bookProblemsBean
     */
    private void initSelectProblemNum(int problemType, int position, BookQuestionBean.BookProblemsBean bookProblemsBean) {

        // options keeps field order, and selectOptions receives the shuffled result.
        ArrayList<SelectOptionBean> options = new ArrayList<>();

        ArrayList<SelectOptionBean> selectOptions = new ArrayList<>();

        // 正确选项的个数
        int correctNum = bookProblemsBean.getCorrect_num();

        // Only non-empty fields are kept, in field order. A list position therefore matches a
        // field only when the filled fields start at option1 with no gaps.
        if (!TextUtils.isEmpty(bookProblemsBean.getOption1())) {
            SelectOptionBean selectOptionBean = new SelectOptionBean();
            selectOptionBean.setOtpiton(bookProblemsBean.getOption1());
            options.add(selectOptionBean);
        }

        if (!TextUtils.isEmpty(bookProblemsBean.getOption2())) {
            SelectOptionBean selectOptionBean = new SelectOptionBean();
            selectOptionBean.setOtpiton(bookProblemsBean.getOption2());
            options.add(selectOptionBean);
        }

        if (!TextUtils.isEmpty(bookProblemsBean.getOption3())) {
            SelectOptionBean selectOptionBean = new SelectOptionBean();
            selectOptionBean.setOtpiton(bookProblemsBean.getOption3());
            options.add(selectOptionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption4())) {
            SelectOptionBean selectOptionBean = new SelectOptionBean();
            selectOptionBean.setOtpiton(bookProblemsBean.getOption4());
            options.add(selectOptionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption5())) {
            SelectOptionBean selectOptionBean = new SelectOptionBean();
            selectOptionBean.setOtpiton(bookProblemsBean.getOption5());
            options.add(selectOptionBean);
        }

        if (!TextUtils.isEmpty(bookProblemsBean.getOption6())) {
            SelectOptionBean selectOptionBean = new SelectOptionBean();
            selectOptionBean.setOtpiton(bookProblemsBean.getOption6());
            options.add(selectOptionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption7())) {
            SelectOptionBean selectOptionBean = new SelectOptionBean();
            selectOptionBean.setOtpiton(bookProblemsBean.getOption7());
            options.add(selectOptionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption8())) {
            SelectOptionBean selectOptionBean = new SelectOptionBean();
            selectOptionBean.setOtpiton(bookProblemsBean.getOption8());
            options.add(selectOptionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOption9())) {
            SelectOptionBean selectOptionBean = new SelectOptionBean();
            selectOptionBean.setOtpiton(bookProblemsBean.getOption9());
            options.add(selectOptionBean);
        }
        if (!TextUtils.isEmpty(bookProblemsBean.getOptionx())) {
            SelectOptionBean selectOptionBean = new SelectOptionBean();
            selectOptionBean.setOtpiton(bookProblemsBean.getOptionx());
            options.add(selectOptionBean);
        }

        // The correct options are the first ones in field order: correctNum of them for
        // multi-select, and only the first for any other type. Both cases need enough options, or
        // get throws.
        if (problemType == 1) {
            for (int k = 0; k < correctNum; k++) {
                options.get(k).setCorrect(true);
            }
        } else {
            options.get(0).setCorrect(true);
        }

        // 使用列表一一对应，处理optionx的问题

        for (int i = 0; i < options.size(); i++) {
            // Keys come from list position before shuffling. Position 9 becomes "optionx" and any
            // other position becomes "option" plus position+1, so position 2 gives "option3". They
            // have to be set here, while positions still follow field order.
            SelectOptionBean selectOptionBean;
            if (i == 9) {
                selectOptionBean = options.get(i);
                selectOptionBean.setKey("optionx");
            } else {
                selectOptionBean = options.get(i);
                selectOptionBean.setKey("option" + (i + 1));
            }
        }

        Random random = new Random();

        int len = options.size();

        // The same draw-and-remove shuffle as the order question, over the keyed options.
        for (int j = len; j > 0; j--) {
            int index = random.nextInt(j);
            selectOptions.add(options.get(index));
            options.remove(index);
        }

        Map<Integer, ArrayList<SelectOptionBean>> randomOptionMap = getDataManager().getRandomOptionMap();

        // Indexes stored later in the select map point into this shuffled list, not into field
        // order.
        randomOptionMap.put(position, selectOptions);

    }

    /**
     * Starts a countdown on a new Timer thread that runs every second. The first run is immediate,
     * so the first posted value is already one less than the total.
     */
    private void initTimer() {
        timer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Log.d("time", "time-------->" + time);
                // Each tick decrements time, converts it and posts a Timebean. EventBus delivers
                // it from the Timer thread.
                time--;
                Timebean timebean = switchTime(time);
                EventBus.getDefault().post(timebean);
                // The timer stops itself when time reaches zero; commit can also stop it earlier.
                if (time == 0) {
                    timer.cancel();
                }
            }
        };

        // The delay is 0 and the period is 1000 ms. With time at 60, ticks post 59, 58 and so on
        // down to 0, about a minute later.
        timer.schedule(task, 0, 1000);

    }


    /**
     * Connects the adapter to the shared fragments list and saves a page's answers when the user
     * moves forward.
     */
    private void initViewPager() {

        viewPagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // 保存上一个fragment的数据
                if (currentItem == position - 1) {
                    // The save runs only when the new page is exactly one after currentItem. It
                    // casts the page to ProblemInterface, so every page type placed in fragments
                    // has to implement it.
                    ProblemInterface fragment = (ProblemInterface) fragments.get(currentItem);
                    fragment.saveData();
                }

                // Records the shown page for the next comparison and for the previous and next
                // methods.
                currentItem = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 转换Timebean
     *
     * @param time
     */
    private Timebean switchTime(int time) {

        // Splits seconds into minutes and seconds: 125 gives minute 2 and second 5, with progress
        // left at 125.
        int minute = time / 60;

        int second = time % 60;

        Timebean timebean = new Timebean();

        timebean.setProgress(time);
        timebean.setMinute(minute);
        timebean.setSecond(second);

        return timebean;

    }


    /**
     * 上一题
     */
    public void gotoLastQuestion() {
        // Steps currentItem back one and shows that page. onPageSelected then stores the same
        // position.
        currentItem--;
        viewPager.setCurrentItem(currentItem);
    }

    /**
     * 下一题
     */
    public void gotoNextQuestion() {
        // Steps currentItem forward one and shows that page, with the same follow-up in
        // onPageSelected.
        currentItem++;
        viewPager.setCurrentItem(currentItem);
    }

    /**
     * 提交答案
     */
    public void commit() {

        // useTime is taken before cancelling. With totalTime 300 and 120 seconds left, it is 180.
        useTime = totalTime - time;

        // Cancelling stops further ticks, so the countdown no longer changes time or posts events.
        timer.cancel();


        // Grading and submitting run right away on this thread.
        countQuestion();
    }

    /**
     * 计算结果，提交服务器
     */
    private void countQuestion() {

        // 结果
        ResultOptionBean resultOptionBean = new ResultOptionBean();
        // Builds one Answer per problem, in problemList order. Each Answer holds the problem's
        // ssid and its chosen option keys, and the result also carries the book id and book score.
        resultOptionBean.setBook_id(bookId);
        resultOptionBean.setScore(score);

        ArrayList<ResultOptionBean.Answer> answers = new ArrayList<>();

        ResultOptionBean.Answer answer = null;
        // Clearing first means a repeated commit starts the error list over instead of adding to
        // errors from an earlier grading.
        getDataManager().getErrorList().clear();

        for (int i = 0; i < problemList.size(); i++) {

            // Each case adds an ErrorOption with the problem's position and type for any wrong or
            // unanswered problem.
            int type = problemList.get(i).getType();

            switch (type) {
                // 多选
                case 1:
                    answer = new ResultOptionBean.Answer();
                    // 多选用户的选择
                    Map<Integer, ArrayList<Integer>> selectedMoreOptionMap = getDataManager().getSelectMap();
                    // 初始化选项
                    Map<Integer, ArrayList<SelectOptionBean>> moreOptionMap = getDataManager().getRandomOptionMap();

                    // Holds indexes into this question's shuffled list, not field numbers.
                    ArrayList<Integer> optionListMore = selectedMoreOptionMap.get(i);

                    // A multi-select answer goes down this branch only when a selection exists and
                    // has more than one entry. A single selected option, or a selection emptied by
                    // unpicking, falls into the else branch and is recorded as an error with an
                    // empty option list.
                    if (optionListMore != null && optionListMore.size() > 1) {
                        String[] options = new String[optionListMore.size()];//每个item表示选中的那个选项
                        // 获得这个Id
                        int[] ids = new int[options.length];
                        // correct stays true when every selected option is marked correct in the
                        // shuffled list.
                        boolean correct = true;
                        for (int j = 0; j < optionListMore.size(); j++) {
                            if (!moreOptionMap.get(i).get(optionListMore.get(j)).isCorrect()) {
                                correct = false;
                            }
                            options[j] = moreOptionMap.get(i).get(optionListMore.get(j)).getKey();
                            // Skips the 6-character "option" prefix, so "option3" yields 3 and
                            // "optionx", the tenth, yields 10. This lets the selected keys be sorted
                            // by field number before they are submitted.
                            String id = options[j].substring(6);

                            ids[j] = id.equals("x") ? 10 : Integer.valueOf(id);
                        }

                        // 排序
                        int temp;
                        // A selection sort on ids that swaps the keys in step, so keys go out in
                        // field order. For example, option7, optionx, option2 become option2,
                        // option7, optionx.
                        for (int j = 0; j < ids.length - 1; j++) {
                            for (int k = j + 1; k < ids.length; k++) {
                                if (ids[j] > ids[k]) {
                                    String str = options[j];
                                    options[j] = options[k];
                                    options[k] = str;
                                    temp = ids[j];
                                    ids[j] = ids[k];
                                    ids[k] = temp;
                                }
                            }
                        }

                        answer.setOptions(options);

                        if (!correct) {
                            ErrorOption errorOption = new ErrorOption();
                            errorOption.setId(i);
                            errorOption.setType(1);
                            getDataManager().getErrorList().add(errorOption);
                        }

                    } else {
                        String[] options = new String[0];
                        ErrorOption errorOption = new ErrorOption();
                        errorOption.setId(i);
                        errorOption.setType(1);
                        getDataManager().getErrorList().add(errorOption);
                        answer.setOptions(options);
                    }
                    // The server identifies the problem by its ssid, not by its position.
                    answer.setProblem_id(problemList.get(i).getSsid());
                    break;
                // 匹配
                case 2:
                    answer = new ResultOptionBean.Answer();
                    // 匹配题的选项
                    Map<Integer, ArrayList<MatchOptionBean>> matchOptionMap = getDataManager().getMatchOptionMap();
                    // 用户所选择的配对
                    Map<Integer, Map<Integer, Integer>> matchMap = getDataManager().getMatchMap();

                    // Each MatchOptionBean is one shown row: a fixed left option and a randomly
                    // drawn right option.
                    ArrayList<MatchOptionBean> matchOptionList = matchOptionMap.get(i);

                    // Maps a left row to the right row the user linked it to. Both are row indexes
                    // in matchOptionList.
                    Map<Integer, Integer> matchResult = matchMap.get(i);

                    if (matchResult != null && !matchResult.isEmpty()) {

                        // Two keys per link, left first and then right.
                        String[] options = new String[matchResult.size() * 2];

                        ArrayList<Integer> ids = new ArrayList<>();

                        boolean correct = true;

                        for (Map.Entry<Integer, Integer> entry : matchResult.entrySet()) {
                            int leftRow = entry.getKey();
                            int rightRow = entry.getValue();

                            MatchOptionBean leftRowBean = matchOptionList.get(leftRow);

                            MatchOptionBean rightRowBean = matchOptionList.get(rightRow);


                            int leftId = leftRowBean.getLeftOption().getId();
                            int rightId = rightRowBean.getRightOption().getId();

                            // A link is right when both ids match. Below, ids are turned back into
                            // field numbers: left id k is option 2k+1 and right id k is option
                            // 2k+2, so linking left id 1 to right id 0 adds 3, then 2.
                            if (leftId != rightId) {
                                correct = false;
                            }

                            // 计算出两者选项的id大小
                            ids.add(2 * leftId + 1);
                            ids.add(2 * rightId + 2);
                        }

                        int temp;
                        // Sorts the pairs by their left number and moves each pair's right number
                        // with it. Pairs (3,2) and (1,4) become 1, 4, 3, 2.
                        for (int j = 0; j < ids.size() - 2; j = j + 2) {
                            for (int k = j + 2; k < ids.size(); k = k + 2) {
                                if (ids.get(j) > ids.get(k)) {
                                    temp = ids.get(j);
                                    int temp2 = ids.get(j + 1);
                                    ids.set(j, ids.get(k));
                                    ids.set(j + 1, ids.get(k + 1));
                                    ids.set(k, temp);
                                    ids.set(k + 1, temp2);
                                }
                            }
                        }

                        // Number 10, reached only by the right side of id 4, becomes "optionx".
                        // The example above gives option1, option4, option3, option2.
                        for (int k = 0; k < ids.size(); k++) {
                            if (ids.get(k) == 10) {
                                options[k] = "optionx";
                            } else {
                                options[k] = "option" + ids.get(k);
                            }
                        }

                        if (!correct) {
                            ErrorOption errorOption = new ErrorOption();
                            errorOption.setId(i);
                            errorOption.setType(2);
                            getDataManager().getErrorList().add(errorOption);
                        }

                        answer.setOptions(options);
                    } else {
                        String[] options = new String[0];
                        ErrorOption errorOption = new ErrorOption();
                        errorOption.setId(i);
                        errorOption.setType(2);
                        getDataManager().getErrorList().add(errorOption);
                        answer.setOptions(options);
                    }
                    answer.setProblem_id(problemList.get(i).getSsid());

                    break;
                // 排序
                case 3:
                    answer = new ResultOptionBean.Answer();

                    // 排序题的选项
                    Map<Integer, ArrayList<OrderOptionBean>> orderOptionMap = getDataManager().getOrderOptionMap();

                    // 用户选择的顺序
                    ArrayList<Integer> orderMap = getDataManager().getOrderMap().get(i);

                    // orderMap lists, for each answer slot, an index into the shuffled list. A
                    // null entry means no order was recorded and counts as an error.
                    if (orderMap != null) {
                        String[] answerOptions = new String[orderMap.size()];
                        boolean correct = true;

                        ArrayList<OrderOptionBean> orderOptions = orderOptionMap.get(i);

                        for (int k = 0; k < orderMap.size(); k++) {
                            int id = orderMap.get(k);
                            OrderOptionBean orderOptionBean = orderOptions.get(id);
                            // Slot k is right only when the option placed there has id k, meaning
                            // it came from field k+1.
                            if (orderOptionBean.getId() != k) {
                                correct = false;
                            }
                            // Id 9 is optionx, and any other id maps to option plus id+1, so id 2
                            // gives option3.
                            if (orderOptionBean.getId() == 9) {
                                answerOptions[k] = "optionx";
                            } else {
                                answerOptions[k] = "option" + (orderOptionBean.getId() + 1);
                            }
                        }

                        if (!correct) {
                            ErrorOption errorOption = new ErrorOption();
                            errorOption.setId(i);
                            errorOption.setType(3);
                            getDataManager().getErrorList().add(errorOption);
                        }

                        answer.setOptions(answerOptions);
                        answer.setProblem_id(problemList.get(i).getSsid());
                    } else {
                        ErrorOption errorOption = new ErrorOption();
                        errorOption.setId(i);
                        errorOption.setType(3);
                        getDataManager().getErrorList().add(errorOption);

                        String[] answerOptions = new String[0];
                        answer.setOptions(answerOptions);
                        answer.setProblem_id(problemList.get(i).getSsid());
                    }
                    break;
                // 单选
                case 4:
                    answer = new ResultOptionBean.Answer();
                    // 获取用户所选择的选项
                    Map<Integer, ArrayList<Integer>> selectedSingleOptionMap = getDataManager().getSelectMap();
                    // 初始化选项
                    Map<Integer, ArrayList<SelectOptionBean>> singleOptionMap = getDataManager().getRandomOptionMap();

                    ArrayList<Integer> optionList = selectedSingleOptionMap.get(i);

                    String[] options = new String[1];

                    if (optionList != null) {
                        // The first entry is an index into the shuffled list, with -1 meaning no
                        // choice. Both -1 and a missing list give an empty option array and an
                        // error.
                        int optionSelectId = optionList.get(0);

                        if (optionSelectId != -1) {
                            boolean correct = singleOptionMap.get(i).get(optionSelectId).isCorrect();

                            // The key sent is the one set before shuffling, so it names the
                            // option's position in field order.
                            options[0] = singleOptionMap.get(i).get(optionSelectId).getKey();

                            if (!correct) {
                                ErrorOption errorOption = new ErrorOption();
                                errorOption.setId(i);
                                errorOption.setType(4);
                                getDataManager().getErrorList().add(errorOption);
                            }

                        } else {
                            options = new String[0];
                            ErrorOption errorOption = new ErrorOption();
                            errorOption.setId(i);
                            errorOption.setType(4);
                            getDataManager().getErrorList().add(errorOption);
                        }
                    } else {
                        options = new String[0];
                        ErrorOption errorOption = new ErrorOption();
                        errorOption.setId(i);
                        errorOption.setType(4);
                        getDataManager().getErrorList().add(errorOption);
                    }
                    answer.setOptions(options);
                    answer.setProblem_id(problemList.get(i).getSsid());
                    break;
            }


            // answer is reassigned in every case, so there is one entry per problem.
            answers.add(answer);

        }

        resultOptionBean.setAnswers(answers);


        // Submits under studentId. The reply decides whether the screen moves on or stays.
        NetWork.getInstance(this).getBwjApi().submitProblem(studentId, resultOptionBean, new Observer<AnswerResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The answers stay, and the last page's commit sends them again.
                ToastUtil.showToast(AnswerQuestionActivity.this, R.string.net_not_good);
            }

            @Override
            public void onNext(AnswerResultBean answerResultBean) {

                int code = answerResultBean.getCode();

                // Code 200 counts as accepted: the result is stored, the result screen gets the
                // used time as the Timebean's string, and this screen closes. Any other code shows
                // the server's message and keeps this screen open.
                if (code == 200) {
                    getDataManager().setResultBean(answerResultBean);
                    Intent intent = new Intent(AnswerQuestionActivity.this, AnswerQuestionResultActivity.class);
                    intent.putExtra("time", switchTime(useTime).toString());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast(AnswerQuestionActivity.this, answerResultBean.getMessage());
                }


            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Questions that come after this are dropped: no pages or timer for a gone screen.
        subscriber.unsubscribe();
        // Bindings are released after the request is dropped. The timer is cancelled only when
        // questions ever arrived to create it.
        unbinder.unbind();
        if (timer != null) {
            timer.cancel();
        }
    }
}
