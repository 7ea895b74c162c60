/*
 * Lists a badge's books as rows. Each row shows the cover, name, level, score, rating, author, the
 * first badge's logo and name, and an add-to-store control. Tapping the cover opens
 * BookDetailActivity for that book's ssid. Tapping the add control sends addToBookStore for the
 * stored student id; on success the book is posted on the EventBus and its row is redrawn as
 * added. setBookList swaps the list without notifying, so the caller must refresh the view.
 */
package com.jalnebex.ddlr.activity.popup;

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
import com.jalnebex.ddlr.bean.BaseBean;
import com.jalnebex.ddlr.http.NetWork;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;
import com.jalnebex.ddlr.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class AddBadgeBookListAdapter extends RecyclerView.Adapter<AddBadgeBookListAdapter.MyViewHolder> {
    
    private List<BadgeDetailEntity.BookListBean> bookList;

    private Context mContext;
    
    public AddBadgeBookListAdapter(Context context, List<BadgeDetailEntity.BookListBean> list) {
        mContext = context;
        bookList = list;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (bookList == null) {
            return 0;
        }else {
            return bookList.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder,int i) {

        // The cover falls back to the icon_book drawable while loading or when it has no image.
        GlideUtils.loadImageView(mContext, bookList.get(i).getCover(), R.drawable.icon_book, myViewHolder.bookImg);
        myViewHolder.bookNameTv.setText(bookList.get(i).getName());
        // The level is prefixed with "lv", so levels 3 shows as "lv3".
        myViewHolder.levelTv.setText("lv" + bookList.get(i).getLevels());
        myViewHolder.scoreTv.setText(String.valueOf(bookList.get(i).getB_score()));
        // The mark is converted to a float because RatingBar takes a float rating.
        myViewHolder.bookRbar.setRating(Float.valueOf(bookList.get(i).getMark()));
        myViewHolder.authorTv.setText(bookList.get(i).getAuthor());
        // Only the first entry of the book's badge list is shown, so every book bound here needs
        // at least one badge or get(0) throws.
        GlideUtils.loadImageView(mContext, bookList.get(i).getBadgeList().get(0).getMin_logo(), myViewHolder.badgeImg);
        myViewHolder.badgeNameTv.setText(bookList.get(i).getBadgeList().get(0).getName());
        // is_read 0 shows the "add to store" label and hides the check mark. Any other value shows
        // "added" with the check mark. Both branches set visibility because a reused holder may
        // carry the other state.
        if (bookList.get(i).getIs_read() == 0) {
            myViewHolder.addToBookStoreTv.setText(mContext.getResources().getString(R.string.to_add_to_store));
            myViewHolder.selectedImg.setVisibility(View.GONE);
        } else {
            myViewHolder.addToBookStoreTv.setText(mContext.getResources().getString(R.string.has_add_to_store));
            myViewHolder.selectedImg.setVisibility(View.VISIBLE);
        }
            
        // 查看图书详情
        myViewHolder.bookImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The book's ssid is passed under the "bookId" extra. i is the position captured
                // at this bind, and rebinding installs a new listener.
                Intent intent = new Intent(mContext, BookDetailActivity.class);
                intent.putExtra("bookId", bookList.get(i).getSsid());
                mContext.startActivity(intent);
            }
        });

        // 加入图书库
        myViewHolder.addToBookStoreLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The student id is read from shared preferences under "studentId" and is 1 when
                // nothing is stored.
                int studentId  = SharePreferenceHelper.getInstance(mContext).getInt("studentId", 1);
                int bookId = bookList.get(i).getSsid();

                // The network singleton is obtained with the application context. The result
                // arrives through the Subscriber below, and its completion callback does nothing.
                NetWork.getInstance(mContext.getApplicationContext()).getBwjApi()
                        .addToBookStore(studentId, bookId, new Subscriber<BaseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            // On failure a toast says so and the row keeps its current label.
                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(mContext, mContext.getString(R.string.net_not_good));
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                // When the server answers but isOK is false, its message is shown
                                // and the book stays unadded.
                                if (baseBean.isOK()) {
                                    ToastUtil.showToast(mContext, mContext.getString(R.string.add_to_store_success));
                                    // On success the book is posted on the default EventBus as a
                                    // new StudentbookListBean with the same ssid and cover. Its
                                    // is_read is 1, which the add-book grid shows as unread.
                                    // The book is marked added too and its row bound again,
                                    // whichever holder shows it now.
                                    BadgeDetailEntity.StudentbookListBean studentbookListBean = new BadgeDetailEntity.StudentbookListBean();
                                    studentbookListBean.setSsid(bookId);
                                    studentbookListBean.setCover(bookList.get(i).getCover());
                                    studentbookListBean.setIs_read(1);
                                    EventBus.getDefault().post(studentbookListBean);
                                    bookList.get(i).setIs_read(1);
                                    notifyItemChanged(i);
                                } else {
                                    ToastUtil.showToast(mContext, baseBean.getMessage());
                                }
                            }
                        });
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, leaving attachment to RecyclerView.
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_add_booklist_layout, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * 添加图书监听
     */
    public interface addBookBeanListener {
        /**
         * Callback a host can register to receive a StudentbookListBean together with an int type.
         */
        void addBook(BadgeDetailEntity.StudentbookListBean bookListBean, int type);
    }

    private addBookBeanListener addBookBeanListener;

    public void setAddBookBeanListener(addBookBeanListener listener) {
        this.addBookBeanListener = listener;
    }



    /**
     * Caches the eleven views of one book row, found once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView bookImg;
        private TextView bookNameTv;
        private TextView levelTv;
        private TextView scoreTv;
        private RatingBar bookRbar;
        private TextView authorTv;
        private ImageView badgeImg;
        private TextView badgeNameTv;
        private TextView addToBookStoreTv;
        private LinearLayout addToBookStoreLl;
        private ImageView selectedImg;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            bookImg = itemView.findViewById(R.id.img_book);
            bookNameTv = itemView.findViewById(R.id.tv_book_name);
            levelTv = itemView.findViewById(R.id.tv_level);
            scoreTv = itemView.findViewById(R.id.tv_score);
            authorTv = itemView.findViewById(R.id.tv_book_author);
            bookRbar = itemView.findViewById(R.id.rb_book);
            badgeImg = itemView.findViewById(R.id.img_badge);
            badgeNameTv = itemView.findViewById(R.id.tv_badge_name);
            addToBookStoreTv = itemView.findViewById(R.id.tv_add_to_store);
            addToBookStoreLl = itemView.findViewById(R.id.ll_add_to_store);
            selectedImg = itemView.findViewById(R.id.img_selected);

        }
    }


    /**
     * Only swaps the reference. Without a later notify call, the view keeps showing the old rows.
     */
    public void setBookList(List<BadgeDetailEntity.BookListBean> bookList) {
        this.bookList = bookList;
    }

}
