/*
 * Shows up to six round avatars of students who hold a badge, and each opens that student's page
 * when tapped. The avatar placeholder depends on the student's sex field, and setBadgestudent
 * swaps the list and redraws.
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

import com.jalnebex.ddlr.activity.OtherPersonActivity;
import com.jalnebex.ddlr.bean.MyBadgeEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.List;

/*
获得该勋章的学生头像
 */
public class StudentFaceRecyclerAdapter extends RecyclerView.Adapter<StudentFaceRecyclerAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * May be null, in which case no avatars are shown.
     */
    private List<MyBadgeEntity.BadgestudentBean> badgestudentList;


    public StudentFaceRecyclerAdapter(Context context, List<MyBadgeEntity.BadgestudentBean> badgestudentList) {
        this.mContext = context;
        this.badgestudentList = badgestudentList;
    }

    @Override
    public int getItemCount() {
        // Capped at six, e.g. 9 students give 6 rows and 4 students give 4. Students past the
        // sixth are not shown.
        if (badgestudentList == null)
            return 0;
        else if (badgestudentList.size() <= 6)
            return badgestudentList.size();
        else
            return 6;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        // Sex 1 takes the boy placeholder, and every other value takes the girl placeholder.
        if (badgestudentList.get(i).getSex() == 1) {
            GlideUtils.loadRoundImg(mContext, badgestudentList.get(i).getAvatar(), R.drawable.icon_boy, myViewHolder.faceImg);
        } else {
            GlideUtils.loadRoundImg(mContext, badgestudentList.get(i).getAvatar(), R.drawable.icon_girl, myViewHolder.faceImg);
        }
        // The listener reads the list field at click time using the bound index. After
        // setBadgestudent it therefore opens the new list's student at that index until the row is
        // bound again.
        myViewHolder.faceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OtherPersonActivity.class);
                // The student id is sent as a String extra, built by string concatenation.
                intent.putExtra("studentId", "" + badgestudentList.get(i).getSsid());
                mContext.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_student_face_layout, viewGroup, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Replaces the list, which may be null, and redraws every avatar.
     */
    public void setBadgestudent(List<MyBadgeEntity.BadgestudentBean> badgestudentList) {
        this.badgestudentList = badgestudentList;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView faceImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            faceImg = itemView.findViewById(R.id.img_student_face);
        }
    }
}
