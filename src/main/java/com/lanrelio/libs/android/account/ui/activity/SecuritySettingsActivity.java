package com.lanrelio.libs.android.account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alipay.deviceid.module.support.AccountSecuritySettings;
import com.alipay.deviceid.module.support.LoginUser;
import com.alipay.deviceid.module.support.EntryFlowScreen;
import com.lanrelio.libs.android.account.AccountConfig;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.SecuritySettingsBinding;
import com.lanrelio.libs.android.account.ui.securitylock.activity.LocusPasswordActivity;
import com.lanrelio.libs.android.account.viewmodel.SecuritySettingsViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.activity.ActivityResultObservable;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;

import opensource.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import valnetor.android.unregister.util.UnregisterHelper;

/**
 * Account and security settings (AccountPages.dismissDialogs, the wizard's "go to settings"): the
 * gesture unlock (on, off, change), the fingerprint unlock, binding or changing the mobile and the
 * password, and the account's cancellation. Turning the gesture unlock on or off goes through the pattern screen first.
 */
public final class SecuritySettingsActivity extends BaseActivity<SecuritySettingsBinding> implements EntryFlowScreen {
    private SecuritySettingsViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_security_settings;
    }

    @Override
    protected int getToolbarId() {
        // The layout's toolbar is a MaterialToolbar; its navigation is set in initListener.
        return -1;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelProvidersHelper.of(this).get(SecuritySettingsViewModel.class);
        binding.fingerprintSwitchItem.setVisibility(
                FingerprintIdentify.create(this).init().isHardwareEnable() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.locusSwitchItem.setOnSwitchPreChangeListener((checked, callback) -> {
            // Setting a pattern and turning it off both need the pattern screen's pass.
            Intent intent = new Intent(this, LocusPasswordActivity.class);
            intent.putExtra(LocusPasswordActivity.EXTRA_IS_UPDATE_MODE, checked);
            ActivityResultObservable.start(this, intent, result -> {
                boolean passed = result.data != null
                        && result.data.getBooleanExtra(LocusPasswordActivity.EXTRA_LOCUS_PASSWORD_ACTION_RESULT, false);
                if (passed && !checked) {
                    viewModel.updateName(null);
                }
                callback.onResult(passed);
            });
        });
        binding.locusUpdateItem.setOnClickListener(v -> {
            Intent intent = new Intent(this, LocusPasswordActivity.class);
            intent.putExtra(LocusPasswordActivity.EXTRA_IS_UPDATE_MODE, true);
            startActivity(intent);
        });
        binding.fingerprintSwitchItem.setOnSwitchChangedListener(checked -> viewModel.updateFlagOne(checked));
        binding.mobileBindItem.setOnClickListener(v -> startActivity(new Intent(this, MobileBindActivity.class)));
        binding.mobileUpdateItem.setOnClickListener(v -> startActivity(new Intent(this, UserChangeMobileActivity.class)));
        binding.accountPasswordItem.setOnClickListener(v -> startActivity(new Intent(this, PersonPassActivity.class)));
        // As with the login screens, the new account pages (AccountConfig.isReady) cancel through the
        // unregister module (its notices, or the result of a pending request), the others through this module's.
        binding.accountDeleteItem.setOnClickListener(v -> {
            if (AccountConfig.INSTANCE.isReady()) UnregisterHelper.INSTANCE.checkAccountStatus();
            else startActivity(new Intent(this, AccountCancellationActivity.class));
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        viewModel.observeAccount().observe(this, this::showLockState);
        viewModel.observeUser().observe(this, this::showUser);
    }

    private void showLockState(@Nullable AccountSecuritySettings state) {
        boolean locus = state != null && state.hasLocusPassword;
        binding.locusSwitchItem.setSwitchCheckedImmediate(locus);
        binding.locusUpdateItem.setVisibility(locus ? View.VISIBLE : View.GONE);
        binding.fingerprintSwitchItem.setSwitchCheckedImmediate(state != null && state.isFingerprintOpen);
    }

    private void showUser(@Nullable LoginUser user) {
        boolean hasMobile = user != null && user.mobile != null && !user.mobile.isEmpty();
        binding.mobileBindItem.setVisibility(hasMobile ? View.GONE : View.VISIBLE);
        binding.mobileUpdateItem.setVisibility(hasMobile ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean F() {
        return false;
    }
}
