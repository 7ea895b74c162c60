/*
 * Second page of the intro guide. It shows the guide_2 image through GlideUtils and offers a skip
 * label that closes the host activity and opens LoginActivity. View bindings are made in
 * onCreateView and released in onDestroyView.
 */
package com.jalnebex.ddlr.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalnebex.ddlr.activity.LoginActivity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.GlideUtils;

public class Guide2Fragment extends Fragment {
    @BindView(R.id.img_guide)
    ImageView imgGuide;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    Unbinder unbinder;

    /**
     * finish only schedules the end of the host activity, so the fragment is still attached when
     * it starts LoginActivity right afterwards.
     */
    @OnClick(R.id.tv_jump)
    void jump() {
        getActivity().finish();
        startActivity(new Intent(getContext(), LoginActivity.class));
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_guide_2_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must follow bind, since imgGuide is null until ButterKnife assigns it.
        GlideUtils.loadImageView(getContext(),R.drawable.guide_2,imgGuide);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and the click listener so they don't outlive the destroyed
        // view.
        unbinder.unbind();
    }
}
