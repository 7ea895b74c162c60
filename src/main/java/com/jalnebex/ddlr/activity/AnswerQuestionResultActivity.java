/*
 * Shows the outcome of a finished quiz from the AnswerResultBean held by the DataManager. It sets
 * pass or fail styling, score or remaining attempts, counts, accuracy, badge progress and a
 * horizontal list of the badge's books. onCreate binds the views, reads the result bean and the
 * time extra, then runs initView, so the bean must be set before this screen opens. Badge-lighting
 * state is set up once, on the first window focus, when a popup can attach. Buttons lead to error
 * review, the badge's book list, a retry, the book store or the user's badges; retry and book
 * store also close this screen.
 */
package com.jalnebex.ddlr.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalnebex.ddlr.activity.adapter.BadgeRecyclerViewAdapter;
import com.jalnebex.ddlr.activity.popup.LightBadgeSuccessPopup;
import com.jalnebex.ddlr.bean.AnswerResultBean;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.DensityUtil;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

public class AnswerQuestionResultActivity extends BaseActivity {

    @BindView(R.id.ll_title)
    LinearLayout    llTitle;
    @BindView(R.id.img_success_state)
    ImageView       imgSuccessState;
    @BindView(R.id.tv_answer_result_state)
    TextView        tvAnswerResultState;
    @BindView(R.id.ll_get_score)
    LinearLayout    llGetScore;
    @BindView(R.id.tv_get_score)
    TextView        tvGetScore;
    @BindView(R.id.ll_total_score)
    LinearLayout    llTotalScore;
    @BindView(R.id.tv_total_score)
    TextView        tvTotalScore;
    @BindView(R.id.ll_fail_least_times)
    LinearLayout    llFailLeastTimes;
    @BindView(R.id.tv_no_times_to_challenge)
    TextView        tvNoTimesToChallenge;
    @BindView(R.id.tv_has_time)
    TextView        tvHasTime;
    @BindView(R.id.tv_answer_time_label)
    TextView        tvAnswerTimeLabel;
    @BindView(R.id.tv_question_num)
    TextView        tvQuestionNum;
    @BindView(R.id.tv_right_question_num)
    TextView        tvRightQuestionNum;
    @BindView(R.id.tv_book_badge_state)
    TextView        tvBookBadgeState;
    @BindView(R.id.tv_aaccuracy)
    TextView        tvAaccuracy;
    @BindView(R.id.img_badge)
    ImageView       imgBadge;
    @BindView(R.id.img_badge_progress)
    ImageView       imgBadgeProgress;
    @BindView(R.id.tv_badge_name)
    TextView        tvBadgeName;
    @BindView(R.id.ll_light_badge_layout)
    LinearLayout    llLightBadgeLayout;
    @BindView(R.id.ll_badge_layout)
    LinearLayout    llBadgeLayout;
    @BindView(R.id.img_light_badge)
    ImageView       imgLightBadge;
    @BindView(R.id.tv_light_badge)
    TextView        tvLightBadge;
    @BindView(R.id.tv_light_badge_success)
    TextView        tvLightBadgeSuccess;
    @BindView(R.id.lemon_recyclerview)
    RecyclerView    lemonRecyclerview;
    @BindView(R.id.ll_goto_answer_again)
    LinearLayout    llGotoAnswerAgain;
    @BindView(R.id.tv_goto_answer_again)
    TextView        tvGotoAnswerAgain;
    @BindView(R.id.tv_review_error_question)
    TextView        tvReviewErrorQuestion;
    @BindView(R.id.ll_review_error_question)
    LinearLayout    llReviewErrorQuestion;
    @BindView(R.id.ll_back_to_booklist)
    LinearLayout    llBackToBooklist;
    @BindView(R.id.tv_back_to_booklist)
    TextView        tvBackToBooklist;
    @BindView(R.id.tv_back_to_my_badge)
    TextView        tvBackToMyBadge;
    private Unbinder          unbinder;
    private AnswerResultBean  bean;
    /**
     * Text from the time extra, inserted unchanged into the answer time label. A missing extra
     * gives null, which String.format prints as null.
     */
    private String            useTime;
    /**
     * Guards onWindowFocusChanged so the badge section and popup are set up only once, even though
     * focus comes back after the popup or other screens.
     */
    private boolean           badgeShown;

