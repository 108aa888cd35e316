/*
 * Screen for checking and changing the user's gesture (locus) password. initData reads the
 * account's security settings: when a pattern exists, the locus view is put into verify mode. A
 * correct entry then either finishes with a true result or, in update mode, switches the view to
 * create mode for a new pattern. A new pattern that passes the minimum-length check enables two
 * buttons: one submits it through the view model and the other clears it. When verification
 * attempts run out, the stored pattern is cleared with updateName(null), a login flow is observed,
 * and the screen finishes with a false result.
 */
package com.lanrelio.libs.android.account.ui.securitylock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alipay.deviceid.module.support.AccountSecuritySettings;
import com.alipay.deviceid.module.support.BackgroundLockAware;
import com.alipay.deviceid.module.support.StatusBarUtils;
import com.alipay.deviceid.module.support.EntryFlowScreen;
import com.lanrelio.libs.android.account.AccountConfig;
import com.lanrelio.libs.android.account.facade.AccountPages;
import com.lanrelio.libs.android.account.preference.PreferenceCodec;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.ActivityLocusPasswordBinding;
import com.lanrelio.libs.android.account.viewmodel.SecuritySettingsViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.securitylock.view.LocusPasswordView;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;
import com.lanrelio.libs.android.support.utils.LogUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LocusPasswordActivity extends BaseActivity<ActivityLocusPasswordBinding> implements BackgroundLockAware, EntryFlowScreen {
    /**
     * When the extra is absent, updateMode stays false, so a user without a pattern is sent away
     * instead of being asked to create one.
     */
    public static final String EXTRA_IS_UPDATE_MODE = "is_update_mode";
    /**
     * finishWithResult puts this flag on the result Intent. The result code is always RESULT_OK,
     * so callers must read this extra to learn the outcome.
     */
    public static final String EXTRA_LOCUS_PASSWORD_ACTION_RESULT = "locus_password_action_result";

    /**
     * The value comes from the config's retry limit, but it is used as the minimum number of
     * points a new pattern must pass through, both in setupCreateMode and in the too-short hint.
     */
    private final int minPoints = AccountConfig.getInstance().getRetryLimit();
    private final PreferenceCodec preference = AccountConfig.getInstance().getPreferenceStore();
    private SecuritySettingsViewModel viewModel;

    private boolean updateMode;

    /**
     * The primary button calls this through onPatternInputValid. It clears the drawn pattern and
     * disables both buttons, so nothing can be submitted until the view reports another valid
     * pattern.
     */
    private void resetPattern(LocusPasswordView.Pattern pattern, View view) {
        binding.tvStatus.setText("请输入新的手势密码");
        binding.tvStatus.setSelected(false);
        binding.buttonSecondary.setEnabled(false);
        binding.buttonPrimary.setEnabled(false);
        pattern.clear();
    }

    private void onIdentityVerified(Boolean verified) {
        hideLoading();
        finishWithResult(false);
    }

    /**
     * The value from updateName(null) is ignored, so the login flow starts whatever clearing
     * returned, and the caller always receives false.
     */
    private void verifyIdentity(Boolean verified) {
        showLoading("");
        AccountPages.locate().observeLoginFlag(true).observe(this, this::onIdentityVerified);
    }

    /**
     * The locus view calls this in create mode once a pattern is long enough. The listeners are
     * replaced on every call, so the buttons always act on the most recent pattern.
     */
    private void onPatternInputValid(@NotNull LocusPasswordView.Pattern pattern) {
        binding.tvStatus.setText("手势密码输入有效");
        binding.tvStatus.setSelected(false);
        binding.buttonSecondary.setEnabled(true);
        binding.buttonPrimary.setEnabled(true);

        binding.buttonSecondary.setOnClickListener(view -> submitPattern(pattern, view));
        binding.buttonPrimary.setOnClickListener(view -> resetPattern(pattern, view));
    }

    private void finishWithResult(boolean result) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_LOCUS_PASSWORD_ACTION_RESULT, result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_locus_password;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        //get intent flag update mode
        Intent intent = getIntent();
        if (intent != null) {
            updateMode = intent.getBooleanExtra(EXTRA_IS_UPDATE_MODE, false);
        }

        //检查是否已登录
        AccountSecuritySettings authStateData = viewModel.observeAccount().getValue();
        if (authStateData == null) {
            LogUtils.debug("大哥，没登录不要来捣乱好不好？");
            finish();
            return;
        }

        //是否已设置手势密码
        boolean hasOldPattern = authStateData.hasLocusPassword;
        binding.setLocusSetting(hasOldPattern);
        if (hasOldPattern) {
            binding.tvStatus.setText(getHintText());
            binding.tvStatus.setSelected(false);

            // verifyPattern checks each attempt, and onPatternVerified receives the outcome
            // together with the remaining retries.
            binding.locusView.setupVerifyMode(3, this::verifyPattern, this::onPatternVerified);
        } else {
            if (updateMode) {
                // With no old pattern there is nothing to verify, so update mode is treated as
                // already verified and goes straight to create mode.
                onPatternVerified(true, 0);
            } else {
                //此时不设置而又进入该界面，没有意义，故直接关闭
                LogUtils.debug("既没有旧密码，也未指定为更新模式，目的不明，直接返回");
                finish();
            }
        }

    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.account_bg_security_lock));
        StatusBarUtils.setDarkStatusBar(this, R.id.toolbar);

        viewModel = ViewModelProvidersHelper.of(this).get(SecuritySettingsViewModel.class);
    }

    /**
     * The drawn point indices are encoded with the preference codec, and the view model compares
     * the resulting string with the stored value.
     */
    private boolean verifyPattern(@NotNull int[] points) {
        String code = preference.decode(points);
        return viewModel.matchesName(code);
    }

    private void showPatternTooShort(int count) {
        // The hint shows minPoints, not the count argument; with minPoints of 4 it reads 至少经过 4
        // 个点.
        CharSequence hint = String.format("手势密码输入过短，至少经过 %s 个点", minPoints);
        binding.tvStatus.setText(hint);
        binding.tvStatus.setSelected(true);
    }

    /**
     * On failure, a positive retryCount shows the remaining chances. Zero means the attempts are
     * used up: the stored pattern is cleared and the user must log in again.
     */
    private void onPatternVerified(boolean verified, int retryCount) {
        if (verified) {
            binding.tvStatus.setSelected(false);

            //是否是更改设置模式
            if (updateMode) {
                binding.setLocusSetting(false);
                binding.tvStatus.setText("请输入新的手势密码");
                binding.buttonSecondary.setEnabled(false);
                binding.buttonPrimary.setEnabled(false);

                // In create mode, the next drawn pattern is measured against minPoints instead of
                // being verified.
                binding.locusView.setupCreateMode(minPoints, this::showPatternTooShort, this::onPatternInputValid);
            } else {
                binding.tvStatus.setText("手势密码正确");
                finishWithResult(true);
            }
        } else {
            //验证失败，是否到达重试上限，如果到达重试上限则重置用户信息
            if (retryCount > 0) {
                binding.tvStatus.setText(getRetryHint(retryCount));
                binding.tvStatus.setSelected(true);
            } else {
                binding.tvStatus.setText(null);
                binding.tvStatus.setSelected(false);

                ToastCompat.showShort2("手势密码已失效，请重新登录");
                viewModel.updateName(null).observe(this, this::verifyIdentity);
            }
        }
    }

    private CharSequence getHintText() {
        return updateMode ? "请输入原手势密码" : "请输入手势密码";
    }

    private CharSequence getRetryHint(int retryCount) {
        // For example, retryCount 2 outside update mode gives 请输入手势密码，您还有 2 次机会.
        return (updateMode ? "请输入旧密码" : "请输入手势密码") + "，您还有 " + retryCount + " 次机会";
    }

    private void onPatternUpdated(Boolean updated) {
        // Boolean.TRUE.equals treats a null update result as false.
        finishWithResult(Boolean.TRUE.equals(updated));
    }

    /**
     * Disabling both buttons first stops a second submit while the update is pending. The encoded
     * pattern is then stored through updateName, and the screen finishes with the update's
     * outcome.
     */
    private void submitPattern(LocusPasswordView.Pattern pattern, View view) {
        binding.buttonSecondary.setEnabled(false);
        binding.buttonPrimary.setEnabled(false);
        int[] codes = pattern.getPoints();
        String userInput = preference.decode(codes);
        viewModel.updateName(userInput).observe(this, this::onPatternUpdated);
    }

    @Override
    public boolean F() {
        return false;
    }

    @Override
    public boolean j1() {
        return false;
    }

    @Override
    public boolean handlesBackgroundLock() {
        // Closes this screen and reports the background lock as handled.
        finish();
        return true;
    }
}
