/*
 * Presents an intro flow as three swipeable fragment pages in a ViewPager. ButterKnife binds the
 * pager after the layout is set, and the binding is released in onDestroy.
 */
package com.jalnebex.ddlr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalnebex.ddlr.fragment.Guide1Fragment;
import com.jalnebex.ddlr.fragment.Guide2Fragment;
import com.jalnebex.ddlr.fragment.Guide3Fragment;
import com.jalnebex.ddlr.phone.R;
import com.example.zywedgitlibrary.viewpager.FragmentListAdapter;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up view_pager in
        // it.
        setContentView(R.layout.activity_guide_layout);
        unbinder = ButterKnife.bind(this);
        // The list is new for each activity instance, so this guard always passes in onCreate; it
        // only keeps pages from being added twice if this code ran again.
        if (fragments.size() == 0) {
            Guide1Fragment guideFragment1 = new Guide1Fragment();
            Guide2Fragment guideFragment2 = new Guide2Fragment();
            Guide3Fragment guideFragment3 = new Guide3Fragment();
            fragments.add(guideFragment1);
            fragments.add(guideFragment2);
            fragments.add(guideFragment3);
        }
        FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bound view references so the pager is not held after destruction.
        unbinder.unbind();
    }
}
