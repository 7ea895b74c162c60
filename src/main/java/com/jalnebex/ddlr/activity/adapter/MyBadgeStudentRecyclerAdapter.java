/*
 * Lists the names of students who hold a badge. Item count and binding depend on the from tag:
 * "badgebook" reads studentList, any other non-null tag counts arrayList rows but binds nothing,
 * and a null tag shows no rows.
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

import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.phone.R;

import java.util.ArrayList;
import java.util.List;

/*
勋章书籍详情
勋章学生
 */
public class MyBadgeStudentRecyclerAdapter extends RecyclerView.Adapter<MyBadgeStudentRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList arrayList;
    private List<BadgeDetailEntity.BadgeInfoBean.StudentListBean> studentList;
    /**
     * Selects which list backs the adapter. It is compared with equals in getItemCount and
     * onBindViewHolder.
     */
    private String from;

    /**
     * Leaves from null, so getItemCount returns 0 for an adapter built this way.
     */
    public MyBadgeStudentRecyclerAdapter(Context context, ArrayList arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    public MyBadgeStudentRecyclerAdapter(Context context, List<BadgeDetailEntity.BadgeInfoBean.StudentListBean> studentList, String from) {
        this.mContext = context;
        this.studentList = studentList;
        this.from = from;
    }

    @Override
    public int getItemCount() {
        // Checked first so that onBindViewHolder, which calls from.equals directly, only runs when
        // the tag is non-null.
        if (from == null)
            return 0;
        if (from.equals("badgebook")) {
            return studentList != null ? studentList.size() : 0;
        } else
            return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        // Only the name is bound here. For other tags a row keeps the text it got from its layout
        // or from an earlier bind.
        if (from.equals("badgebook")) {
            viewHolder.studentNameTv.setText(studentList.get(i).getName());
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_my_favouriate_badge_student_layout, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    /**
     * The new list changes what is shown only when from is "badgebook".
     */
    public void setStudentList(List<BadgeDetailEntity.BadgeInfoBean.StudentListBean> badgeStudentList) {
        this.studentList = badgeStudentList;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView studentImg;
        private TextView studentNameTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            studentImg = itemView.findViewById(R.id.img_student);
            studentNameTv = itemView.findViewById(R.id.tv_student_name);
        }
    }
}
