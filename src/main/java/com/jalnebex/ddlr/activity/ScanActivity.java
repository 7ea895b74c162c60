// Stands in for the camera scanner (a device, not to be had here): the code is typed instead of scanned.
package com.jalnebex.ddlr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalnebex.ddlr.phone.R;

/**
 * The user types the code and the screen returns RESULT_OK with it as the String extra "scan", as
 * a scan would.
 */
public class ScanActivity extends BaseActivity {
    private EditText etScanCode;
    private Button btnScanOk;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        etScanCode = (EditText) findViewById(R.id.et_scan_code);
        btnScanOk = (Button) findViewById(R.id.btn_scan_ok);
        btnScanOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etScanCode.getText().toString().trim();
                // A blank code is not a scan: the screen stays open.
                if (TextUtils.isEmpty(code)) {
                    showToast(R.string.input_scan_code);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("scan", code);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        setTitle(getString(R.string.scan));
    }
}
