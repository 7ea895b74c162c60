/*
 * Shows a fixed number of book cells for a badge and fills them from the first entries of
 * bookList. The cell count comes from maxBookNum, not from the list, so cells without a book get
 * the placeholder cover and the not-added label. Each bind sets every view it uses, including the
 * click listener, because RecyclerView reuses holders across positions.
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
import com.jalnebex.ddlr.bean.MyBadgeEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

/*
我的勋章页面勋章下的8格
 */
public class MyBookBadgeListAdapter extends RecyclerView.Adapter<MyBookBadgeListAdapter.MyViewHolder> {
    private Context mContext;
    List<MyBadgeEntity.MyBadgeBean.StudentBadgeBean> bookList;
    /**
     * Number of cells shown, independent of how many books the list holds.
     */
    private int maxBookNum;

    /**
     * bookList may be null, and onBindViewHolder then draws every cell as a placeholder.
     */
    public MyBookBadgeListAdapter(Context context, List<MyBadgeEntity.MyBadgeBean.StudentBadgeBean> bookList, int maxBookNum) {
        this.mContext = context;
        this.bookList = bookList;
        this.maxBookNum = maxBookNum;
    }

    @Override
    public int getItemCount() {
        // Can be larger or smaller than bookList. Because of the index cap in onBindViewHolder,
        // maxBookNum 10 with 10 books still draws cells 8 and 9 as placeholders.
        return maxBookNum;
    }

    /**
     * Each branch sets the image, label text, text color, background and click listener, so
     * nothing from an earlier position survives in a reused holder.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        // Cells past the end of bookList, or at index 8 and above, are drawn as fresh cells.
        if (bookList != null && i < bookList.size() && i < 8) {
            // is_read 0 means the book is not yet in the book list, and the cover goes back to the
            // placeholder. 1 shows the cover with a teal "not read" label. Any other value shows
            // the cover with the gold "has read" label.
            if (bookList.get(i).getIs_read() == 0) {
                // Loads the drawable itself rather than a cover URL, so no cover is fetched for a
                // book not yet added.
                GlideUtils.loadImageView(mContext, R.drawable.icon_book, myViewHolder.bookImg);
                myViewHolder.bookStateTv.setText(mContext.getResources().getString(R.string.not_add_to_booklist));
                myViewHolder.bookStateTv.setTextColor(Color.parseColor("#00b3b1"));
                myViewHolder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_no_read));
            } else if (bookList.get(i).getIs_read() == 1) {
                GlideUtils.loadImageView(mContext, bookList.get(i).getCover(), R.drawable.icon_book, myViewHolder.bookImg);
                myViewHolder.bookStateTv.setText(mContext.getResources().getString(R.string.not_read));
                myViewHolder.bookStateTv.setTextColor(Color.parseColor("#00b3b1"));
                myViewHolder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_no_read));
            } else {
                GlideUtils.loadImageView(mContext, bookList.get(i).getCover(), R.drawable.icon_book, myViewHolder.bookImg);
                myViewHolder.bookStateTv.setText(mContext.getResources().getString(R.string.has_read));
                myViewHolder.bookStateTv.setTextColor(Color.parseColor("#c29201"));
                myViewHolder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_has_read));
            }

            // Only books with is_read other than 0 open the detail page. The book is taken at bind
            // time, so until the cell is bound again a click opens the book it shows, even after
            // setBookList.
            if (bookList.get(i).getIs_read() != 0) {
                final MyBadgeEntity.MyBadgeBean.StudentBadgeBean book = bookList.get(i);
                myViewHolder.bookImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, BookDetailActivity.class);
                        intent.putExtra("bookId", book.getSsid());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // Cleared because a reused holder may still carry the listener of a readable book
                // from another position.
                myViewHolder.bookImg.setOnClickListener(null);
            }

        } else {
            // Same reset as for a book that is not added, including removing any old click
            // listener.
            GlideUtils.loadImageView(mContext, R.drawable.icon_book, myViewHolder.bookImg);
            myViewHolder.bookImg.setOnClickListener(null);
            myViewHolder.bookStateTv.setText(mContext.getResources().getString(R.string.not_add_to_booklist));
            myViewHolder.bookStateTv.setTextColor(Color.parseColor("#00b3b1"));
            myViewHolder.bookStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_book_no_read));
        }


    }

    @NonNull
    @Override
    public MyBookBadgeListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching, since RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_badge_book_rv_layout, viewGroup, false);
        return new MyBookBadgeListAdapter.MyViewHolder(itemView);
    }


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
     * The cell count stays at maxBookNum, so only the contents of the cells change.
     */
    public void setBookList(List<MyBadgeEntity.MyBadgeBean.StudentBadgeBean> bookList) {
        this.bookList = bookList;
        notifyDataSetChanged();
    }
}
