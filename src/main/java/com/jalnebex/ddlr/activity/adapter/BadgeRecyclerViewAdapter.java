/*
 * Shows a fixed number of book slots for a badge, filling the first ones from the given book list
 * and drawing the rest as empty slots. Each filled slot gets a cover and a state label chosen from
 * the book's is_read value. Tapping a slot whose book has a non-zero is_read opens
 * BookDetailActivity. The list and the slot count are set only in the constructor, and no method
 * replaces them afterwards.
 */
package com.jalnebex.ddlr.activity.adapter;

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
import com.jalnebex.ddlr.bean.AnswerResultBean;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

/*
    徽章书籍列表，共显示 bookMaxNum 个位置
 */
public class BadgeRecyclerViewAdapter extends RecyclerView.Adapter<BadgeRecyclerViewAdapter.MyViewHolder> {

    private Context mContext;
    private List<AnswerResultBean.BadgeBook> bookList;
    /**
     * Number of slots drawn; this alone decides the item count, whatever the list size.
     */
    private int bookMaxNum = 0;

    /**
     * The list is kept by reference and needs to be non-null, because onBindViewHolder calls size
     * on it for every slot.
     */
    public BadgeRecyclerViewAdapter(Context context, List<AnswerResultBean.BadgeBook> bookList, int bookMaxNum){
        this.mContext = context;
        this.bookList = bookList;
        this.bookMaxNum = bookMaxNum;
    }

    /**
     * The count ignores the list. With bookMaxNum 5 and 3 books, slots 0 to 2 show books and slots
     * 3 and 4 are empty. With bookMaxNum 2 and 3 books, the third book never shows.
     */
    @Override
    public int getItemCount() {
        return bookMaxNum;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_badge_recyclerview_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        // Positions at or past the list size are the empty slots that fill the gap up to
        // bookMaxNum.
        if (position < bookList.size()){        //有书
            // An is_read of 0 means not added, and the cover goes back to the placeholder. A value
            // of 1 means not read. Any other value counts as read and gets gold text with the
            // has-read background.
            if (bookList.get(position).getIs_read() == 0){
                //未添加至书单
                GlideUtils.loadImageView(mContext, R.drawable.icon_book, viewHolder.bookImg);
                viewHolder.bookStateTv.setText(mContext.getResources().getString(R.string.not_add_to_booklist));
                viewHolder.bookStateTv.setTextColor(Color.parseColor("#00b3b1"));
                viewHolder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_no_read));
            }else if (bookList.get(position).getIs_read() == 1){
                //未阅读
                GlideUtils.loadImageView(mContext, bookList.get(position).getCover(), R.drawable.icon_book, viewHolder.bookImg);
                // This branch and the read branch both load the cover URL with icon_book as the
                // placeholder, and only the label, colour and background differ.
                viewHolder.bookStateTv.setText(mContext.getResources().getString(R.string.not_read));
                viewHolder.bookStateTv.setTextColor(Color.parseColor("#00b3b1"));
                viewHolder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_no_read));

            }else {
                //已读
                GlideUtils.loadImageView(mContext, bookList.get(position).getCover(), R.drawable.icon_book, viewHolder.bookImg);
                viewHolder.bookStateTv.setText(mContext.getResources().getString(R.string.has_read));
                viewHolder.bookStateTv.setTextColor(Color.parseColor("#c29201"));
                viewHolder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_has_read));

            }

            // Only slots holding a book with a non-zero is_read get a tap to the detail page.
            // Unadded books and empty slots lose any listener a recycled holder carries.
            if (bookList.get(position).getIs_read() != 0){
                viewHolder.bookImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, BookDetailActivity.class);
                        // Integer.valueOf wraps the ssid so the extra goes in as an Integer. The
                        // ssid is read from the list at tap time using the position captured at
                        // bind.
                        intent.putExtra("bookId", Integer.valueOf(bookList.get(position).getSsid()));
                        mContext.startActivity(intent);
                    }
                });
            }else {
                viewHolder.bookImg.setOnClickListener(null);
            }

        }else {     //无书
            // An empty slot uses the same label, colour, background and placeholder cover as an
            // unadded book.
            GlideUtils.loadImageView(mContext, R.drawable.icon_book, viewHolder.bookImg);
            viewHolder.bookImg.setOnClickListener(null);
            viewHolder.bookStateTv.setText(mContext.getResources().getString(R.string.not_add_to_booklist));
            viewHolder.bookStateTv.setTextColor(Color.parseColor("#00b3b1"));
            viewHolder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_no_read));
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView bookImg;
        private TextView bookStateTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the cover and the state label are looked up, and every bind sets both of them
            // as well as the cover's click listener.
            bookImg = (ImageView) itemView.findViewById(R.id.img_book);
            bookStateTv = (TextView) itemView.findViewById(R.id.tv_book_state);
        }
    }

}
