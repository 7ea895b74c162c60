/*
 * Lists the students who hold a badge. Each row shows the student's avatar, name and level, plus a
 * horizontal nested RecyclerView of that student's books driven by a StudentBookAdapter. The
 * nested adapter is created on a holder's first bind and reused after that, and each bind hands it
 * the row's book list and the shared slot count. setStudentBookList stores both values and rebinds
 * all rows. Tapping an avatar opens OtherPersonActivity for that student.
 */
package com.jalnebex.ddlr.fragment.adapter;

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
import android.widget.TextView;

import com.jalnebex.ddlr.activity.OtherPersonActivity;
import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.MyViewHolder> {

    private Context mContext;
    private List<BadgeDetailEntity.BadgeStudentListBean> studentBookList;
    /**
     * This slot count is shared by every nested adapter. It stays 0, so the nested lists show no
     * slots, until setStudentBookList sets it.
     */
    private int maxBookNum = 0;
    private ArrayList arrayList;

    public StudentListAdapter(Context mContext, List<BadgeDetailEntity.BadgeStudentListBean> studentBookList) {
        this.mContext = mContext;
        this.studentBookList = studentBookList;
    }

    @Override
    public int getItemCount() {
        return studentBookList == null ? 0 : studentBookList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Sex only selects the placeholder: 1 gives the boy icon, and any other value gives the girl
        // icon.
        GlideUtils.loadRoundImg(mContext,studentBookList.get(position).getStudent().getAvatar(),
                studentBookList.get(position).getStudent().getSex() == 1 ? R.drawable.icon_boy : R.drawable.icon_girl, holder.studentImg);
        holder.nameTv.setText(studentBookList.get(position).getStudent().getName());
        holder.levelTv.setText("lv" + studentBookList.get(position).getStudent().getLevel());
        // A holder keeps its nested adapter across binds, so a non-null adapter means the holder
        // is being reused for another student and only needs new data.
        final StudentBookAdapter studentBookAdapter =(StudentBookAdapter) holder.recyclerView.getAdapter();
        if (studentBookAdapter == null) {
            // The first bind of a holder creates the nested adapter with the row's books and the
            // slot count as it stands now.
            StudentBookAdapter adapter = new StudentBookAdapter(mContext, studentBookList.get(position).getBadgeStudentBookList(), maxBookNum);
            holder.recyclerView.setAdapter(adapter);
        } else {
            // The reused nested adapter takes the current slot count too.
            studentBookAdapter.setBookList(studentBookList.get(position).getBadgeStudentBookList(), maxBookNum);
        }
        holder.studentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OtherPersonActivity.class);
                // Concatenating with an empty string makes the ssid go into the intent as a String
                // extra under studentId.
                intent.putExtra("studentId","" + studentBookList.get(position).getStudent().getSsid());
                mContext.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_student_recycler_layout,parent,false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView studentImg;
        private TextView levelTv;
        private TextView nameTv;
        private RecyclerView recyclerView;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            studentImg = (ImageView) itemView.findViewById(R.id.img_student_face);
            nameTv = (TextView)itemView.findViewById(R.id.tv_student_name);
            levelTv = (TextView)itemView.findViewById(R.id.tv_student_level);
            // The layout manager and decoration are set once at holder creation, because adding
            // the decoration on every bind would stack another offset each time.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view_student);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new MyItemDecoration());
        }
    }

    class MyItemDecoration extends RecyclerView.ItemDecoration{
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each book cover gets 2 pixels of space on its right, and the other sides keep the
            // values the base call set.
            outRect.right = 2;
        }
    }

    /**
     * The slot count reaches every nested adapter as its row is bound again.
     */
    public void setStudentBookList(List<BadgeDetailEntity.BadgeStudentListBean> studentBookList, int maxBookNum) {
        // The list is held by reference, and a null list gives zero rows through getItemCount.
        this.studentBookList = studentBookList;
        this.maxBookNum = maxBookNum;
        notifyDataSetChanged();
    }
}
