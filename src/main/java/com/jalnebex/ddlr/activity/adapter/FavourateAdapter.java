/*
 * Feeds a RecyclerView of badges from a MyBadgeEntity, with one row per badge plus a header row at
 * position 0 when the entity lists any lit students. getItemCount reads the student list into the
 * badgestudentList field. getItemViewType and onBindViewHolder then rely on that field to decide
 * whether the header exists and to shift row positions by one. Each badge row builds nested
 * horizontal lists for its book badges and lit students and shows a progress dial picked by
 * setRate. The header passes its students to the lightStudentAdapter that the TopViewHolder
 * constructor stores on this adapter.
 */
package com.jalnebex.ddlr.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalnebex.ddlr.activity.BadgeBookListActivity;
import com.jalnebex.ddlr.activity.MyCenterActivity;
import com.jalnebex.ddlr.bean.MyBadgeEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

public class FavourateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder inflates the body layout for
     * BODY_VIEW and the header layout for any other value.
     */
    private final int TOP_VIEW = 1001;
    private final int BODY_VIEW = 1002;
    private Context mContext;
    private List<MyBadgeEntity.MyBadgeBean> myBadgeBeanList;
    /**
     * Completion ratio of the row bound last; every bind overwrites it, so it only describes the
     * holder currently being bound.
     */
    private double rate;

    /**
     * Lit students, refreshed from the entity by getItemCount and by header binds; null or empty
     * means there is no header row.
     */
    private List<MyBadgeEntity.BadgestudentBean> badgestudentList;
    /**
     * Set by each TopViewHolder constructor, so it refers to the student list of the most recently
     * created header.
     */
    private StudentFaceRecyclerAdapter lightStudentAdapter;
    private MyBadgeEntity myBadgeEntity;


    /**
     * Only the badge list is read here; the student list stays unread until getItemCount runs.
     */
    public FavourateAdapter(Context mContext, MyBadgeEntity myBadgeEntity) {
        this.mContext = mContext;
        this.myBadgeBeanList = myBadgeEntity.getMyBadge();
        this.myBadgeEntity = myBadgeEntity;

    }

    @Override
    public int getItemCount() {


        // With no badges the list is empty even when students were lit, so the header is not shown
        // either.
        if (myBadgeBeanList == null || myBadgeBeanList.size() == 0) {
            return 0;
        } else {
            // Caches the student list that getItemViewType and onBindViewHolder read, so both
            // depend on this running first. For example, 4 badges and 2 lit students give 5 rows.
            badgestudentList = myBadgeEntity.getBadgestudent();

            //有点亮的同学时多一个头部
            if (badgestudentList == 
                    null || badgestudentList.size() == 0) {
                return myBadgeBeanList.size();
            } else {

               return  myBadgeBeanList.size() +1;
            }


        }

    }



    @Override
    public int getItemViewType(int position) {

        // Without lit students every position is a badge row, including position 0.
        if (badgestudentList == null || badgestudentList.size() == 0) {
            return BODY_VIEW;
        }
        if (position == 0) {
            return TOP_VIEW;

        } else {
            return BODY_VIEW;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {


        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            if (badgestudentList != null && badgestudentList.size() != 0) {
                // The header takes position 0, so row 1 shows badge 0 and row n shows badge n-1.
                position = position -1;
            }

            int task_num = myBadgeBeanList.get(position).getTask_num();
            List<MyBadgeEntity.MyBadgeBean.StudentBadgeBean> studentBadge = myBadgeBeanList
                    .get(position).getStudentBadge();
            // Counts the student badges whose is_read is 2 and divides that count by task_num in
            // floating point; 3 such entries with task_num 8 give 0.375.
            int num = 0;
            for (MyBadgeEntity.MyBadgeBean.StudentBadgeBean studentBadgeBean : studentBadge) {
                if (studentBadgeBean.getIs_read() == 2) {
                    num++;
                }
            }
            rate = num * 1.0 / task_num;

            // setRate also stores the ratio in the rate field and shows the dial unless the ratio
            // reaches 1.
            setRate(holder, rate);


            GlideUtils.loadImageView(mContext, myBadgeBeanList.get(position).getMin_logo(), holder
                    .badgeImg);
            holder.badgeNameTv.setText(myBadgeBeanList.get(position).getName());

            // is_completed picks the label, the background and the extras. A value of 1 keeps the
            // dial only while the rate is below 1, 2 hides the dial, and any other value hides the
            // dial and shows the overdue text.
            if (myBadgeBeanList.get(position).getIs_completed() == 1) {
                holder.badgeStateTv.setText(mContext.getResources().getString(R.string
                        .badge_lighting));
                holder.badgeStateTv.setBackground(mContext.getResources().getDrawable
                        (R.drawable.layer_list_light_badge_blue));
                holder.badgeProgressImg.setVisibility(rate < 1 ? View.VISIBLE : View.GONE);
                holder.overdueTv.setVisibility(View.GONE);
            } else if (myBadgeBeanList.get(position).getIs_completed() == 2) {
                holder.badgeStateTv.setText(mContext.getResources().getString(R.string
                        .badge_lighted));
                holder.badgeStateTv.setBackground(mContext.getResources().getDrawable
                        (R.drawable.layer_list_light_badge_orange));
                holder.badgeProgressImg.setVisibility(View.GONE);
                holder.overdueTv.setVisibility(View.GONE);
            } else {
                holder.badgeStateTv.setText(mContext.getResources().getString(R.string
                        .has_expired));
                holder.badgeStateTv.setBackground(mContext.getResources().getDrawable
                        (R.drawable.layer_list_light_badge_gray));
                holder.badgeProgressImg.setVisibility(View.GONE);
                holder.overdueTv.setVisibility(View.VISIBLE);
            }


            List<MyBadgeEntity.MyBadgeBean.StudentBadgeBean> studentBadgeList = myBadgeBeanList
                    .get(position)
                    .getStudentBadge();
            //设置图书徽章
            MyBookBadgeListAdapter adapter = new MyBookBadgeListAdapter(mContext,
                    studentBadgeList, myBadgeBeanList.get(position).getTask_num());
            // A new adapter is created on every bind and replaces the one a recycled holder
            // carried; task_num is passed along with the student badges.
            holder.bookRv.setAdapter(adapter);


            //点亮徽章左侧信息
            if (myBadgeBeanList.get(position).getStudent().getSex() == 1) {
                // Sex 1 loads the avatar with the boy icon as placeholder and 2 with the girl
                // icon; for any other value no load is started.
                GlideUtils.loadRoundImg(mContext, myBadgeBeanList.get(position).getStudent()
                        .getAvatar(), R.drawable.icon_boy, holder.studentImg);
            } else if (myBadgeBeanList.get(position).getStudent().getSex() == 2) {
                GlideUtils.loadRoundImg(mContext, myBadgeBeanList.get(position).getStudent()
                        .getAvatar(), R.drawable.icon_girl, holder.studentImg);
            }
            holder.studentNameTv.setText(myBadgeBeanList.get(position).getStudent().getName());



            //设置已点亮的同学头像
            BadgeStudentAdapter badgeStudentAdapter =
                    new BadgeStudentAdapter(mContext, myBadgeBeanList.get(position)
                    .getBadgeStudentList());
            holder.studentRv.setAdapter(badgeStudentAdapter);


            holder.myDetailLLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, MyCenterActivity.class));
                }
            });

            // The listener captures the already shifted index, so a click opens the book list for
            // the badge this row shows and passes its ssid as badgeId.
            final int clickPosition = position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BadgeBookListActivity.class);
                    intent.putExtra("badgeId", myBadgeBeanList.get(clickPosition)
                            .getSsid());
                    mContext.startActivity(intent);
                }
            });

        } else {
            // Any holder that is not a MyViewHolder is treated as the header.
            TopViewHolder topViewHolder = (TopViewHolder) viewHolder;
            GlideUtils.loadImageView(mContext, myBadgeEntity.getBadge().getMin_logo(),
                    topViewHolder.imgBadge);


            List<MyBadgeEntity.BadgestudentBean> badgestudent =
                    myBadgeEntity.getBadgestudent();
            // The lit count is formatted into the mybadge_light_people string; this first call
            // reads size() without a null check.
            topViewHolder.tvLightPeopleNum.setText(String.format(mContext.getResources()
                    .getString(R.string.mybadge_light_people), badgestudent.size()));


            // Re-reads the lit students from the entity, and the badge list only when there is
            // none, so a list passed through setMyBadgeBeanList stays.
            if (myBadgeBeanList == null) myBadgeBeanList = myBadgeEntity.getMyBadge();
            badgestudentList = myBadgeEntity.getBadgestudent();

            //人数不多时隐藏点点点
            if (badgestudentList == null || badgestudentList.size() <= 6) {
                // Six or fewer lit students hide the dots view; with 7 or more it keeps whatever
                // visibility it already has.
                topViewHolder.tvDiandain.setVisibility(View.GONE);
            }

            //设置点亮的同学
            if (badgestudentList == null) {
                // A null student list is shown as a count of 0.
                topViewHolder.tvLightPeopleNum.setText(String.format(mContext.getResources()
                        .getString(R.string.mybadge_light_people), 0));

            } else {
                topViewHolder.tvLightPeopleNum.setText(String.format(mContext.getResources()
                        .getString(R.string.mybadge_light_people), badgestudentList.size()));

            }
            // Passes the refreshed list to the header adapter that the TopViewHolder constructor
            // created.
            lightStudentAdapter.setBadgestudent(badgestudentList);
        }


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int 
            viewType) {
        // Any type other than BODY_VIEW inflates the header layout.
        if (viewType == BODY_VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout
                    .item_favouriate_badge_layout, viewGroup, false);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout
                    .item_mybadge_head_view_layout, viewGroup, false);
            return new TopViewHolder(view);
        }

    }


    /**
     * Holds the badge row views found by id, and gives both nested lists horizontal layout
     * managers with right gaps of 2 and 5 pixels.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView badgeImg, studentImg, badgeProgressImg;
        private TextView badgeNameTv, badgeStateTv, studentNameTv, overdueTv;
        private RecyclerView bookRv;
        private RecyclerView studentRv;
        private LinearLayout myDetailLLayout;

        private View itemView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            badgeImg = (ImageView) itemView.findViewById(R.id.img_badge);
            badgeProgressImg = (ImageView) itemView.findViewById(R.id.img_badge_progress);
            badgeNameTv = (TextView) itemView.findViewById(R.id.tv_badge_name);
            bookRv = (RecyclerView) itemView.findViewById(R.id.recycler_view_book_list);
            studentRv = (RecyclerView) itemView.findViewById(R.id.recycler_view_student);
            badgeStateTv = (TextView) itemView.findViewById(R.id.tv_book_badge_state);
            overdueTv = (TextView) itemView.findViewById(R.id.overdue_tv);
            studentImg = (ImageView) itemView.findViewById(R.id.img_my_face);
            studentNameTv = (TextView) itemView.findViewById(R.id.tv_my_name);
            myDetailLLayout = (LinearLayout) itemView.findViewById(R.id.ll_my_detail);


            // Keeps the row view in its own field; the click listener set in onBindViewHolder is
            // attached to it.
            this.itemView = itemView;

            LinearLayoutManager manager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL,
                    false);
            LinearLayoutManager studentManager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL,
                    false);
            bookRv.setLayoutManager(manager);
            studentRv.setLayoutManager(studentManager);
            

            bookRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull
                        RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = 2;
                }
            });


            studentRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull
                        RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = 5;
                }
            });


        }
    }

    /**
     * The header views are found by id in the constructor, even though two fields also carry bind
     * annotations. The constructor also builds lightStudentAdapter from badgestudentList as it
     * stands at that moment.
     */
    public class TopViewHolder extends RecyclerView.ViewHolder {


        ImageView imgBadge;
        TextView tvLightPeopleNum;
        @BindView(R.id.recycler_view_student)
        RecyclerView recyclerViewStudent;
        @BindView(R.id.tv_diandain)
        TextView tvDiandain;


        public TopViewHolder(@NonNull View view) {
            super(view);

            imgBadge = (ImageView) view.findViewById(R.id.img_badge);
            tvLightPeopleNum = (TextView) view.findViewById(R.id.tv_light_people_num);
            recyclerViewStudent = (RecyclerView) view.findViewById(R.id.recycler_view_student);
            tvDiandain = (TextView) view.findViewById(R.id.tv_diandain);


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,
                    LinearLayoutManager.HORIZONTAL, false);
            // Stores the adapter on the outer class so that onBindViewHolder can later feed it
            // through setBadgestudent.
            lightStudentAdapter = new StudentFaceRecyclerAdapter(mContext, badgestudentList);
            recyclerViewStudent.setLayoutManager(linearLayoutManager);

            recyclerViewStudent.setAdapter(lightStudentAdapter);

            //设置间距
            recyclerViewStudent.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull
                        RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Leaves 5 pixels below each student face.
                    outRect.bottom = 5;
                }
            });

        }
    }


    /**
     * Replaces the badge list and redraws every row; the header and the student list still come
     * from the entity.
     */
    public void setMyBadgeBeanList(List<MyBadgeEntity.MyBadgeBean> myBadgeBeanList) {
        this.myBadgeBeanList = myBadgeBeanList;
        notifyDataSetChanged();
    }


    /**
     * Maps the ratio into eighths and loads one of eight dial images, icon_0 through icon_315. For
     * example, 0.375 lies in [3/8, 4/8) and loads icon_135. A ratio of 1 or more, or NaN, which
     * fails every comparison, reaches the last branch and hides the dial.
     */
    public void setRate(MyViewHolder holder, double rate) {
        this.rate = rate;
        // The dial is made visible first so that a recycled holder which was hidden shows it
        // again; only the last branch hides it.
        holder.badgeProgressImg.setVisibility(View.VISIBLE);
        if (rate < 1.0 / 8) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_0, holder.badgeProgressImg);
        } else if (rate >= 1.0 / 8 && rate < 2.0 / 8) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_45, holder.badgeProgressImg);
        } else if (rate >= 2.0 / 8 && rate < 3.0 / 8) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_90, holder.badgeProgressImg);
        } else if (rate >= 3.0 / 8 && rate < 4.0 / 8) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_135, holder.badgeProgressImg);
        } else if (rate >= 4.0 / 8 && rate < 5.0 / 8) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_180, holder.badgeProgressImg);
        } else if (rate >= 5.0 / 8 && rate < 6.0 / 8) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_225, holder.badgeProgressImg);
        } else if (rate >= 6.0 / 8 && rate < 7.0 / 8) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_270, holder.badgeProgressImg);
        } else if (rate >= 7.0 / 8 && rate < 8.0 / 8) {
            GlideUtils.loadImageView(mContext, R.drawable.icon_315, holder.badgeProgressImg);
        } else {
            holder.badgeProgressImg.setVisibility(View.GONE);
        }
    }
}