    private void initView() {
        // Only isPassed equal to 1 counts as a pass; any other value takes the fail branch.
        if (bean.getIsPassed() == 1) {
            llTitle.setBackground(new ColorDrawable(Color.parseColor("#5ac4c0")));
            changeStatusBarColor(Color.parseColor("#5ac4c0"));
            GlideUtils.loadImageView(this, R.drawable.icon_answer_success, imgSuccessState);
            tvAnswerResultState.setText(getResources().getString(R.string.answer_result_success));
            llGetScore.setVisibility(View.VISIBLE);
            llTotalScore.setVisibility(View.VISIBLE);
            llFailLeastTimes.setVisibility(View.GONE);
            tvNoTimesToChallenge.setVisibility(View.GONE);
            tvGetScore.setText("" + bean.getScore());
            tvTotalScore.setText("" + bean.getTotalScore());
            llGotoAnswerAgain.setVisibility(View.GONE);
            // Error review is offered only when some answers were wrong. For example, 8 correct of
            // 10 shows it and 10 of 10 hides it.
            if (bean.getCorrectAnswer() == bean.getTotalAnswer()) {
                llReviewErrorQuestion.setVisibility(View.GONE);
            } else {
                llReviewErrorQuestion.setVisibility(View.VISIBLE);
            }
        } else {
            llTitle.setBackground(new ColorDrawable(Color.parseColor("#fe5f5f")));
            changeStatusBarColor(Color.parseColor("#fe5f5f"));
            GlideUtils.loadImageView(this, R.drawable.icon_answer_fail, imgSuccessState);
            tvAnswerResultState.setText(getResources().getString(R.string.answer_result_failure));
            llGetScore.setVisibility(View.GONE);
            llTotalScore.setVisibility(View.GONE);
            // A challengeTime of 0 hides the retry button and shows the no-attempts message. Any
            // other value shows the remaining count with the retry button.
            if (bean.getChallengeTime() == 0) {
                tvNoTimesToChallenge.setVisibility(View.VISIBLE);
                llFailLeastTimes.setVisibility(View.GONE);
                llGotoAnswerAgain.setVisibility(View.GONE);
            } else {
                tvNoTimesToChallenge.setVisibility(View.GONE);
                llFailLeastTimes.setVisibility(View.VISIBLE);
                tvHasTime.setText("" + bean.getChallengeTime());
                llGotoAnswerAgain.setVisibility(View.VISIBLE);
            }
            // On failure, error review is hidden whatever the answer counts are.
            llReviewErrorQuestion.setVisibility(View.GONE);
        }
        tvAnswerTimeLabel.setText(String.format(getResources().getString(R.string.answer_time), bean.getBookName
                (), useTime));
        tvQuestionNum.setText(bean.getTotalAnswer() + "");
        tvRightQuestionNum.setText(bean.getCorrectAnswer() + "");
        // The third format argument is badgeNum minus studentBadgeNum. For example, badgeNum 8 and
        // studentBadgeNum 3 pass 3 and 5.
        tvBookBadgeState.setText(String.format(getResources().getString(R.string.book_badge_detail), bean
                .getBadgeName(), bean.getStudentBadgeNum(), (bean.getBadgeNum() - bean.getStudentBadgeNum())));
        int total = bean.getTotalAnswer();
        // The multiply and divide are integer operations done before widening, so the fraction is
        // dropped: 7 correct of 9 gives 700 / 9 = 77, shown as 77.0%. total must be nonzero, since
        // integer division by zero throws ArithmeticException.
        double accuracy = ((bean.getCorrectAnswer() * 100) / total);
        tvAaccuracy.setText(accuracy + "%");
        int count = bean.getBadgeNum();
        // Multiplying by 1.0 forces double division, so 3 of 8 gives 0.375 instead of 0. A
        // badgeNum of 0 gives Infinity or NaN, and setRate hides the progress image for either.
        double rate = (1.0 * bean.getStudentBadgeNum()) / count;
        setRate(rate);
        GlideUtils.loadImageView(this, bean.getBadgeMinLogo(), imgBadge);
        tvBadgeName.setText(bean.getBadgeName());
        List<AnswerResultBean.BadgeBook> badgeBooks = bean.getBadgeBooks();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        BadgeRecyclerViewAdapter recyclerViewAdapter = new BadgeRecyclerViewAdapter
                (this, badgeBooks, bean.getBadgeNum());
        lemonRecyclerview.setLayoutManager(linearLayoutManager);
        lemonRecyclerview.setAdapter(recyclerViewAdapter);
        // Adds a 2-pixel right gap after every item. initView runs once per onCreate, so the
        // decoration is added once per screen.
        lemonRecyclerview.addItemDecoration(new MyItemDecoration());
    }

