/*
 * getItem and getCount read the held list directly, so positions run from 0 to size minus 1, and
 * the list must not change size without notifyDataSetChanged.
 */
package com.example.zywedgitlibrary.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以一个 Fragment 列表为页面的 ViewPager 适配器。列表按引用保存，setFragments 换上新的列表并刷新。
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // Refreshes the pager's page count; FragmentPagerAdapter finds pages it already added by
        // position, so those positions may still show the old fragments.
        notifyDataSetChanged();
    }
}
