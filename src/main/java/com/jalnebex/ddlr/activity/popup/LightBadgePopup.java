/*
 * Full-screen popup about lighting a badge, with two prompt blocks of which setShowByType shows
 * one. The 8-book and 20-book types get a reading-count prompt, and any other type gets a
 * book-badge prompt. Around them sit the badge picture, a progress image and a horizontal row of
 * the student's books, which setStudentbookList fills. setRate should run before setBadgeUrl,
 * because the picture is loaded rounded while the stored rate is under 1, and rate starts at 0.
 * The close area and the commit text both only dismiss the popup.
 */
package com.jalnebex.ddlr.activity.popup;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

/**
 * 点亮徽章
 */

public class LightBadgePopup extends PopupWindow {
    /**
     * Show types for setShowByType. SHOW_FIRST has no branch of its own and falls into the
     * book-badge prompt, like any value other than the two count types.
     */
    public final static int SHOW_8_BOOK = 100;
    public final static int SHOW_20_BOOK = 101;
    public final static int SHOW_FIRST = 102;

    private LinearLayout promptLl1;//阅读8本书 | 阅读20本书prompt
    private TextView promptTv1;
    private TextView promptTv3;

    private LinearLayout promptLl2;
    private TextView badgeBookTv1;
    private TextView badgeBookTv2;
    private ImageView badgeImg;
    private RecyclerView recyclerView;
    private AddBookAdapter2 addBookAdapter;
    private Context mContext;

    private double rate;
    private ImageView imgBadgeProgress;
    private TextView commitTv;//提交按钮
    /**
     * Set by setShowByType. setStudentbookList passes its own count to the adapter and leaves this
     * field alone.
     */
    private int bookNum = 0;
    private List<BadgeDetailEntity.StudentbookListBean> studentbookList;

    public LightBadgePopup(Context context) {
        this(context, null);
    }

    public LightBadgePopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightBadgePopup(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // mContext is set in this constructor, so every constructor path has it.
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_light_badge_layout, null);
        setContentView(view);


        /*********************************** init view    *******************************/

        promptLl1 = (LinearLayout) view.findViewById(R.id.ll_add_book_prompt);
        promptTv1 = (TextView) view.findViewById(R.id.tv_light_badge_1);
        promptTv3 = (TextView) view.findViewById(R.id.tv_light_badge_3);

        promptLl2 = (LinearLayout) view.findViewById(R.id.ll_book_badge_prompt);
        badgeBookTv1 = (TextView) view.findViewById(R.id.tv_badge_book1);
        badgeBookTv2 = (TextView) view.findViewById(R.id.tv_badge_book2);
        badgeImg = (ImageView) view.findViewById(R.id.img_badge);
        imgBadgeProgress = (ImageView) view.findViewById(R.id.img_badge_progress);

        recyclerView = (RecyclerView) view.findViewById(R.id.lemon_recyclerview);

        commitTv = (TextView) view.findViewById(R.id.tv_known);

        //***************************************click event*******************************//
        LinearLayout llClose = (LinearLayout) view.findViewById(R.id.ll_close);
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        //*******************************************init lemon recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // studentbookList is still null here; setStudentbookList supplies the list later.
        addBookAdapter = new AddBookAdapter2(context, studentbookList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(addBookAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item in the row gets a fixed 5 px gap on its right, in pixels.
                outRect.right = 5;
            }
        });
    }

    public void setBadgeUrl(String url) {
        // Below 1, including the initial 0 when setRate has not run, the picture goes through the
        // round loader. At 1 or more it goes through the plain loader. NaN also fails rate < 1 and
        // takes the plain loader.
        if (rate < 1) {
            GlideUtils.loadRoundImg(mContext, url, badgeImg);
            return;
        }
        GlideUtils.loadImageView(mContext, url, badgeImg);
    }

    public void setRate(double rate) {
        this.rate = rate;
        imgBadgeProgress.setVisibility(View.VISIBLE);

        // Same eight 0.125-wide steps, but the icon is set as the view's background rather than
        // loaded through GlideUtils. For example, 0.9 lands in [0.875, 1) and gets icon_315. At 1
        // or more the view is hidden while its last background stays set.
        if (rate < 0.125) {
            imgBadgeProgress.setBackground(mContext.getResources().getDrawable(R.drawable.icon_0));
        } else if (rate >= 0.125 && rate < 0.25) {
            imgBadgeProgress.setBackground(mContext.getResources().getDrawable(R.drawable.icon_45));
        } else if (rate >= 0.25 && rate < 0.375) {
            imgBadgeProgress.setBackground(mContext.getResources().getDrawable(R.drawable.icon_90));
        } else if (rate >= 0.375 && rate < 0.5) {
            imgBadgeProgress.setBackground(mContext.getResources().getDrawable(R.drawable.icon_135));
        } else if (rate >= 0.5 && rate < 0.625) {
            imgBadgeProgress.setBackground(mContext.getResources().getDrawable(R.drawable.icon_180));
        } else if (rate >= 0.625 && rate < 0.75) {
            imgBadgeProgress.setBackground(mContext.getResources().getDrawable(R.drawable.icon_225));
        } else if (rate >= 0.75 && rate < 0.875) {
            imgBadgeProgress.setBackground(mContext.getResources().getDrawable(R.drawable.icon_270));
        } else if (rate >= 0.875 && rate < 1) {
            imgBadgeProgress.setBackground(mContext.getResources().getDrawable(R.drawable.icon_315));
        } else {
            imgBadgeProgress.setVisibility(View.GONE);
        }
    }

    public void setShowByType(int showType, int bookNum, String badgename, String keyword) {
        this.bookNum = bookNum;
        // Only these two types show the count prompt. The 8-book text formats bookNum and the
        // 20-book text formats badgename; keyword is not used on this path.
        if (showType == SHOW_8_BOOK || showType == SHOW_20_BOOK) {
            promptLl1.setVisibility(View.VISIBLE);
            promptLl2.setVisibility(View.GONE);
            if (showType == SHOW_8_BOOK) {
                promptTv1.setText(String.format(mContext.getResources().getString(R.string.light_badge_1_8), bookNum));
            } else {
                promptTv1.setText(String.format(mContext.getResources().getString(R.string.light_badge_1_20), badgename));
            }

            promptTv3.setText(String.format(mContext.getResources().getString(R.string.light_badge_3), badgename));
        } else {//book badge prompt
            promptLl1.setVisibility(View.GONE);
            promptLl2.setVisibility(View.VISIBLE);
            badgeBookTv1.setText(String.format(mContext.getResources().getString(R.string.book_badge_prompt1), keyword, badgename));
            badgeBookTv2.setText(String.format(mContext.getResources().getString(R.string.book_badge_prompt2), badgename));
        }
    }

    public void setStudentbookList(List<BadgeDetailEntity.StudentbookListBean> studentbookList, int bookNum) {
        this.studentbookList = studentbookList;
        // bookNum here goes only to the adapter along with the list.
        addBookAdapter.setBookList(studentbookList, bookNum);
    }
}
