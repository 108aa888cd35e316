/*
 * Shows four numbered cancellation notices in a list. When the next button is pressed, it sends
 * the signed-in user to AccountCancellationStepActivity with a verification type based on their
 * profile. A user whose verificationState is Passed first accepts a dialog, grants camera
 * permission and passes face verification, and then gets type 0. A user with a mobile number gets
 * type 1 (SMS code). Any other user gets type 2 (image code). The step screen is started for a
 * result under REQUEST_CODE_STEP, and a RESULT_OK reply closes this screen too. The window is
 * drawn edge to edge, and the bottom system-bar inset is applied as padding.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.deviceid.module.support.LoginUser;
import com.lanrelio.libs.android.account.facade.VerificationState;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.adapter.CancelItemAdapter;
import com.lanrelio.libs.android.account.ui.databinding.AccountCancellationBinding;
import com.lanrelio.libs.android.account.ui.meta.CancelItemBean;
import com.lanrelio.libs.android.account.viewmodel.AccountViewModel2;
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.dialog.LegacyIOSDialog;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import valnetor.android.permission.privacy.PermissionDialogs;
import valnetor.android.theme.smyapptheme.WindowInsetsKt;

import java.util.ArrayList;
import java.util.List;

public final class AccountCancellationActivity extends BaseActivity<AccountCancellationBinding> {
    /**
     * Request code for the step screen, matched in onActivityResult so that results from other
     * launches are ignored.
     */
    private static final int REQUEST_CODE_STEP = 957;

    private AccountViewModel2 viewModel;

    private CancelItemAdapter adapter;

    /**
     * Only the bottom system-bar inset is applied, as bottom padding on contentLayout, so the
     * content clears the navigation bar once the decor no longer fits system windows. The insets
     * are then passed to ViewCompat.onApplyWindowInsets so the root still gets its default
     * handling.
     */
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets sys = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        binding.contentLayout.setPadding(0, 0, 0, sys.bottom);
        return ViewCompat.onApplyWindowInsets(v, insets);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_account_cancellation;
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The capacity matches the four fixed notices, whose numbered prefixes are built by hand
        // rather than by the adapter.
        List<CancelItemBean> items = new ArrayList<>(4);
        items.add(new CancelItemBean("1、", getString(R.string.account_cancel_content1), false));
        items.add(new CancelItemBean("2、", getString(R.string.account_cancel_content2), false));
        items.add(new CancelItemBean("3、", getString(R.string.account_cancel_content3), false));
        items.add(new CancelItemBean("4、", getString(R.string.account_cancel_content4), false));
        adapter = new CancelItemAdapter(this, items);
        binding.cancelRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.cancelRecyclerView.setAdapter(adapter);

        // onCancelClick reads viewModel, which initView assigns, so that field must be set before
        // this button can be pressed.
        binding.nextButton.setOnClickListener(this::onCancelButtonClick);
    }

    @Override
    protected void initListener() {
        binding.aggressmentText.setOnClickListener(AccountCancellationActivity::onServiceClick);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelProvidersHelper.of(this).get(AccountViewModel2.class);

        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the step screen closes this screen. Any other result code, such as
        // the user backing out of the step screen, leaves this list visible.
        if (requestCode == REQUEST_CODE_STEP) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content now draws behind the system bars, and the insets listener registered below
        // supplies the bottom padding that keeps it clear.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsKt.setAppearanceLightSystemBars(
                getWindow(),
                binding.getRoot(),
                true
        );

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyWindowInsets);
    }

    // ------- private

    private void startStepActivity(int type) {
        // The type is read back by the step screen under EXTRA_TYPE: 0 for face-verified users, 1
        // for SMS code and 2 for image code.
        Intent intent = new Intent(this, AccountCancellationStepActivity.class);
        intent.putExtra(AccountCancellationStepActivity.EXTRA_TYPE, type);
        startActivityForResult(intent, REQUEST_CODE_STEP);
    }

    // ------ click

    private void onBackClick(View v) {
        finish();
    }

    private void onCancelButtonClick(View v) {
        onCancelClick();
    }

    private void onCancelClick() {
        // This reads the current LiveData value synchronously, so a null value here, meaning no
        // user is available yet, ends the flow with a toast and closes the screen.
        LoginUser user = this.viewModel.getCurrentUser().getValue();
        if (user == null) {
            ToastCompat.showShort2("当前未登录");
            finish();
            return;
        }


        // This check comes before the mobile check, so a user whose state is Passed always goes
        // through face verification, even if they have a phone number.
        if (user.verificationState instanceof VerificationState.Passed) {
            SpannableStringBuilder content = new SpannableStringBuilder("确定");
            // The colour span covers the whole label, from 0 to its length.
            content.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.base_eblue)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The dialog cannot be dismissed by back or an outside touch. Only the neutral button
            // has a handler, which starts the camera permission and face-verification path. The
            // positive button is given no listener.
            new LegacyIOSDialog.Builder(getContext())
                    .setTitle("温馨提示")
                    .setMessage("您当前是实名认证用户，为了您的账户安全，请先完成身份验证！")
                    .setNeutralButton(content, this::onRealNameDialogConfirm)
                    .setPositiveButton("取消")
                    .setCancelable(false).setCanceledOnTouchOutside(false).show();
            return;
        }

        String phone = user.mobile;// 手机号
        // TextUtils.isEmpty treats both null and an empty mobile as absent, which sends the user
        // to the image-code type.
        if (!TextUtils.isEmpty(phone)) {
            // 短信验证码方式
            startStepActivity(1);
            return;
        }

        // 图形验证码方式
        startStepActivity(2);
    }

    private static void onServiceClick(View v) {
        AgreementServiceDefaults.findAgreementService().observeCancellationAgreement();
    }

    // callback

    private Boolean onRealNameDialogConfirm(LegacyIOSDialog dialog, Integer which) {
        // cancelAccount runs only from onGranted. If permission is not granted, nothing further
        // happens here and the user stays on this page.
        PermissionDialogs.createCameraDialog()
                .onGranted(this::cancelAccount)
                .request();
        return false;
    }

    private void cancelAccount() {
        // The loading indicator stays up until onCancelResult hides it, whatever the outcome.
        showLoading("");
        this.viewModel.startFaceVerify()
                .observe(this, this::onCancelResult);
    }

    private void onCancelResult(Boolean result) {
        hideLoading();
        // A null or false result only hides the loading indicator and leaves the user here. Only
        // true opens the step screen with type 0.
        if (result != null) {
            if (result) {
                startStepActivity(0);
            }
        }
    }
}
