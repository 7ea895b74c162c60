/*
 * Shows a badge's rule text and its list of books, filled in when a BadgeDetailEntity is posted on
 * the default EventBus. onCreateView binds the views, registers with the bus and builds the
 * RecyclerView around an adapter. onDataGet later rewrites the prompt text and hands the new book
 * list to that same adapter. View binding and bus registration both end in onDestroyView, so
 * events reach this fragment only while its view exists.
 */
package com.jalnebex.ddlr.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.fragment.adapter.BadgeBookListAdapter;
import com.jalnebex.ddlr.phone.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class AppointBookFragment extends BaseFragment {

    @BindView(R.id.book_recyclerview)
    RecyclerView bookRecyclerview;

    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    private Unbinder unbinder;
    private BadgeBookListAdapter adapter;
    /**
     * Null until the first onDataGet, so the adapter is built with a null list; after each event
     * it holds the list from the latest entity.
     */
    private List<BadgeDetailEntity.BookListBean> bookList;

    /**
     * Must run after ButterKnife.bind, because it uses the bound bookRecyclerview; onDataGet
     * relies on the adapter created here.
     */
    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        adapter = new BadgeBookListAdapter(bookList, getContext());
        bookRecyclerview.setLayoutManager(linearLayoutManager);
        bookRecyclerview.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appoint_view_pager, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataGet(BadgeDetailEntity badgeDetailEntity) {
        // The light_rule string is wrapped in bold markup coloured #333333, and the badge
        // description is appended as is, so any HTML tags inside the description are also
        // interpreted by Html.fromHtml.
        Spanned text = Html.fromHtml("<strong><font color=#333333>" + getString(R.string.light_rule) + "</font></strong>" + badgeDetailEntity.getBadgeInfo().getDescription());
        tvPrompt.setText(text);
        bookList = badgeDetailEntity.getBookList();
        // Gives the new list to the existing adapter instead of building a new one, so the
        // RecyclerView keeps the adapter set in initView.
        adapter.setBookList(bookList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Paired with EventBus.getDefault().register(this) in onCreateView, so both follow the view's lifetime.
        EventBus.getDefault().unregister(this);
    }
}
