/*
 * Full-screen popup that shows a badge's rule prompts, its logo, a progress image, a vertical list
 * of books and a horizontal row of the student's books. Both lists start with null data at
 * construction, and setBadgeDetailEntity must run first. That call fills the prompts and both
 * adapters, and it keeps the entity that addBook later edits. When the vertical list's adapter
 * reports a book added, addBook marks the matching student book as read and hands the whole list
 * back to the row adapter. setRate picks the progress image on its own.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AddBookPopup extends PopupWindow implements AddBadgeBookListAdapter.addBookBeanListener {
    private Context mContext;
    private ImageView imgClose;
    private TextView lightRuleTv1, lightRuleTv2;
    private RecyclerView bookRecycler;
    private List<BadgeDetailEntity.BookListBean> bookList;
    private ImageView imgBadge;
    private ImageView imgBadgeProgress;
    private RecyclerView bookBadgeRecycler;
    private AddBookAdapter2 addBookAdapter;
    private AddBadgeBookListAdapter bookListAdapter;
    private ArrayList arrayList;
    private BadgeDetailEntity badgeDetailEntity;
    private List<BadgeDetailEntity.StudentbookListBean> studentbookList;
    private double rate;

    public AddBookPopup(Context context) {
        this(context, null);
        // mContext is assigned only here, after the chained constructors return, so the setters
        // that read it rely on the popup being built through this one-argument constructor.
        this.mContext = context;
    }

    public AddBookPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddBookPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_add_book_layout, null);
        setContentView(view);


        //*****************init view
        lightRuleTv1 = (TextView) view.findViewById(R.id.tv_light_badge_rule1);
        lightRuleTv2 = (TextView) view.findViewById(R.id.tv_light_badge_rule2);
        imgClose = (ImageView) view.findViewById(R.id.img_close);
        bookRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_book_list);
        imgBadge = (ImageView) view.findViewById(R.id.img_badge);
        imgBadgeProgress = (ImageView) view.findViewById(R.id.img_badge_progress);
        bookBadgeRecycler = (RecyclerView) view.findViewById(R.id.lemon_recyclerview);

        //***************click
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //***************init book recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // bookList is still null here; the adapter gets real data only later, through
        // setBadgeDetailEntity. Registering this popup as the listener is what routes the
        // adapter's add action into addBook.
        bookListAdapter = new AddBadgeBookListAdapter(context, bookList);
        bookListAdapter.setAddBookBeanListener(this);
        bookRecycler.setAdapter(bookListAdapter);
        bookRecycler.setLayoutManager(manager);

        //**************init book badge recyclerView
        LinearLayoutManager bookBadgeManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // studentbookList is null as well at this point; the lists passed in setBadgeDetailEntity
        // replace it.
        addBookAdapter = new AddBookAdapter2(context, studentbookList);
        bookBadgeRecycler.setLayoutManager(bookBadgeManager);
        bookBadgeRecycler.setAdapter(addBookAdapter);
        bookBadgeRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Rect offsets are in pixels, so each item in the row gets a fixed 5 px gap on its
                // right that does not scale with screen density.
                outRect.right = 5;
            }
        });
    }

    @Override
    public void addBook(BadgeDetailEntity.StudentbookListBean book, int position) {
        BadgeDetailEntity.StudentbookListBean studentbookListBean = badgeDetailEntity.getStudentbookList().get(position);
        studentbookListBean.setIs_read(1);

        addBookAdapter.setBookList(badgeDetailEntity.getStudentbookList());
    }


    public void setBadgeDetailEntity(BadgeDetailEntity badgeDetailEntity) {
        this.badgeDetailEntity = badgeDetailEntity;
        String badgeName = badgeDetailEntity.getBadgeInfo().getName();
        // Only the text before the R.string.badge word is kept, so "Xbadge" gives "X". A name
        // without that word is kept whole.
        int badgeWord = badgeName.indexOf(mContext.getResources().getString(R.string.badge));
        final String name = badgeWord < 0 ? badgeName : badgeName.substring(0, badgeWord);
        // The first prompt takes the trimmed name and the badge's task number, and the second
        // takes only the name. The format strings come from resources, so their placeholders must
        // match these argument counts and types.
        lightRuleTv1.setText(String.format(mContext.getResources().getString(R.string.add_book_prompt1), name, badgeDetailEntity.getBadgeInfo().getTask_num()));
        lightRuleTv2.setText(String.format(mContext.getResources().getString(R.string.add_book_prompt2), name));
        bookList = badgeDetailEntity.getBookList();
        bookListAdapter.setBookList(bookList);
        // The row adapter is fed twice: first with the task number as a second argument, then at
        // the end with the list alone, so the one-argument call is the last one it sees.
        addBookAdapter.setBookList(badgeDetailEntity.getStudentbookList(), badgeDetailEntity.getBadgeInfo().getTask_num());
        GlideUtils.loadImageView(mContext, badgeDetailEntity.getBadgeInfo().getLogo(), imgBadge);
        addBookAdapter.setBookList(badgeDetailEntity.getStudentbookList());
    }

    public void setRate(double rate) {
        this.rate = rate;
        imgBadgeProgress.setVisibility(View.VISIBLE);

        // Rate is split into eight steps of 0.125, each loading the next icon. For example, 0.3
        // falls in [0.25, 0.375) and loads icon_90, and any negative value loads icon_0. A rate of
        // 1 or more, or NaN (which fails every comparison), reaches the else branch and hides the
        // image.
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
    }

}
