/*
 * Lists the students who have lit a badge, each as a round avatar with a name, and opens
 * OtherPersonActivity for a tapped student. Data comes from the constructor or from
 * setStudentList, which redraws every row. A null list shows nothing.
 */
package com.jalnebex.ddlr.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnebex.ddlr.activity.OtherPersonActivity;
import com.jalnebex.ddlr.bean.MyBadgeEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

/*
    我的徽章页面 已点亮勋章的小朋友
 */
public class BadgeStudentAdapter extends RecyclerView.Adapter<BadgeStudentAdapter.MyViewHolder>{

    private Context mContext;
    private List<MyBadgeEntity.MyBadgeBean.BadgeStudentListBean> studentList;

    public BadgeStudentAdapter(Context context, List<MyBadgeEntity.MyBadgeBean.BadgeStudentListBean> studentList){
        this.mContext = context;
        this.studentList = studentList;
    }

    @Override
    public int getItemCount() {
        return studentList == null ? 0 : studentList.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_student_friend_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        // Sex 1 picks the boy icon as the avatar placeholder, and every other value picks the girl
        // icon.
        if (studentList.get(position).getSex() == 1){
            GlideUtils.loadRoundImg(mContext, studentList.get(position).getAvatar(), R.drawable.icon_boy, viewHolder.studentFriendImg);
        }else {
            GlideUtils.loadRoundImg(mContext, studentList.get(position).getAvatar(), R.drawable.icon_girl, viewHolder.studentFriendImg);
        }
        viewHolder.studentFriendName.setText(studentList.get(position).getName());
        // The tap reads the list using the position captured at bind. The ssid goes into the
        // studentId extra as whatever getSsid returns, with no conversion to String.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OtherPersonActivity.class);
                intent.putExtra("studentId", studentList.get(position).getSsid());
                mContext.startActivity(intent);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private ImageView studentFriendImg;
        private TextView studentFriendName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The field holds the same view that is passed to super, so the inherited itemView and
            // this field point at the same row.
            this.itemView = itemView;
            studentFriendImg = (ImageView) itemView.findViewById(R.id.img_student_friend);
            studentFriendName = (TextView) itemView.findViewById(R.id.tv_student_name);
        }
    }

    /**
     * Replaces the list and redraws all rows. Passing null empties the view through the null check
     * in getItemCount.
     */
    public void setStudentList(List<MyBadgeEntity.MyBadgeBean.BadgeStudentListBean> studentList){
        this.studentList = studentList;
        notifyDataSetChanged();
    }
}
