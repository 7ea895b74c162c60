/*
 * Shows the signed-in student's badges in a RecyclerView filled by one network request. onCreate
 * binds the views, sets the title text, and then initData shows a loading view and requests badges
 * for the stored student id, keeping the subscriber in a field. A 200 response fills the list
 * through FavourateAdapter, and any other code shows the server's message. A non-200 code or an
 * empty badge list also reveals the empty-page view. onDestroy unsubscribes that subscriber first
 * and then clears the view bindings.
 */
package com.jalnebex.ddlr.activity;

import android.content.Intent;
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

import com.jalnebex.ddlr.activity.adapter.FavourateAdapter;
import com.jalnebex.ddlr.activity.adapter.StudentFaceRecyclerAdapter;
import com.jalnebex.ddlr.bean.MyBadgeEntity;
import com.jalnebex.ddlr.http.NetWork;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;
import com.mingle.widget.LoadingView;

import java.util.List;

import rx.Subscriber;

public class MyBadgeActivity extends BaseActivity {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_go_to_light)
    TextView tvGoToLight;
    @BindView(R.id.rv_badge_list)
    RecyclerView rvBadgeList;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.ll_space_page)
    LinearLayout llSpacePage;
    private Unbinder unbinder;
    private FavourateAdapter favourateAdapter;
    private List<MyBadgeEntity.BadgestudentBean> badgestudentList;
    private List<MyBadgeEntity.MyBadgeBean> myBadgeBeanList;
    private StudentFaceRecyclerAdapter lightStudentAdapter;
    private Subscriber<MyBadgeEntity> subscriber;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybadge_layout);
        // Binding has to come before initView and initData, because both touch the bound view
        // fields.
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        setTitle(getString(R.string.my_badge));
    }

    private void initView() {
        tvItemTitle.setText(getResources().getString(R.string.my_badge));
    }

    @OnClick(R.id.ll_title_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_go_to_light)
    void lightBadge() {
        startActivity(new Intent(this, BadgeListActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Badges that come after this are dropped: the views they would fill are gone.
        subscriber.unsubscribe();
        // Unbinding sets every bound view field to null, so no view may be used after this point.
        unbinder.unbind();
    }

    private void initData() {
        loadView.setVisibility(View.VISIBLE);
        // Falls back to student id 1 when no id has been saved.
        int studentId = SharePreferenceHelper.getInstance(this).getInt("studentId", 1);
        // The subscriber is assigned inside the call so that onDestroy can unsubscribe it later.
        NetWork.getInstance(getApplicationContext()).getBwjApi().getMyBadge(studentId, subscriber = new Subscriber<MyBadgeEntity>() {
                    @Override
                    public void onCompleted() {
                        // The loading view is hidden on both completion and error, so it goes away
                        // however the request ends.
                        loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadView.setVisibility(View.GONE);
                        showToast(R.string.net_not_good);
                    }

                    @Override
                    public void onNext(MyBadgeEntity myBadgeEntity) {
                        // For example, code 200 with zero badges shows the empty page and still
                        // installs the adapter, while code 500 shows the empty page together with
                        // a toast of the server message.
                        if ((myBadgeEntity.getCode() != 200) || (myBadgeEntity.getMyBadge()==null)||(myBadgeEntity.getMyBadge().size() == 0)) {
                          llSpacePage.setVisibility(View.VISIBLE);
                        }
                        if (myBadgeEntity.getCode() == 200) {

                            // 设置徽章列表适配器
                            favourateAdapter = new FavourateAdapter(MyBadgeActivity.this, myBadgeEntity);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyBadgeActivity.this);
                            rvBadgeList.setLayoutManager(linearLayoutManager);
                            rvBadgeList.setAdapter(favourateAdapter);
                            // Each successful onNext adds one more decoration, and RecyclerView
                            // sums the offsets of all decorations, so every extra call adds
                            // another 10 pixels below each item.
                            rvBadgeList.addItemDecoration(new BadgeItemDecoration());
                            rvBadgeList.setHasFixedSize(true);
                            rvBadgeList.setNestedScrollingEnabled(false);
                        } else {
                            showToast(myBadgeEntity.getMessage());
                        }
                    }
                }
        );
    }

    //上下间距
    class BadgeItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the bottom offset is set, leaving 10 pixels below every badge row.
            outRect.bottom = 10;
        }
    }

    //左右间距
    class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds 5 pixels to the right of each item and nothing on the other sides.
            outRect.right = 5;
        }
    }
}
