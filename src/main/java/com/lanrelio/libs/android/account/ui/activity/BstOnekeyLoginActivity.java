/*
 * Runs a token login with no layout of its own, using the bstToken and operatorType extras. It
 * shows a loading dialog and finishes with RESULT_OK on success or with no result otherwise. It
 * also watches AccountViewModel.bindResult. When a SecurityLockLoginRequest arrives, it may first
 * launch the forced security-lock setup, then calls proceed or cancel on that request. Entry and
 * exit both use fade transitions.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alipay.deviceid.module.support.SecurityLockLoginRequest;
import com.alipay.deviceid.module.support.LoginUser;
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents;
import com.lanrelio.libs.android.account.AccountConfig;
import com.lanrelio.libs.android.account.ui.TokenFetcher;
import com.lanrelio.libs.android.account.ui.securitylock.ForceSecurityLockLauncher;
import com.lanrelio.libs.android.account.ui.securitylock.ForceSecurityLockParams;
import com.lanrelio.libs.android.account.ui.securitylock.ForceSecurityLockResult;
import com.lanrelio.libs.android.account.viewmodel.AccountViewModel;
import com.lanrelio.libs.android.base.utils.LoadingProgressUtils;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import org.jetbrains.annotations.NotNull;

public final class BstOnekeyLoginActivity extends AppCompatActivity {

    private AccountViewModel viewModel;

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the closing animation is a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProvidersHelper.of(this).get(AccountViewModel.class);

        observeLoginResult();

        Intent intent = getIntent();
        // Without an intent it finishes without setting a result, so the caller receives
        // RESULT_CANCELED.
        if (intent == null) {
            finish();
            return;
        }
        // Missing extras arrive as null and are handed to TokenFetcher as they are.
        String bstToken = intent.getStringExtra("bstToken");
        String operatorType = intent.getStringExtra("operatorType");

        LoadingProgressUtils.getInstance().show(this, "请稍后…");
        viewModel.tokenLogin(new TokenFetcher(bstToken, operatorType)).observe(this, this::handleOperationResult);
    }

    private void observeLoginResult() {
        viewModel.bindResult.observe(this, this::onLoginResult);
    }

    private void onLoginResult(@Nullable SecurityLockLoginRequest result) {
        if (result == null) return;
        verifySecurityLock(result);
    }

    private void verifySecurityLock(@NotNull SecurityLockLoginRequest loginResult) {
        // The lock setup is launched only when AccountConfig is enabled and the result's
        // isSecuritySettingsWizardShowed flag is false. Otherwise proceed() is called straight away.
        if (AccountConfig.getInstance().isEnabled() && !loginResult.isSecuritySettingsWizardShowed) {
            LoginUser lockInfo = loginResult.user;
            ForceSecurityLockLauncher.launchWithParams(this
                    , new ForceSecurityLockParams(
                            lockInfo.userId
                            , lockInfo.avatar
                            , lockInfo.mobile)
                    , result -> onSecurityLockResult(loginResult, result)
            );
        } else {
            loginResult.proceed();
        }
    }

    private static void onSecurityLockResult(@NotNull SecurityLockLoginRequest loginResult, ForceSecurityLockResult result) {
        // When neither lock passed, cancel() is called instead of proceed().
        if (!result.eitherPassed) {
            loginResult.cancel();
            return;
        }

        // Each passed method is prefixed with a separator, and delete(0, 1) removes the leading
        // one. With both methods the text is "、指纹、手势", which becomes "指纹、手势解锁设置成功". If neither
        // flag is set, delete on the empty builder removes nothing and only the suffix is shown.
        StringBuilder sb = new StringBuilder();
        if (result.fingerprint) {
            sb.append("、指纹");
        }
        if (result.locusPassword) {
            sb.append("、手势");
        }
        sb.delete(0, 1).append("解锁设置成功");
        ToastCompat.showLong2(sb);

        loginResult.proceed();
    }

    private void handleOperationResult(Boolean successful) {
        LoadingProgressUtils.getInstance().dismiss(this);
        // A null result counts as failure, and the activity finishes without RESULT_OK.
        if (successful != null && successful) {
            finishWithResultOk();
        } else {
            finish();
        }
    }

    private void finishWithResultOk() {
        BehaviorEvents.INSTANCE.reportAccountEvent(1);
        setResult(Activity.RESULT_OK);
        finish();
    }
}
