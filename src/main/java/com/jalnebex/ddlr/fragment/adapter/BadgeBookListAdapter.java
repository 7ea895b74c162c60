/*
 * Shows the books linked to a badge in a RecyclerView, one row per book, with its cover, name,
 * level, score, star rating, author, and the icon and name of its first badge. Tapping a row opens
 * BookDetailActivity with the book's ssid as the "bookId" extra. The list is held by reference and
 * can be swapped with setBookList, which rebinds every row.
 */
package com.jalnebex.ddlr.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnebex.ddlr.activity.BookDetailActivity;
import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

public class BadgeBookListAdapter extends RecyclerView.Adapter<BadgeBookListAdapter.MyViewHolder> {

    /**
     * Rows read straight from this list, and the adapter does not copy it, so outside changes
     * appear only after a notify call such as the one in setBookList.
     */
    private List<BadgeDetailEntity.BookListBean> bookList;
    private Context mContext;

    public BadgeBookListAdapter(List<BadgeDetailEntity.BookListBean> bookList, Context mContext) {
        this.bookList = bookList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view rather than an exception.
        return bookList == null ? 0 : bookList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The cover goes through GlideUtils with icon_book as the fallback drawable.
        GlideUtils.loadImageView(mContext,bookList.get(position).getCover(),R.drawable.icon_book, holder.bookImg);
        holder.bookNameTv.setText(bookList.get(position).getName());
        // The level gets an lv prefix, so a level of 3 reads lv3.
        holder.levelTv.setText("lv" + bookList.get(position).getLevels());
        holder.scoreTv.setText(String.valueOf(bookList.get(position).getB_score()));
        // Float.valueOf converts the mark into the float value the RatingBar takes.
        holder.bookRbar.setRating(Float.valueOf(bookList.get(position).getMark()));
        holder.authorTv.setText(bookList.get(position).getAuthor());
        // Only the first entry of the book's badge list is shown, so this line expects that list
        // to hold at least one badge.
        GlideUtils.loadImageView(mContext,bookList.get(position).getBadgeList().get(0).getMin_logo(),holder.badgeImg);
        holder.badgeNameTv.setText(bookList.get(position).getBadgeList().get(0).getName());
        // The listener captures the position at bind time and looks the book up again when tapped,
        // so it reads whatever the list holds at that index at the moment of the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("bookId",bookList.get(position).getSsid());
                mContext.startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_booklist_layout,parent,false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView bookImg;
        private TextView bookNameTv;
        private TextView levelTv;
        private TextView scoreTv;
        private RatingBar bookRbar;
        private LinearLayout badgeLlayout;
        private ImageView badgeImg;
        private TextView badgeNameTv;
        private TextView authorTv;
        private View itemView;

        /**
         * Each view is found once per holder and then reused on every bind.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            bookImg = itemView.findViewById(R.id.img_book);
            bookNameTv = itemView.findViewById(R.id.tv_book_name);
            levelTv = itemView.findViewById(R.id.tv_level);
            scoreTv = itemView.findViewById(R.id.tv_score);
            bookRbar = itemView.findViewById(R.id.rb_book);
            badgeImg = itemView.findViewById(R.id.img_badge);
            badgeNameTv = itemView.findViewById(R.id.tv_badge_name);
            authorTv = itemView.findViewById(R.id.tv_book_author);
            badgeLlayout = itemView.findViewById(R.id.ll_badge_layout);
        }
    }

    /**
     * Replaces the list and calls notifyDataSetChanged so every row is rebound, and a null list
     * empties the view.
     */
    public void setBookList(List<BadgeDetailEntity.BookListBean> bookList) {
        this.bookList = bookList;
        notifyDataSetChanged();
    }
}
