/*
 * Unlock screen that lets a logged-in user in by fingerprint or by gesture pattern and reports the
 * outcome to its caller. initView reads the account's security settings, chooses which controls
 * are visible, arms the pattern view in verify mode and deals with accounts that have no unlock
 * method. onStart then checks that a fingerprint is still registered and, on the first start only,
 * opens the fingerprint prompt by clicking the lock icon. Every exit through
 * finishWithUnlockResult attaches a success flag and one of the UNLOCK_TYPE strings. Forgetting
 * the pattern, or using up its attempts, clears it and runs the login flow before finishing.
 */
package com.lanrelio.libs.android.account.ui.securitylock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alipay.deviceid.module.support.AccountSecuritySettings;
import com.alipay.deviceid.module.support.ThrottledClickListener;
import com.alipay.deviceid.module.support.LoginUser;
import com.alipay.deviceid.module.support.BackgroundLockAware;
import androidx.core.content.ContextCompat;
import com.lanrelio.libs.android.account.facade.AccountPages;
import com.alipay.deviceid.module.support.StatusBarUtils;
import com.alipay.deviceid.module.support.EntryFlowScreen;
import com.bumptech.glide.Glide;
import com.lanrelio.libs.android.account.AccountConfig;
import com.lanrelio.libs.android.account.preference.PreferenceCodec;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.SecurityUnlockBinding;
import com.lanrelio.libs.android.account.ui.securitylock.fragment.FingerprintPromptFragment;
import com.lanrelio.libs.android.account.viewmodel.SecuritySettingsViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.dialog.LegacyIOSDialog;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import opensource.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 解锁界面（无论是指纹还是手势）
 */
