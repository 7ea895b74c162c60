/*
 * Popup that shows a badge picture, a progress image over it and a horizontal row of the student's
 * books. The row adapter starts with a null list; setBookList gives it the books and the maximum
 * count. setAddBookListener passes the listener straight on to that adapter. setRate picks the
 * progress image and loads the badge picture, and tapping the picture opens MyBadgeActivity.
 */
package com.jalnebex.ddlr.activity.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalnebex.ddlr.activity.MyBadgeActivity;
import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

public class BookBadgePopup extends PopupWindow {
    List<BadgeDetailEntity.StudentbookListBean> bookList;
    private Context mContext;
    private int maxBookNum = 0;
    private RecyclerView recyclerView;
    private ImageView imgBadgeProgress;
    private ImageView imgBadge;
    private double rate;
    private AddBookAdapter.AddBookListener addBookListener;
    private AddBookAdapter addBookAdapter;

    public BookBadgePopup(Context context) {
        this(context, null);
        // mContext is assigned only here, after the chained constructors return. setRate and the
        // badge click read it, so the popup must be built through this constructor.
        mContext = context;
    }

    public BookBadgePopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookBadgePopup(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the width is set; no height is given here.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_badge_book_layout, null);
        setContentView(view);

        imgBadge = (ImageView) view.findViewById(R.id.img_badge);
        imgBadgeProgress = (ImageView) view.findViewById(R.id.img_badge_progress);

        recyclerView = (RecyclerView) view.findViewById(R.id.lemon_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        addBookAdapter = new AddBookAdapter(context, bookList);

        recyclerView.setAdapter(addBookAdapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new MyDrection());

        imgBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening MyBadgeActivity does not dismiss this popup.
                mContext.startActivity(new Intent(mContext, MyBadgeActivity.class));
            }
        });
    }

    public void setAddBookListener(AddBookAdapter.AddBookListener addBookListener) {
        this.addBookListener = addBookListener;
        // The adapter receives the same listener, so the row's add action reaches the caller's
        // listener directly.
        this.addBookAdapter.setAddBookListener(addBookListener);
    }

    public void setBookList(List<BadgeDetailEntity.StudentbookListBean> bookList, int maxBookNum) {
        this.bookList = bookList;
        this.maxBookNum = maxBookNum;
        // The list and maxBookNum are kept here and also handed to the adapter together in one
        // call.
        this.addBookAdapter.setBookList(bookList, maxBookNum);
    }


    public void setRate(double rate, String badgeUrl) {
        this.rate = rate;
        imgBadgeProgress.setVisibility(View.VISIBLE);

        // Rate maps to eight steps of 0.125, each loading the next icon. For example, 0.6 lands in
        // [0.5, 0.625) and loads icon_180. A rate of 1 or more, or NaN, hides the progress image.
        if (rate < 0.125) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_0, imgBadgeProgress);
        } else if (rate >= 0.125 && rate < 0.25) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_45, imgBadgeProgress);
        } else if (rate >= 0.25 && rate < 0.375) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_90, imgBadgeProgress);
        } else if (rate >= 0.375 && rate < 0.5) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_135, imgBadgeProgress);
        } else if (rate >= 0.5 && rate < 0.625) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_180, imgBadgeProgress);
        } else if (rate >= 0.625 && rate < 0.75) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_225, imgBadgeProgress);
        } else if (rate >= 0.75 && rate < 0.875) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_270, imgBadgeProgress);
        } else if (rate >= 0.875 && rate < 1) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_315, imgBadgeProgress);
        } else {
            imgBadgeProgress.setVisibility(View.GONE);
        }
        // The badge picture is loaded on every call, whatever the rate, including when the
        // progress image has just been hidden.
        GlideUtils.loadImageView(mContext, badgeUrl, imgBadge);
    }

    /**
     * Gives each item in the row a 5 px gap on its right; offsets are in pixels, so the gap does
     * not scale with density.
     */
    class MyDrection extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.right = 5;
        }
    }
}
