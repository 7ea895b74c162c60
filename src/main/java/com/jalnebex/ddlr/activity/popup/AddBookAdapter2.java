/*
 * Fills maxBookNum slots from the student's book list. Each slot shows a cover and a state label
 * chosen by is_read, and covers whose is_read is not 0 open BookDetailActivity with the book's
 * ssid. Both the list and the slot count come from the two-argument setBookList. The one-argument
 * setBookList changes only the list, so slots appear only once maxBookNum is set.
 */
package com.jalnebex.ddlr.activity.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnebex.ddlr.activity.BookDetailActivity;
import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

/**
 * Display-only copy of the add-book grid. It uses the same maxBookNum slot count but has no add
 * button, and slots past the list are drawn as not added.
 */
public class AddBookAdapter2 extends RecyclerView.Adapter<AddBookAdapter2.MyViewHolder> {

    private List<BadgeDetailEntity.StudentbookListBean> bookList;
    private Context mContext;
    /**
     * Slot count, 0 until the two-argument setBookList sets it.
     */
    private int maxBookNum = 0;

    public AddBookAdapter2(Context context, List<BadgeDetailEntity.StudentbookListBean> list) {
        mContext = context;
        bookList = list;
    }

    @Override
    public int getItemCount() {
        // The count comes only from maxBookNum. With maxBookNum 5 and two books, three placeholder
        // slots follow. With seven books and maxBookNum 5, the last two books are not shown.
        return maxBookNum;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {


        // A null list sets nothing, so a reused holder keeps its previous cover and label.
        if (bookList != null) {

            // 加载书籍图
            if (i < bookList.size()) {
                // The round cover falls back to the icon_book drawable.
                GlideUtils.loadRoundImg(mContext, bookList.get(i).getCover(), R.drawable.icon_book, myViewHolder.bookImg);
                if (bookList.get(i).getIs_read() == 0) { // 未加入书单

                    myViewHolder.bookStateTv.setText(mContext.getResources().getString(R.string.not_add_to_booklist));
                    myViewHolder.bookStateTv.setTextColor(Color.parseColor("#00b3b1"));
                    myViewHolder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_no_read));

                } else if (bookList.get(i).getIs_read() == 1) { // 未读

                    // Unread and read books load the cover again with loadImageView after the
                    // round load.
                    GlideUtils.loadImageView(mContext, bookList.get(i).getCover(), R.drawable.icon_book, myViewHolder.bookImg);
                    myViewHolder.bookStateTv.setText(mContext.getResources().getString(R.string.not_read));
                    myViewHolder.bookStateTv.setTextColor(Color.parseColor("#00b3b1"));
                    myViewHolder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_no_read));

                } else { // 已读

                    GlideUtils.loadImageView(mContext, bookList.get(i).getCover(), R.drawable.icon_book, myViewHolder.bookImg);
                    myViewHolder.bookStateTv.setText(mContext.getResources().getString(R.string.has_read));
                    myViewHolder.bookStateTv.setTextColor(Color.parseColor("#c29201"));
                    myViewHolder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_has_read));

                }
                
                // 查看图书详情
                if (bookList.get(i).getIs_read() != 0) {
                    // Only books whose is_read is not 0 open their detail, using the position
                    // captured at this bind.
                    myViewHolder.bookImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, BookDetailActivity.class);
                            intent.putExtra("bookId", bookList.get(i).getSsid());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // Cleared so a reused holder doesn't keep a listener from an earlier book.
                    myViewHolder.bookImg.setOnClickListener(null);
                }
            } else {
                // A slot past the list is drawn as a fresh one: placeholder cover, no tap.
                GlideUtils.loadImageView(mContext, R.drawable.icon_book, myViewHolder.bookImg);
                myViewHolder.bookImg.setOnClickListener(null);
                // The label, color and background match the not-added state of a listed book.
                myViewHolder.bookStateTv.setText(mContext.getResources().getString(R.string.not_add_to_booklist));
                myViewHolder.bookStateTv.setTextColor(Color.parseColor("#00b3b1"));
                myViewHolder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_no_read));
            }


        }



    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Uses item_add_book_layout2, and the holder looks up only the cover and the label from
        // it.
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_add_book_layout2, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public interface AddBookListener {
        /**
         * A callback signature with no arguments.
         */
        void addBook();
    }


    /**
     * Holds the cover image and state label of one slot.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView bookImg;
        private TextView bookStateTv;



        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            bookImg = itemView.findViewById(R.id.img_book);
            bookStateTv = itemView.findViewById(R.id.tv_book_state);

        }
    }


    /**
     * Keeps the existing maxBookNum, so the number of slots does not change.
     */
    public void setBookList(List<BadgeDetailEntity.StudentbookListBean> bookList) {
        this.bookList = bookList;
        notifyDataSetChanged();
    }
    /**
     * Sets the list and the slot count, then redraws all slots.
     */
    public void setBookList(List<BadgeDetailEntity.StudentbookListBean> bookList, int maxBookNum) {
        this.bookList = bookList;
        this.maxBookNum = maxBookNum;
        notifyDataSetChanged();
    }




}
