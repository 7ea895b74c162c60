/*
 * Full-screen popup that introduces a book's quiz before the student starts it. setQuestionBean
 * stores the question, then asks the server for the book's questions using the student id kept in
 * shared preferences. The reply fills the count, time and badge texts. When the reply is not OK,
 * it shows the server message and dismisses. The start button acts only once both the question and
 * the server reply are present, and then opens AnswerQuestionActivity for that book.
 */
package com.jalnebex.ddlr.activity.popup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnebex.ddlr.activity.AnswerQuestionActivity;
import com.jalnebex.ddlr.activity.ScanResultActivity;
import com.jalnebex.ddlr.bean.BookQuestionBean;
import com.jalnebex.ddlr.http.NetWork;
import com.jalnebex.ddlr.message.QuestionBean;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;

import rx.Observer;

/**
 * 答题
 */
public class AnswerQuestionHelpPopup extends PopupWindow {
    private BookQuestionBean bookBean;
    private Context mContext;
    private TextView questionNumTv;
    private TextView timeTv;
    private TextView badgeTv;
    private TextView startTv;
    private QuestionBean questionBean;
    private TextView lightBadgeTv;

    public AnswerQuestionHelpPopup(Context context) {
        this(context, null);
    }

    public AnswerQuestionHelpPopup(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnswerQuestionHelpPopup(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Here mContext is set in the three-argument constructor, so every constructor path has
        // it.
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_answer_question_layout, null);
        setContentView(view);

        LinearLayout llClose = (LinearLayout) view.findViewById(R.id.ll_close);
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        questionNumTv = (TextView) view.findViewById(R.id.tv_question_num);
        timeTv = (TextView) view.findViewById(R.id.tv_time);
        badgeTv = (TextView) view.findViewById(R.id.tv_badge);
        startTv = (TextView) view.findViewById(R.id.tv_start);
        lightBadgeTv = (TextView) view.findViewById(R.id.tv_light_badge);

        startTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks make the button do nothing before setQuestionBean has run and
                // onNext has stored a reply; taps in that window are ignored.
                if (questionBean != null && bookBean != null) {
                    Intent intent = new Intent(context, AnswerQuestionActivity.class);
                    intent.putExtra("bookId", questionBean.getBookid());
                    context.startActivity(intent);
                    // When launched from ScanResultActivity, that activity is finished, so going
                    // back from the quiz does not return to the scan result screen.
                    if (context instanceof ScanResultActivity) {
                        ((ScanResultActivity) context).finish();
                    }
                    dismiss();
                }
            }
        });
    }


    public void setQuestionBean(final QuestionBean questionBean) {
        this.questionBean = questionBean;
        // With no badge name, both badge lines are hidden; otherwise they keep the visibility the
        // layout gives them.
        if (TextUtils.isEmpty(questionBean.getBadgename())) {
            lightBadgeTv.setVisibility(View.GONE);
            badgeTv.setVisibility(View.GONE);
        }

        // Falls back to student id 1 when no id has been saved.
        int studentId = SharePreferenceHelper.getInstance(mContext.getApplicationContext()).getInt("studentId", 1);
        NetWork.getInstance(mContext.getApplicationContext()).getBwjApi()
                .getBookQuestiones(questionBean.getBookid(), studentId, new Observer<BookQuestionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request is told as a failed answer is: toast, then the popup goes.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(mContext, mContext.getString(R.string.net_not_good), Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void onNext(BookQuestionBean bean) {
                        // The reply is stored before isOK is checked, so even a not-OK reply makes
                        // bookBean non-null; that branch dismisses the popup anyway.
                        bookBean = bean;
                        if (bean.isOK()) {
                            // The count shown is the size of the returned problem list.
                            questionNumTv.setText(String.format(mContext.getResources().getString(R.string.answer_question_help_tv4), bean.getBookProblems().size()));
                            // Integer division drops the remainder, so a time of 150 gives 2.
                            int min = bean.getTime() / 60;
                            timeTv.setText(String.format(mContext.getResources().getString(R.string.answer_question_help_tv5), min));
                            badgeTv.setText(questionBean.getBadgename());
                        } else {
                            Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }
                });
    }
}
