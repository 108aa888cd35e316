/*
 * Shows a full-screen prompt whose wording is built from either a fingerprint label or a gesture
 * label, depending on whether the device has a registered fingerprint. initData picks the labels
 * once and fills three text views from format strings. One button writes a flag through the view
 * model and closes the screen when that call reports back. The other button dismisses dialogs
 * through AccountPages and closes at once, and the back key is routed to the first button.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alipay.deviceid.module.support.ThrottledClickListener;
import com.alipay.deviceid.module.support.EntryFlowScreen;
import com.lanrelio.libs.android.account.facade.AccountPages;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.SecuritySettingsWizardBinding;
import com.lanrelio.libs.android.account.viewmodel.SecuritySettingsViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;

import opensource.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import org.jetbrains.annotations.Nullable;

public final class SecuritySettingsWizardActivity extends BaseActivity<SecuritySettingsWizardBinding> implements EntryFlowScreen {
    /**
     * Assigned in onCreate after super.onCreate; it is only read from click handlers, so it is set
     * by the time any tap arrives.
     */
    private SecuritySettingsViewModel viewModel;

    private void onSkipClick(View view) {
        AccountPages.locate().dismissDialogs();
        finish();
    }

    /**
     * The result value is ignored: the screen closes whether or not the flag update reported
     * success.
     */
    private void onVerifyResult(Boolean verified) {
        finish();
    }

    private void onConfirmClick(View view) {
        // Disabled before the request so repeated taps cannot start a second update while the
        // first LiveData is pending; it is never re-enabled because the result always finishes the
        // activity.
        view.setEnabled(false);

        viewModel.updateFlagTwo(true)
                .observe(this, this::onVerifyResult);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_security_settings_wizard;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // With no registered fingerprint, the title and the last line get the gesture label, while
        // the middle line also gets the longer gesture password item name.
        boolean isSupportFp = FingerprintIdentify.create(this).init().isRegisteredFingerprint();
        final String typeName;
        final String itemName;
        if (isSupportFp) {
            typeName = "指纹";
            itemName = "指纹";
        } else {
            typeName = "手势";
            itemName = "手势密码";
        }
        binding.tvLocusTitle.setText(getString(R.string.account_locus_tip, typeName));
        binding.tvSettingContent.setText(getString(R.string.account_locus_content, typeName, itemName));
        binding.tvSettingContent2.setText(getString(R.string.account_locus_content2, typeName));
    }

    @Override
    protected void initListener() {
        // Only this button is wrapped in ThrottledClickListener; the other one is attached
        // directly.
        binding.tvSettingSkip.setOnClickListener(ThrottledClickListener.create(this::onConfirmClick));
        binding.tvGoSetting.setOnClickListener(this::onSkipClick);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same throttled listener as tvSettingSkip, so pressing back runs
        // onConfirmClick rather than plain finish.
        binding.tvSettingSkip.performClick();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProvidersHelper.of(this)
                .get(SecuritySettingsViewModel.class);
    }

    @Override
    public boolean F() {
        return false;
    }
}
