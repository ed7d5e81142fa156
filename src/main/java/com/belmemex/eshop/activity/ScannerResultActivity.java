/*
 * Shows the scan result passed in the "result" extra in a text view; when the extra is missing or
 * empty, the layout's default text stays.
 */
package com.belmemex.eshop.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belmemex.eshop.R;

/**
 * 二维码扫描结果界面
 */
public class ScannerResultActivity extends BaseFragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner_result);

        String result = getIntent().getStringExtra("result");
        if(!TextUtils.isEmpty(result)){
            ((TextView)findViewById(R.id.scan_result)).setText(result);
        }
    }
}
