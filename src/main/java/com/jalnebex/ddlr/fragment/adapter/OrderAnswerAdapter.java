/*
 * Shows a list of strings as plain TextView rows in a ListView; a new row gets its style once
 * (full width, 10dp padding, 16sp, dark grey text), and every call sets the row's text.
 */
package com.jalnebex.ddlr.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnebex.ddlr.utils.DensityUtil;

import java.util.ArrayList;

/**
 * 排序题回顾页的选项列表，一行一个选项文字。
 */
public class OrderAnswerAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> list;

    public OrderAnswerAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever returns TextViews, so any recycled view
        // handed back is one.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(mContext);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 10dp in pixels for this screen, e.g. (int)(10*2.0+0.5) = 20 at density 2.0.
            int padding = DensityUtil.dip2px(mContext, 10);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.parseColor("#333333"));
        }
        // Set outside the null check so a reused row drops its old text.
        textView.setText(list.get(position));
        return textView;
    }
}
