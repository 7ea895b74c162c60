/*
 * Renders a fixed number of book slots for one student. Slots up to the list size show a book, and
 * later slots show an empty placeholder. Each filled slot sets the cover, a state label, and the
 * label's colour and background from the book's is_read value, and books that are not in the
 * not-added state open BookDetailActivity with their ssid. The slot count, not the list length,
 * decides how many items appear, and both setBookList overloads swap the list by reference and
 * rebind all slots.
 */
package com.jalnebex.ddlr.fragment.adapter;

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

import com.bumptech.glide.Glide;
import com.jalnebex.ddlr.activity.BookDetailActivity;
import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

public class StudentBookAdapter extends RecyclerView.Adapter<StudentBookAdapter.MyViewHolder> {

    private Context mContext;
    private List<BadgeDetailEntity.BadgeStudentListBean.BadgeStudentBookListBean> bookList;
    /**
     * This is the item count for the adapter. For example, with 5 slots and 3 books, positions 0
     * to 2 show books and positions 3 and 4 are empty, while any books past the slot count are
     * never shown.
     */
    private int maxBookNum;

    public StudentBookAdapter(Context mContext, List<BadgeDetailEntity.BadgeStudentListBean.BadgeStudentBookListBean> bookList,
                              int maxBookNum) {
        this.mContext = mContext;
        this.bookList = bookList;
        this.maxBookNum = maxBookNum;
    }

    @Override
    public int getItemCount() {
        // Returning maxBookNum means a count of 0 shows nothing, even when the list holds books.
        return maxBookNum;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // bookList must be non-null here because its size is read for every slot, including the
        // empty ones.
        if (position < bookList.size()) {
            // is_read 0 means not added and 1 means unread. Any other value is treated as read.
            // Only the unread and read states load the cover and make it clickable; a not-added
            // book clears the cover and the tap a recycled holder carries.
            if (bookList.get(position).getIs_read() == 0) {//未添加到书单
                // Clearing the Glide request stops a recycled holder from showing the previous
                // book's cover or finishing that book's pending load.
                Glide.with(mContext).clear(holder.bookImg);
                holder.bookImg.setOnClickListener(null);
                holder.bookStateTv.setText(mContext.getResources().getString(R.string.not_add_to_booklist));
                // The not-added and unread states share the #00b3b1 colour and the
                // shape_book_no_read background, and only their text differs.
                holder.bookStateTv.setTextColor(Color.parseColor("#00b3b1"));
                holder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_no_read));
            } else if (bookList.get(position).getIs_read() == 1) {//未读
                GlideUtils.loadImageView(mContext, bookList.get(position).getCover(), R.drawable.icon_book, holder.bookImg);
                holder.bookStateTv.setText(mContext.getResources().getString(R.string.not_read));
                holder.bookStateTv.setTextColor(Color.parseColor("#00b3b1"));
                holder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_no_read));
                holder.bookImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, BookDetailActivity.class);
                        // The tap reads the book at the captured position when it happens, not
                        // when the slot was bound.
                        intent.putExtra("bookId", bookList.get(position).getSsid());
                        mContext.startActivity(intent);
                    }
                });
            } else {//已读
                GlideUtils.loadImageView(mContext, bookList.get(position).getCover(), R.drawable.icon_book, holder.bookImg);
                holder.bookStateTv.setText(mContext.getResources().getString(R.string.has_read));
                // Read books get their own colour and the shape_book_has_read background, which
                // sets them apart from the two other states.
                holder.bookStateTv.setTextColor(Color.parseColor("#c29201"));
                holder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_has_read));
                holder.bookImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, BookDetailActivity.class);
                        intent.putExtra("bookId", bookList.get(position).getSsid());
                        mContext.startActivity(intent);
                    }
                });
            }
        } else {
            // Empty slots get only the state label, with the cover and the tap cleared.
            Glide.with(mContext).clear(holder.bookImg);
            holder.bookImg.setOnClickListener(null);
            // An empty slot reuses the not-added text and style, so it looks the same as a book
            // that has not been added yet.
            holder.bookStateTv.setText(mContext.getResources().getString(R.string.not_add_to_booklist));
            holder.bookStateTv.setTextColor(Color.parseColor("#00b3b1"));
            holder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_no_read));
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_student_book_layout, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView bookImg;
        private TextView bookStateTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are found once per holder and then reused on every bind.
            bookImg = (ImageView) itemView.findViewById(R.id.img_book_cover);
            bookStateTv = (TextView) itemView.findViewById(R.id.tv_book_state);
        }
    }

    /**
     * Keeps the current slot count. The list is held by reference, and notifyDataSetChanged
     * rebinds every slot.
     */
    public void setBookList(List<BadgeDetailEntity.BadgeStudentListBean.BadgeStudentBookListBean> studentBookList) {
        this.bookList = studentBookList;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list and the slot count.
     */
    public void setBookList(List<BadgeDetailEntity.BadgeStudentListBean.BadgeStudentBookListBean> studentBookList, int maxBookNum) {
        // The count is set before delegating, so the rebind that setBookList triggers already uses
        // the new number of slots.
        this.maxBookNum = maxBookNum;
        setBookList(studentBookList);
    }
}
