/*
 * Shows the current student's badges in a vertical list. onCreate binds the views and installs an
 * adapter that starts with no data, then initData shows the loading view and requests the badge
 * list over the network. The subscriber hides the loader when the request completes or fails. On a
 * 200 code it passes the received list to the adapter; otherwise it shows the server's message as
 * a toast. onDestroy unsubscribes that same subscriber and releases the view bindings.
 */
package com.jalnebex.ddlr.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalnebex.ddlr.activity.adapter.BadgeItemRvAdapter;
import com.jalnebex.ddlr.bean.BadgeListEntity;
import com.jalnebex.ddlr.http.NetWork;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;
import com.mingle.widget.LoadingView;

import java.util.List;

import rx.Subscriber;

public class BadgeListActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BadgeItemRvAdapter adapter;
    private List<BadgeListEntity.BadgeListBean> badgeList;
    /**
     * Set inside initData at the moment the request is made, so onDestroy can cancel exactly that
     * request.
     */
    private Subscriber<BadgeListEntity> subscriber;
    @BindView(R.id.loadView)
    LoadingView loadView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_list_layout);
        unbinder = ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // badgeList has not been assigned yet, so the adapter starts empty; onNext later supplies
        // the real list through setBadgeList.
        adapter = new BadgeItemRvAdapter(this, badgeList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Adds a fixed gap below every row (see MyItemDecoration).
        recyclerView.addItemDecoration(new MyItemDecoration());
        initData();

        setTitle(getString(R.string.all_badge));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A list that comes after this is dropped: the views it would fill are gone.
        subscriber.unsubscribe();
        unbinder.unbind();
    }

    class MyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Leaves 20 pixels under each item, including the last one, and no extra space on the
            // other sides.
            outRect.bottom = 20;
        }
    }

    private void initData() {
        loadView.setVisibility(View.VISIBLE);
        // Falls back to student id 1 when no id has been stored in preferences.
        int studentId = SharePreferenceHelper.getInstance(this).getInt("studentId", 1);
        // The assignment inside the call makes the field and the object passed to the request the
        // same instance.
        NetWork.getInstance(this).getBwjApi().getBadgeList(studentId, subscriber = new Subscriber<BadgeListEntity>() {
            @Override
            public void onCompleted() {
                loadView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                loadView.setVisibility(View.GONE);
                showToast(R.string.net_not_good);
            }

            @Override
            public void onNext(BadgeListEntity badgeListEntity) {
                // Only code 200 updates the list; any other code keeps the current list and shows
                // the message. The loader is hidden in onCompleted, not here.
                if (badgeListEntity.getCode() == 200) {
                    badgeList = badgeListEntity.getBadgeList();
                    adapter.setBadgeList(badgeList);
                } else {
                    showToast(badgeListEntity.getMessage());
                }
            }
        });
    }

    @OnClick(R.id.ll_title_back)
    void back() {
        finish();
    }
}
