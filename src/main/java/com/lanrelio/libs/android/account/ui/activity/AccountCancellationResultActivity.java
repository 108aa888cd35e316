/*
 * Final page shown after a cancellation request is submitted. Both toolbar navigation and system
 * back finish with RESULT_OK, which the step screen passes on, so the whole cancellation flow
 * closes together. The button opens a revoke dialog that cannot be dismissed without a choice.
 * Confirming calls revokeApplication, and a true result shows a toast and finishes the same way.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.view.WindowCompat;

import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.CancellationResultBaseBinding;
import com.lanrelio.libs.android.account.viewmodel.AccountViewModel2;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.dialog.LegacyIOSDialog;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import valnetor.android.theme.smyapptheme.WindowInsetsKt;

import org.jetbrains.annotations.Nullable;

/**
 * 注销材料最终提交结果页
 */
public final class AccountCancellationResultActivity extends BaseActivity<CancellationResultBaseBinding> {
    private AccountViewModel2 viewModel;

    /**
     * RESULT_OK makes AccountCancellationStepActivity set RESULT_OK and finish, which in turn
     * makes AccountCancellationActivity finish, so this one call unwinds all three screens.
     */
    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    // ------ implements

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_cancellation_result;
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge to edge like the earlier screens, but no insets listener is set here, so no bottom
        // padding is added.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsKt.setAppearanceLightSystemBars(
                getWindow(),
                binding.getRoot(),
                true
        );

        // Assigned after super.onCreate and before the button listener, so onRevokeConfirm always
        // finds it set.
        viewModel = ViewModelProvidersHelper.of(this).get(AccountViewModel2.class);
        binding.toolbar.setNavigationOnClickListener(this::onBackNavClick);
        binding.btnNext.setOnClickListener(this::onCancelButtonClick);
    }

    @Override
    public void onBackPressed() {
        // Back never returns a cancelled result, so leaving this page always closes the earlier
        // cancellation screens too.
        finishWithSuccess();
    }

    // ------ private

    private void onRevokeResult(Boolean aBoolean) {
        hideLoading();
        // A null or false result only removes the loading indicator, so the page stays open and
        // the user can retry.
        if (aBoolean != null && aBoolean) {
            ToastCompat.showShort2("撤回成功");
            finishWithSuccess();
        }
    }

    private Boolean onRevokeConfirm(LegacyIOSDialog dialog, Integer which) {
        // The loading indicator shown here is removed in onRevokeResult, once the returned
        // LiveData emits.
        showLoading("撤回中…");
        viewModel.revokeApplication()
                .observe(this, this::onRevokeResult);
        return false;
    }

    private static Boolean onRevokeCancel(LegacyIOSDialog dialog, Integer which) {
        return false;
    }

    private void showRevokeDialog() {
        LegacyIOSDialog.Builder builder = new LegacyIOSDialog.Builder(getContext());
        builder.setTitle("撤回确认").setMessage("感谢您的信任，我们将坚持不懈努力给您提供更好的服务！");
        SpannableStringBuilder content = new SpannableStringBuilder("确定");
        content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_eblue)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setNeutralButton(content, this::onRevokeConfirm)
                .setPositiveButton("取消", AccountCancellationResultActivity::onRevokeCancel);
        // The dialog is built first and then made non-cancellable by back and by outside touches,
        // so only one of its two buttons closes it.
        LegacyIOSDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    // -------- click

    private void onBackNavClick(View v) {
        onBackPressed();
    }

    private void onCancelButtonClick(View v) {
        showRevokeDialog();
    }
}
