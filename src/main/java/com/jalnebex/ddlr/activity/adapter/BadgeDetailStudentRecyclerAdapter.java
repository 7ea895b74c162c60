/*
 * Shows up to three students from a badge's student list as rows with a round avatar and a name,
 * and opens OtherPersonActivity for the tapped student. The list comes from the constructor or
 * from setStudentList, which redraws every row. getItemCount caps the rows, and onBindViewHolder
 * reads the same list by position.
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
import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

/*
    徽章 陪你一起点亮 列表（最多显示3人）
 */
public class BadgeDetailStudentRecyclerAdapter extends RecyclerView.Adapter<BadgeDetailStudentRecyclerAdapter.MyViewHolder>{

    private Context mContext;
    private List<BadgeDetailEntity.BadgeInfoBean.StudentListBean> studentList;

    public BadgeDetailStudentRecyclerAdapter(Context context, List<BadgeDetailEntity.BadgeInfoBean.StudentListBean> studentList){
        this.mContext = context;
        this.studentList = studentList;
    }

    /**
     * Caps the row count at three. A null list gives 0, a list of 2 gives 2 and a list of 5 gives
     * 3, so students past index 2 are never bound.
     */
    @Override
    public int getItemCount() {
        if (studentList == null){
            return 0;
        }else {
            if (studentList.size() < 3){
                return studentList.size();
            }else {
                return 3;
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_badge_detail_student_layout, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        viewHolder.studentNameTv.setText(studentList.get(position).getName());
        // Sex 1 uses the boy icon as the avatar placeholder, and any other value, including 0,
        // falls back to the girl icon.
        if (studentList.get(position).getSex() == 1){
            GlideUtils.loadRoundImg(mContext, studentList.get(position).getAvatar(), R.drawable.icon_boy, viewHolder.studentImg);
        }else {
            GlideUtils.loadRoundImg(mContext, studentList.get(position).getAvatar(), R.drawable.icon_girl, viewHolder.studentImg);
        }
        // The listener reads the list again at tap time with the position from this bind.
        // Appending an empty string turns the id into a String before it goes into the extra.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OtherPersonActivity.class);
                intent.putExtra("studentId", studentList.get(position).getSsid() + "");
                mContext.startActivity(intent);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private View itemView;
        private ImageView studentImg;
        private TextView studentNameTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The field holds the same view that is passed to super, so the click listener ends up
            // on the row's root view.
            this.itemView = itemView;
            studentImg = (ImageView) itemView.findViewById(R.id.img_student);
            studentNameTv = (TextView) itemView.findViewById(R.id.tv_student_name);
        }
    }

    /**
     * Swaps the list and redraws every row, and the three-row cap still applies to the new list.
     */
    public void setStudentList(List<BadgeDetailEntity.BadgeInfoBean.StudentListBean> studentList){
        this.studentList = studentList;
        notifyDataSetChanged();
    }
}
