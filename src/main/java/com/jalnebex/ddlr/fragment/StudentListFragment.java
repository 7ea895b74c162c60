/*
 * Shows the students of a badge in a vertical list, filled from BadgeDetailEntity events posted on
 * the EventBus. onCreateView binds the views, registers for events and builds the adapter. Each
 * event, handled on the main thread, swaps in the new list and switches between the list and the
 * empty panel. onDestroyView unbinds and unregisters, so events are handled only while the view
 * exists.
 */
package com.jalnebex.ddlr.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.fragment.adapter.StudentListAdapter;
import com.jalnebex.ddlr.phone.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentListFragment extends BaseFragment {
    @BindView(R.id.recycler_view_student)
    RecyclerView recyclerViewStudent;
    @BindView(R.id.ll_no_student)
    LinearLayout llNoStudent;
    /**
     * Null until the first event arrives, so the adapter is first built with null; each event
     * replaces the list rather than adding to it.
     */
    private List<BadgeDetailEntity.BadgeStudentListBean> studentBookList;

    private StudentListAdapter adapter;
    private Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_view_pager_layout, container, false);
        // Binding comes before registering, so the view fields are already set when the first
        // event is handled.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        // The adapter and the layout manager are created on every view creation, so each new view
        // starts with the last list received.
        adapter = new StudentListAdapter(getContext(), studentBookList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerViewStudent.setLayoutManager(linearLayoutManager);
        recyclerViewStudent.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataGet(BadgeDetailEntity entity){
        studentBookList = entity.getBadgeStudentList();
        // A non-empty result shows the list; an empty one shows the no-student panel again.
        if( studentBookList!= null && studentBookList.size() != 0){
            recyclerViewStudent.setVisibility(View.VISIBLE);
            llNoStudent.setVisibility(View.GONE);
        } else {
            recyclerViewStudent.setVisibility(View.GONE);
            llNoStudent.setVisibility(View.VISIBLE);
        }
        // The adapter gets the badge's task count along with the list, and it is updated even when
        // the list is null or empty.
        adapter.setStudentBookList(studentBookList, entity.getBadgeInfo().getTask_num());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