public final class SecurityUnlockActivity extends BaseActivity<SecurityUnlockBinding>
        implements FingerprintPromptFragment.FingerprintPromptCallback, BackgroundLockAware, EntryFlowScreen {
    /**
     * Read in initData. It defaults to true when the intent or the extra is missing, and it
     * decides what the back key does.
     */
    public static final String EXTRA_ALLOW_GO_BACK = "allow_go_back";
    /**
     * finishWithUnlockResult sets this together with EXTRA_UNLOCK_TYPE. The result code is always
     * RESULT_OK, so success is visible only through this flag.
     */
    public static final String EXTRA_UNLOCK_RESULT = "unlock_result";
    public static final String EXTRA_UNLOCK_TYPE = "unlock_type";

    /**
     * no lock。无需锁住用户，直接放过
     */
    public static final String UNLOCK_TYPE_NO_LOCK = "unlock_type_no_lock";
    /**
     * fingerprint
     */
    public static final String UNLOCK_TYPE_FINGERPRINT = "unlock_type_fingerprint";
    /**
     * locus password
     */
    public static final String UNLOCK_TYPE_LOCUS_PASSWORD = "unlock_type_locus_password";
    /**
     * User command logout
     */
    public static final String UNLOCK_TYPE_USER_LOGOUT = "unlock_type_user_logout";
    /**
     * User command cancel
     * e.g. user click back.
     */
    public static final String UNLOCK_TYPE_USER_CANCEL = "unlock_type_user_cancel";

    /**
     * Created in initView and handed to FingerprintPromptFragment through getFingerprintIdentify.
     * onDestroy cancels any identification still running.
     */
    private FingerprintIdentify fingerprintIdentify;
    private final PreferenceCodec preference = AccountConfig.getInstance().getPreferenceStore();
    private SecuritySettingsViewModel viewModel;

    private boolean allowGoBack = true;

    //首次进入时调用认证
    private boolean firstStart = true;

    /**
     * 开始指纹识别
     *
     * @param firstStart 是否是首次进入界面
     */
    private void startAuthentication(boolean firstStart) {
        AccountSecuritySettings authState = viewModel.observeAccount().getValue();
        if (authState == null) {
            finish();
            return;
        }

        // This only runs when the fingerprint flag is on. If getFingerprintIdentify().isRegisteredFingerprint() returns
        // false, the fingerprint setting is switched off and the layout is rebuilt.
        if (authState.isFingerprintOpen) {
            if (getFingerprintIdentify().isRegisteredFingerprint()) {
                if (firstStart) {
                    // Posting defers the click to a later pass of the main thread's message queue
                    // instead of clicking during onStart.
                    binding.getRoot().post(this::clickUnlockButton);
                }
            } else {
                // The loading indicator stays on until onFingerprintCheckResult hides it.
                showLoading("");
                viewModel.updateFlagOne(false).observe(this, this::onFingerprintCheckResult);
            }
        }
    }

    /**
     * 手动模拟点击指纹解锁按钮
     */
    private void clickUnlockButton() {
        binding.ivLock.performClick();
    }

    /**
     * The available argument is ignored, and visibility is rebuilt as if fingerprint were off.
     * When no pattern exists either, updateButtonVisibility(false, false) changes nothing, and the
     * re-login dialog is the only way forward.
     */
    private void onFingerprintCheckResult(Boolean available) {
        hideLoading();

        boolean loginInService = viewModel.observeAccount().getValue().hasLocusPassword;
        updateButtonVisibility(false, loginInService);

        if (!loginInService) {
            binding.getRoot().post(this::showFingerprintDisabledDialog);
        }
    }

    private void showFingerprintFragment(View view) {
        FingerprintPromptFragment.show3(this);
    }

    private void onHeaderClick(View view) {
        binding.ivLock.performClick();
    }

    private void onHintClick(View view) {
        binding.ivLock.performClick();
    }

    private void onResetClick(View view) {
        showResetDialog(true);
    }

    /**
     * 验证身份，确定身份后将退出登录
     */
    private void verifyIdentityForLogout(View view) {
        showLoading("");
        AccountPages.locate().observeLoginFlag(true).observe(this, this::onLogoutVerified);
    }

    /**
     * 退出登录
     */
    private void onLogoutVerified(Boolean passed) {
        hideLoading();
        // Reported as unsuccessful with the logout type, whatever the login flow returned.
        finishWithUnlockResult(false, UNLOCK_TYPE_USER_LOGOUT);
    }

    /**
     * Used when the account has no unlock method and the config is enabled. The login flow's value
     * is ignored, and the caller gets false with the no-lock type.
     */
    private void onNoLockVerified(Boolean auth) {
        hideLoading();
        finishWithUnlockResult(false, UNLOCK_TYPE_NO_LOCK);
    }

    private void showUserInfo(LoginUser accountInfo) {
        if (accountInfo == null) {
            return;
        }

        // Using the current drawable as the placeholder keeps the old image visible while the
        // avatar loads.
        Glide.with(binding.ivLogo)
                .load(accountInfo.avatar)
                .placeholder(binding.ivLogo.getDrawable())
                .circleCrop()
                .into(binding.ivLogo);

        //这里手机号脱敏处理
        String val = accountInfo.mobile;
        // Only an 11-character number is masked, keeping the first three and last four characters,
        // so abcdefghijk becomes abc****hijk. Any other length, or null, leaves the title
        // unchanged.
        if (val != null && val.length() == 11) {
            val = "当前账号：" + val.substring(0, 3) + "****" + val.substring(7);
            binding.tvTitle.setText(val);
        }
    }

    private void onFingerprintVerified(Boolean b) {
        hideLoading();
        finishWithUnlockResult(false, UNLOCK_TYPE_FINGERPRINT);
    }

    /**
     * The neutral button of the fingerprint-disabled dialog calls this. It starts the login flow,
     * and the screen then finishes with the fingerprint type and a false result.
     */
    private Boolean relogin(LegacyIOSDialog dialog, Integer which) {
        showLoading("");
        AccountPages.locate().observeLoginFlag(true).observe(this, this::onFingerprintVerified);
        return false;
    }

    private void onLocusVerified(Boolean auth) {
        hideLoading();
        finishWithUnlockResult(false, UNLOCK_TYPE_LOCUS_PASSWORD);
    }

    private void verifyLocusPassword(Boolean ignored) {//即便verified被打成false了，那也求您成全成全我
        AccountPages.locate().observeLoginFlag(true).observe(this, this::onLocusVerified);
    }

    /**
     * Both the change-account button and used-up pattern attempts lead here. The stored pattern is
     * cleared, then verifyLocusPassword runs the login flow whether or not clearing succeeded.
     */
    private Boolean onResetConfirmed(LegacyIOSDialog dialog, Integer which) {
        showLoading("");
        viewModel.updateName(null).observe(this, this::verifyLocusPassword);
        return false;
    }

    private void finishWithUnlockResult(boolean result, @NotNull String unlockType) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_UNLOCK_RESULT, result);
        intent.putExtra(EXTRA_UNLOCK_TYPE, unlockType);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void observeUserInfo() {
        viewModel.observeUser().observe(this, this::showUserInfo);
    }

    /**
     * 根据两者的开关情况，更新按钮的显隐性
     *
     * @param fingerprint 指纹是否可用
     * @param locus       手势密码是否设置
     */
    private void updateButtonVisibility(boolean fingerprint, boolean locus) {
        // Both on: the pattern group is hidden, and the hint, forget, divider and change-account
        // views are shown. Fingerprint only: the pattern group is shown and the rest hidden.
        // Pattern only: the hint and change-account views are shown. Both off matches no branch
        // and leaves every view as it was. INVISIBLE keeps a view's space in the layout, while
        // GONE removes it.
        if (fingerprint && locus) {
            binding.groupLocus.setVisibility(View.INVISIBLE);
            binding.groupHint.setVisibility(View.VISIBLE);
            binding.btnForgetPwd.setVisibility(View.VISIBLE);
            binding.viewDivider.setVisibility(View.VISIBLE);
            binding.btnChangeAccount.setVisibility(View.VISIBLE);
        } else if (fingerprint) {
            binding.groupLocus.setVisibility(View.VISIBLE);
            binding.groupHint.setVisibility(View.INVISIBLE);
            binding.btnForgetPwd.setVisibility(View.GONE);
            binding.viewDivider.setVisibility(View.GONE);
            binding.btnChangeAccount.setVisibility(View.GONE);
        } else if (locus) {
            binding.groupLocus.setVisibility(View.INVISIBLE);
            binding.groupHint.setVisibility(View.VISIBLE);
            binding.btnForgetPwd.setVisibility(View.GONE);
            binding.viewDivider.setVisibility(View.GONE);
            binding.btnChangeAccount.setVisibility(View.VISIBLE);
        }
    }

    private void showFingerprintDisabledDialog() {
        LegacyIOSDialog.Builder builder = new LegacyIOSDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("指纹解锁已关闭，请使用账号密码重新登录。您可以在手机“设置-密码”中添加指纹后再开启。")
                .setNeutralButton("重新登录", this::relogin)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        // The builder turns off cancelling by back key and by outside touch, so the re-login
        // button is the only way out.
        builder.show();
    }

    /**
     * 显示重置手势密码对话框
     *
     * @param cancelable 对话框的cancelable
     */
    private void showResetDialog(boolean cancelable) {
        LegacyIOSDialog.Builder builder = new LegacyIOSDialog.Builder(this)
                .setTitle("重置手势密码")
                .setMessage("为保障您的账号隐私及信息安全，将退出登录并重置手势密码，请重新登录进行设置。")
                .setLayoutRes(R.layout.account_include_dialog_security_title)
                .setNeutralButton("确定", this::onResetConfirmed)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(false);

        // Only a cancelable dialog gets a cancel button. After the attempts run out it is shown
        // non-cancelable, which forces the reset.
        if (cancelable) {
            builder.setPositiveButton("取消");
        }

        builder.show();
    }

    /**
     * The points are encoded by the preference codec and compared with the stored value through
     * matchesName.
     */
    private boolean verifyPattern(@NotNull int[] points) {
        String code = preference.decode(points);
        return viewModel.matchesName(code);
    }

    private void onPatternVerified(boolean verified, int retryCount) {
        if (verified) {
            binding.tvHint.setText("手势密码正确");
            binding.tvHint.setSelected(false);
            finishWithUnlockResult(true, UNLOCK_TYPE_LOCUS_PASSWORD);
        } else {
            //验证失败，是否到达重试上限，如果到达重试上限则重置用户信息
            if (retryCount > 0) {
                // For example, retryCount 1 gives 请输入手势密码，您还有 1 次机会.
                String val = "请输入手势密码，您还有 " + retryCount + " 次机会";
                binding.tvHint.setText(val);
                binding.tvHint.setSelected(true);
            } else {
                binding.tvHint.setText(null);
                binding.tvHint.setSelected(false);

                // The attempts are used up, and this dialog cannot be dismissed, so the only path
                // left is clearing the pattern and logging in.
                showResetDialog(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_security_unlock;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            allowGoBack = intent.getBooleanExtra(EXTRA_ALLOW_GO_BACK, true);
        }
    }

    @Override
    protected void initListener() {
        // The other entry points call performClick on this button, so they all go through the same
        // ThrottledClickListener wrapper.
        binding.ivLock.setOnClickListener(ThrottledClickListener.create(this::showFingerprintFragment));

        binding.tvMessage.setOnClickListener(this::onHeaderClick);
        binding.btnForgetPwd.setOnClickListener(this::onHintClick);
        binding.btnChangeAccount.setOnClickListener(this::onResetClick);
        binding.btnSkip.setOnClickListener(this::verifyIdentityForLogout);
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.account_bg_security_lock));
        StatusBarUtils.setStatusBarWithTitle(this, R.id.status_bar_placeholder);

        viewModel = ViewModelProvidersHelper.of(this).get(SecuritySettingsViewModel.class);

        // This must be ready before onStart, because startAuthentication calls
        // isRegisteredFingerprint through getFingerprintIdentify.
        fingerprintIdentify = FingerprintIdentify.create(getApplication()).init();
        /*
         * 此处做了三种策略
         * 1. 指纹解锁关闭。出现手势解锁
         * 2. 指纹解锁开启。如果手势密码开启则显示手势密码，如果关闭则不显示手势密码
         * 3. 未登录
         */
        final AccountSecuritySettings authState = viewModel.observeAccount().getValue();
        if (authState != null) {
            boolean fingerprint = authState.isFingerprintOpen;
            boolean locus = authState.hasLocusPassword;
            updateButtonVisibility(fingerprint, locus);
            if (locus) {
                binding.tvHint.setText("请输入手势密码");
                binding.tvHint.setSelected(false);

                // verifyPattern checks each drawn pattern, and onPatternVerified receives the
                // outcome with the remaining retries.
                binding.locusPasswordView.setupVerifyMode(3, this::verifyPattern, this::onPatternVerified);
            }

            // Without any unlock method the screen closes at once. When the config is enabled, the
            // login flow runs first and the result is false; otherwise the result is true.
            if (!authState.hasUnlockMethod) {
                if (AccountConfig.getInstance().isEnabled()) {
                    showLoading("");
                    AccountPages.locate().observeLoginFlag().observe(this, this::onNoLockVerified);
                } else {
                    finishWithUnlockResult(true, UNLOCK_TYPE_NO_LOCK);
                }
            }
        } else {
            // With no account state the screen closes, yet observeUserInfo below is still
            // registered.
            finish();
        }

        observeUserInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so a fingerprint removed while the app was in the background
        // is caught on return. Clearing firstStart right after means the prompt opens by itself
        // only once.
        startAuthentication(firstStart);
        firstStart = false;
    }

    @NotNull
    @Override
    public FingerprintIdentify getFingerprintIdentify() {
        return fingerprintIdentify;
    }

    @Override
    public void onResult(@NotNull FingerprintPromptFragment.ResultCode result) {
        // Failure and success are checked separately. A failure shows a toast that points to the
        // pattern when one is set, and only success finishes the screen.
        if (result.isFailed()) {
            AccountSecuritySettings authState = viewModel.observeAccount().getValue();
            if (authState != null && authState.hasLocusPassword) {
                ToastCompat.showShort2("指纹验证失败，请使用手势密码登录");
            } else {
                ToastCompat.showShort2("指纹校验失败");
            }
        }

        if (result.isOk()) {
            finishWithUnlockResult(true, UNLOCK_TYPE_FINGERPRINT);
        }
    }

    @Override
    protected void onDestroy() {
        // Identification is cancelled and the pattern view released before the base class runs its
        // own teardown.
        fingerprintIdentify.cancelIdentify();
        binding.locusPasswordView.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When going back is allowed, the task moves to the background and this screen stays open,
        // so it is still there when the app returns. Otherwise the caller gets a cancel result.
        if (allowGoBack) {
            moveTaskToBack(true);
        } else {
            finishWithUnlockResult(false, UNLOCK_TYPE_USER_CANCEL);
        }
    }

    @Override
    public boolean handlesBackgroundLock() {
        // Unlike LocusPasswordActivity, this screen stays open when it reports the background lock
        // as handled.
        return true;
    }

    @Override
    public boolean F() {
        return false;
    }

    @Override
    public boolean j1() {
        return false;
    }
}