    /**
     * Does nothing below API 21, where Window.setStatusBarColor is absent. The flag lets the
     * window draw the status bar background in the given colour.
     */
    public void changeStatusBarColor(int color) {
        Window window = getWindow();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    @OnClick({R.id.tv_review_error_question, R.id.tv_light_badge, R.id.img_badge, R.id.tv_goto_answer_again, R
            .id.tv_back_to_booklist, R.id.tv_back_to_my_badge})
    void jumpActivity(View view) {
        switch (view.getId()) {
            case R.id.tv_review_error_question:
                Intent intent1 = new Intent(AnswerQuestionResultActivity.this, SeekErrorAnswerActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_light_badge:
                Intent intent2 = new Intent(AnswerQuestionResultActivity.this, BadgeBookListActivity.class);
                intent2.putExtra("badgeId", bean.getBadgeId());
                startActivity(intent2);
                break;
            case R.id.img_badge:
                Intent intent3 = new Intent(AnswerQuestionResultActivity.this, BadgeBookListActivity.class);
                intent3.putExtra("badgeId", bean.getBadgeId());
                startActivity(intent3);
                break;
            case R.id.tv_goto_answer_again:
                Intent intent4 = new Intent(AnswerQuestionResultActivity.this, AnswerQuestionActivity.class);
                intent4.putExtra("bookId", bean.getBookId());
                startActivity(intent4);
                finish();
                break;
            case R.id.tv_back_to_booklist:
                Intent intent5 = new Intent(AnswerQuestionResultActivity.this, BookStoreActivity.class);
                startActivity(intent5);
                finish();
                break;
            case R.id.tv_back_to_my_badge:
                Intent intent6 = new Intent(AnswerQuestionResultActivity.this, MyBadgeActivity.class);
                startActivity(intent6);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_result_layout);
        // Binding must follow setContentView and come before initView, which touches the bound
        // views. The bean must already be non-null here because initView dereferences it at once.
        unbinder = ButterKnife.bind(this);
        useTime = getIntent().getStringExtra("time");
        bean = getDataManager().getResultBean();
        initView();
        setTitle(getString(R.string.seek_error));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, so no later callback may touch them.
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the book store first. super still processes the key afterwards, so the
        // default back handling also runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(AnswerQuestionResultActivity.this, BookStoreActivity.class);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the right offset is set, in pixels rather than dp, so there is no gap before
            // the first item.
            outRect.set(0, 0, 2, 0);
        }
    }

    /**
     * Shows the badge the first time the window gains focus, and only then. Showing the popup
     * needs the decor view attached to a window, which holds once focus arrives.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !badgeShown) {
            badgeShown = true;
            // A badgeId of 0 hides both badge sections. Otherwise newCompleted decides: 1 shows
            // the lit layout with a popup, 0 shows the lit layout without one, and any other value
            // shows the plain badge layout.
            if (bean.getBadgeId() == 0) {
                llLightBadgeLayout.setVisibility(View.GONE);
                llBadgeLayout.setVisibility(View.GONE);
            } else {
                String badgeName = bean.getBadgeName();
                // name is the badge name cut before the first occurrence of the R.string.badge
                // text; a name without that text is kept whole.
                int badgeWord = badgeName.indexOf(getResources().getString(R.string.badge));
                String name = badgeWord < 0 ? badgeName : badgeName.substring(0, badgeWord);
                if (bean.getNewCompleted() == 1) {
                    llLightBadgeLayout.setVisibility(View.VISIBLE);
                    llBadgeLayout.setVisibility(View.GONE);
                    // The lit badge image stays hidden while the popup is up and appears when the
                    // popup is dismissed.
                    imgLightBadge.setVisibility(View.GONE);
                    LightBadgeSuccessPopup lightBadgeSuccessPopup = new LightBadgeSuccessPopup(AnswerQuestionResultActivity
                            .this);
                    // Anchored to the decor view at the bottom. dip2px of 0 gives a zero vertical
                    // offset.
                    lightBadgeSuccessPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, DensityUtil
                            .dip2px(AnswerQuestionResultActivity.this, 0));
                    lightBadgeSuccessPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            imgLightBadge.setVisibility(View.VISIBLE);
                        }
                    });
                    tvLightBadgeSuccess.setText(String.format(getResources().getString(R.string.light_badge_success),
                            name));
                } else if(bean.getNewCompleted()==0){
                    // In this branch imgLightBadge keeps whatever visibility the layout gives it,
                    // since no popup is shown.
                    llLightBadgeLayout.setVisibility(View.VISIBLE);
                    llBadgeLayout.setVisibility(View.GONE);
                        tvLightBadgeSuccess.setText(String.format(getResources().getString(R.string.light_badge_success),
                                name));
                }else {
                    llLightBadgeLayout.setVisibility(View.GONE);
                    llBadgeLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Picks one of eight progress images in steps of 0.125, named by angle. For example, 3 of 8
     * gives 0.375, which falls in [0.375, 0.5) and shows icon_135. Anything below 0.125, negatives
     * included, shows icon_0. A value of 1.0 or more, Infinity or NaN fails every range check and
     * hides the image.
     */
    public void setRate(double rate) {
        // Visibility is set first because only the last branch hides the image.
        imgBadgeProgress.setVisibility(View.VISIBLE);
        if (rate < 0.125) {
            imgBadgeProgress.setImageDrawable(getResources().getDrawable(R.drawable.icon_0));
        } else if (rate >= 0.125 && rate < 0.25) {
            imgBadgeProgress.setImageDrawable(getResources().getDrawable(R.drawable.icon_45));
        } else if (rate >= 0.25 && rate < 0.375) {
            imgBadgeProgress.setImageDrawable(getResources().getDrawable(R.drawable.icon_90));
        } else if (rate >= 0.375 && rate < 0.5) {
            imgBadgeProgress.setImageDrawable(getResources().getDrawable(R.drawable.icon_135));
        } else if (rate >= 0.5 && rate < 0.625) {
            imgBadgeProgress.setImageDrawable(getResources().getDrawable(R.drawable.icon_180));
        } else if (rate >= 0.625 && rate < 0.75) {
            imgBadgeProgress.setImageDrawable(getResources().getDrawable(R.drawable.icon_225));
        } else if (rate >= 0.75 && rate < 0.875) {
            imgBadgeProgress.setImageDrawable(getResources().getDrawable(R.drawable.icon_270));
        } else if (rate >= 0.875 && rate < 1.0) {
            imgBadgeProgress.setImageDrawable(getResources().getDrawable(R.drawable.icon_315));
        } else {
            imgBadgeProgress.setVisibility(View.GONE);
        }
    }
}
