/*
 * Lists badges, with each row showing the badge logo, a count of students who lit it or a
 * first-to-light label, and a horizontal nested list of those students. onBindViewHolder keeps one
 * StudentFriendRecyclerAdapter per row holder and feeds it that badge's student list, so the
 * nested list follows the recycled row. Tapping a row opens BadgeBookListActivity with the badge's
 * id. setBadgeList swaps the data and redraws all rows.
 */
package com.jalnebex.ddlr.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnebex.ddlr.activity.BadgeBookListActivity;
import com.jalnebex.ddlr.bean.BadgeListEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

public class BadgeItemRvAdapter extends RecyclerView.Adapter<BadgeItemRvAdapter.MyViewHolder>{

    private Context mContext;
    List<BadgeListEntity.BadgeListBean> badgeList;

    public BadgeItemRvAdapter(Context context, List<BadgeListEntity.BadgeListBean> badgeList){
        this.mContext = context;
        this.badgeList = badgeList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown before data is set.
        return badgeList == null ? 0 : badgeList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_badge_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        // The nested adapter is made only the first time a holder is bound, starting with a null
        // list, and later binds reuse it through getAdapter. The cast assumes the nested
        // RecyclerView holds only this adapter type.
        StudentFriendRecyclerAdapter friendRecyclerAdapter = (StudentFriendRecyclerAdapter) viewHolder.studentRV.getAdapter();
        if (friendRecyclerAdapter == null){
            friendRecyclerAdapter = new StudentFriendRecyclerAdapter(mContext, null);
            viewHolder.studentRV.setAdapter(friendRecyclerAdapter);
        }
        // A new horizontal LinearLayoutManager is set on every bind, replacing the one already on
        // a recycled holder.
        viewHolder.studentRV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        friendRecyclerAdapter.setStudentList(badgeList.get(position).getStudentList());

        GlideUtils.loadImageView(mContext, badgeList.get(position).getLogo(), viewHolder.badgeImg);

        // Both branches set the visibility of all four views, so a recycled row never keeps the
        // state of the badge it showed before. A null or empty student list counts as no one
        // having lit the badge.
        if (badgeList.get(position).getStudentList() != null && badgeList.get(position).getStudentList().size() != 0){
            //已有小伙伴已点亮该勋章
            viewHolder.lightPeopleImg.setVisibility(View.VISIBLE);
            viewHolder.lightpeopleNumTv.setVisibility(View.VISIBLE);
            viewHolder.dianDianTv.setVisibility(View.VISIBLE);
            viewHolder.firstLightTv.setVisibility(View.GONE);
            // The number comes from getGetBadgeNum formatted into the num_people_dianliang string,
            // not from the size of the student list.
            viewHolder.lightpeopleNumTv.setText(String.format(mContext.getResources().getString(R.string.num_people_dianliang), badgeList.get(position).getGetBadgeNum()));
        }else {
            //没有小伙伴点亮该勋章
            viewHolder.lightPeopleImg.setVisibility(View.GONE);
            viewHolder.lightpeopleNumTv.setVisibility(View.GONE);
            viewHolder.dianDianTv.setVisibility(View.GONE);
            viewHolder.firstLightTv.setVisibility(View.VISIBLE);
        }

        // The badge id is looked up at tap time using the position captured at bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BadgeBookListActivity.class);
                intent.putExtra("badgeId", badgeList.get(position).getSsid());
                mContext.startActivity(intent);
            }
        });

    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private View itemView;
        private ImageView badgeImg;
        private ImageView lightPeopleImg;
        private TextView lightpeopleNumTv;
        private TextView firstLightTv;
        private TextView dianDianTv;
        private RecyclerView studentRV;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            badgeImg = (ImageView) itemView.findViewById(R.id.img_badge);
            lightPeopleImg = (ImageView) itemView.findViewById(R.id.img_light_people);
            lightpeopleNumTv = (TextView) itemView.findViewById(R.id.tv_light_people);
            firstLightTv = (TextView) itemView.findViewById(R.id.tv_first_student);
            dianDianTv = (TextView) itemView.findViewById(R.id.tv_diandain);
            studentRV = (RecyclerView) itemView.findViewById(R.id.rv_student_friend);
            this.itemView = itemView;
        }
    }

    public void setBadgeList(List<BadgeListEntity.BadgeListBean> badgeList){
        this.badgeList = badgeList;
        notifyDataSetChanged();
    }
}
