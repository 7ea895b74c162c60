/*
 * Shows at most three students from a list as rows, each with a round avatar and a name. The list
 * comes from the constructor or from setStudentList, which redraws every row. getItemCount caps
 * the row count at three, so binding only ever reads indices 0 to 2. The avatar's placeholder
 * depends on the student's sex.
 */
package com.jalnebex.ddlr.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnebex.ddlr.bean.BadgeListEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

public class StudentFriendRecyclerAdapter extends RecyclerView.Adapter<StudentFriendRecyclerAdapter.MyViewHolder> {

    private List<BadgeListEntity.BadgeListBean.StudentListBean> studentList;

    private Context mContext;

    public StudentFriendRecyclerAdapter(Context context, List<BadgeListEntity.BadgeListBean.StudentListBean> list) {
        mContext = context;
        studentList = list;
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, a shorter list gives its own size, and anything longer is cut
        // to three. For example, five students show only the first three, and two students show
        // two rows.
        if (studentList == null) {
            return 0;
        } else if (studentList.size() < 3) {
            return studentList.size();
        }else {
            return 3;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {

        // 头像加载
        if (studentList.get(i).getSex() == 1) {
            // Sex 1 gets the boy placeholder. Every other value, including 0 or an unexpected
            // code, falls to the girl placeholder while the avatar URL loads.
            GlideUtils.loadRoundImg(mContext, studentList.get(i).getAvatar(), R.drawable.icon_boy, myViewHolder.studentFriendImg);
        } else {
            GlideUtils.loadRoundImg(mContext, studentList.get(i).getAvatar(), R.drawable.icon_girl, myViewHolder.studentFriendImg);
        }
        // The name is set on every bind because holders are reused across rows.
        myViewHolder.studentFriendName.setText(studentList.get(i).getName());

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false so that RecyclerView itself attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_student_friend_layout, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Replaces the list reference and rebinds all rows. Passing null empties the view, because
     * getItemCount then returns 0.
     */
    public void setStudentList(List<BadgeListEntity.BadgeListBean.StudentListBean> studentList) {
        this.studentList = studentList;
        notifyDataSetChanged();
    }

    /**
     * Looks up the avatar and name views once per inflated row, so binding doesn't search the
     * layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView studentFriendImg;
        private TextView studentFriendName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            studentFriendImg = itemView.findViewById(R.id.img_student_friend);
            studentFriendName = itemView.findViewById(R.id.tv_student_name);
        }
    }
}
