/*
 * Shown when the network is down; it returns RESULT_OK to its caller once a refresh finds a
 * working connection, or RESULT_CANCELED on the title back button. The hardware back key needs two
 * presses within three seconds and then closes every activity tracked by ActivityManager.
 */
package com.jalnebex.ddlr.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.ActivityManager;
import com.jalnebex.ddlr.utils.NetWorkUtils;
import com.jalnebex.ddlr.utils.ToastUtil;

public class NoNetWorkActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView titleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_net_work_layout);
        findViewById(R.id.tv_refresh).setOnClickListener(this);
        findViewById(R.id.ll_title_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_item_title);
        // The title is passed in by the caller as the "title" extra.
        titleTv.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_refresh:
                // Stays open with a toast until the check passes, so the caller only ever sees
                // RESULT_OK with a working connection.
                if (NetWorkUtils.isNetOk(this)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(this, R.string.net_not_connect);
                }
                break;
        }

    }

    /**
     * Time of the last back press in milliseconds; 0 means none yet.
     */
    private double lastTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            double currentTime = System.currentTimeMillis();
            // Example: a first press at t=10000 records it and shows the hint; a second at t=12500
            // is 2500 ms later, within 3000, so everything closes; a press at t=14000 instead
            // would start a new wait.
            if (lastTime != 0 && currentTime - lastTime <= 3 * 1000) {
                finish();
                ActivityManager.getInstance().finishAllActivity();
            } else {
                lastTime = currentTime;
                ToastUtil.showToast(this, R.string.click_again_and_logout);
                // The first press is consumed, so the default back handling does not close the
                // screen.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
