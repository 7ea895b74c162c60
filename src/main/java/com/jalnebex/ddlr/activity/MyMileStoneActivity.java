/*
 * Shows the signed-in student's milestones in a RecyclerView, loaded once from the network when
 * the screen is created. Before the layout is inflated, an inflater factory sets a cartoon font on
 * every TextView except the title bar's. The request's subscriber fills the adapter or hides the
 * loader and shows a toast, and onDestroy cancels it and releases the ButterKnife bindings.
 */
package com.jalnebex.ddlr.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalnebex.ddlr.activity.adapter.MilestoneRecyclerViewAdapter;
import com.jalnebex.ddlr.bean.MileStoneEntity;
import com.jalnebex.ddlr.http.NetWork;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;
import com.mingle.widget.LoadingView;

import java.util.ArrayList;

import rx.Subscriber;

public class MyMileStoneActivity extends BaseActivity {

    @BindView(R.id.recycler_milestone)
    RecyclerView recyclerMilestone;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_fish)
    ImageView imgFish;
    private Typeface typeface;
    private MilestoneRecyclerViewAdapter adapter;
    private Unbinder unbinder;
    private Subscriber<MileStoneEntity> subscriber;
    /**
     * Declared but not read or written by this class.
     */
    private ArrayList arrayList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The font is loaded from assets once per instance and shared by every TextView the
        // factory creates.
        if (typeface == null)
            typeface = Typeface.createFromAsset(getAssets(), "esay_cartoon.ttf");
        // The factory must be set before super.onCreate: an inflater accepts only one factory, and
        // AppCompat tries to install its own during onCreate.
        LayoutInflaterCompat.setFactory2(LayoutInflater.from(MyMileStoneActivity.this), new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // AppCompat's delegate still builds the view, so AppCompat widget replacement is
                // kept; the factory only changes the font afterwards.
                View view = getDelegate().createView(parent, name, context, attrs);
                // Every TextView but the title bar's gets the cartoon font; views of other types
                // pass through unchanged.
                if (view != null && view instanceof TextView && view.getId() != R.id.tv_item_title) {
                    ((TextView) view).setTypeface(typeface);
                }
                return view;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // Null here lets the inflater fall back to its normal creation for this older
                // entry point.
                return null;
            }
        });
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mile_stone_layout);
        // Bound after setContentView so the annotated views exist; the returned Unbinder is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
        tvItemTitle.setText(getResources().getString(R.string.my_milestone));
        setTitle(getString(R.string.my_milestone));

        // The adapter starts with no data; onNext supplies the entity once it arrives.
        adapter = new MilestoneRecyclerViewAdapter(MyMileStoneActivity.this, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerMilestone.setLayoutManager(linearLayoutManager);
        recyclerMilestone.setAdapter(adapter);
        initData();
    }

    @OnClick(R.id.ll_title_back)
    void back() {
        finish();
    }

    private void initData() {
        loadView.setVisibility(View.VISIBLE);
        // Unlike the profile screen, a missing student id defaults to 1 here.
        int studentId = SharePreferenceHelper.getInstance(getApplicationContext()).getInt("studentId", 1);
        // The subscriber is stored before the request starts, so onDestroy can always unsubscribe
        // it.
        NetWork.getInstance(getApplicationContext()).getBwjApi().getMyMileStone(studentId, subscriber = new Subscriber<MileStoneEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On error the loader is hidden, the list stays empty and a toast says so.
                loadView.setVisibility(View.GONE);
                showToast(R.string.net_not_good);
            }

            @Override
            public void onNext(MileStoneEntity mileStoneEntity) {
                // One response fills the whole list; the loader is hidden first.
                loadView.setVisibility(View.GONE);
                adapter.setMileStoneEntity(mileStoneEntity);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Milestones that come after this are dropped: the views they would fill are gone.
        subscriber.unsubscribe();
        // Unbinding after unsubscribing clears the view fields once no callback can reach them.
        unbinder.unbind();
    }
}
