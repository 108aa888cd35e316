/*
 * Displays a scan result handed over by the launching Intent: initView styles the status bar
 * around the toolbar, then initData reads the "scan_result" extra and shows it in the layout's
 * text view.
 */
package com.lanrelio.libs.android.main.home;

import android.os.Bundle;

import com.alipay.deviceid.module.support.StatusBarUtils;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.main.R;
import com.lanrelio.libs.android.main.databinding.ScanResultBinding;

import org.jetbrains.annotations.Nullable;

public class ScanResultActivity extends BaseActivity<ScanResultBinding> {

    private String scanResult;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_scan_result;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarWithTitle(this, getToolbarId());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra yields null, which the TextView shows as empty text.
        scanResult = getIntent().getStringExtra("scan_result");
        binding.tvScanResult.setText(scanResult);
    }

}
