/*
 * Lets the user pick how to reset the password for an account number passed in by the caller, then
 * runs that reset flow and returns its outcome. onCreate reads the "mobile" and "list" extras and
 * closes at once if the number is empty; otherwise it fills the list with the methods, shown next
 * to a masked number. Tapping an entry goes through handleMethod to a verification screen, and
 * each screen's result comes back through an ActivityResultObservable callback. A RESULT_OK result
 * ends this activity with RESULT_OK and a "newpsd" extra, which is null after person verification.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alipay.deviceid.module.support.ActivityResultData;
import com.alipay.deviceid.module.support.ResetPasswordMethodAdapter;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.FindPwdMethodBinding;
import com.lanrelio.libs.android.account.viewmodel.FindPwdViewModel;
import com.lanrelio.libs.android.account.viewmodel.ResetPasswordMethod;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.activity.ActivityResultObservable;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;

import java.util.List;

import valnetor.android.permission.privacy.PermissionDialogs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FindPwdMethodActivity extends BaseActivity<FindPwdMethodBinding> {

    /**
     * Set in onCreate before any click listener is attached, so fetchResetMethods can use it.
     */
    private FindPwdViewModel viewModel;

    private String mobile;
    /**
     * Parcelable list from the "list" extra; onMethodItemClick treats a row's position in the list
     * view as its index here.
     */
    private List<ResetPasswordMethod> methods;

    /**
     * Runs as the camera-permission granted callback for method type 3.
     */
    private void loadMethods() {
        fetchResetMethods(mobile);
    }

    private void onNewPasswordResult(ActivityResultData result) {
        // A cancelled or failed verification leaves this screen open so the user can choose
        // another method.
        if (result.resultCode != RESULT_OK) return;
        Intent data = result.data;
        if (data == null) return;
        finishWithNewPassword(data.getStringExtra("newpsd"));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onMethodItemClick(AdapterView<?> parent, View view, int position, long id) {
        handleMethod(methods.get(position));
    }

    private void openAlipayVerification() {
        Intent intent = new Intent(this, FindPwdByAlipayActivity.class);
        intent.putExtra("mobile", mobile);
        ActivityResultObservable.start(this, intent, this::onNewPasswordResult);
    }

    /**
     * Sends the new password back under "newpsd", the key ForgetPwdActivity reads from this
     * result.
     */
    private void finishWithNewPassword(@Nullable String psd) {
        Intent intent = new Intent();
        intent.putExtra("newpsd", psd);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void fetchResetMethods(String mobile) {
        showLoading("");
        // The LiveData yields a Boolean, and onResetMethodsLoaded opens the next screen only when
        // it is true.
        viewModel.verifyIdentity(mobile).observe(this, this::onResetMethodsLoaded);
    }

    @NonNull
    private String maskMobile() {
        // Keeps the first three and last four characters, e.g. "12345678901" becomes
        // "123****8901"; the number needs at least four characters or substring throws, and
        // onCreate only rejects null or empty.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_findpwd_method;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProvidersHelper.of(this).get(FindPwdViewModel.class);

        final TextView tvTitle = findViewById(R.id.textView_title);
        tvTitle.setText("找回密码");

        final View backView = findViewById(R.id.imageView_left);
        backView.setOnClickListener(this::onBackClick);

        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
            methods = intent.getParcelableArrayListExtra("list");
        }

        // Without a number there is nothing to reset or mask, so the screen closes before
        // maskMobile can run on null.
        if (TextUtils.isEmpty(mobile)) {
            finish();
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder("您正在为账号");
        SpannableString span = new SpannableString(maskMobile());
        span.setSpan(new ForegroundColorSpan(Color.BLACK), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(span).append("重置登录密码，\n请选择重置方式：");

        binding.tvPwdTips.setText(builder);

        ResetPasswordMethodAdapter adapter = new ResetPasswordMethodAdapter(this, methods, maskMobile());
        binding.methodList.setAdapter(adapter);
        binding.methodList.setOnItemClickListener(this::onMethodItemClick);
    }

    private void handleMethod(@NotNull ResetPasswordMethod method) {
        // Type 1 opens mobile verification, type 2 opens person verification, and type 3 asks for
        // camera permission and then calls loadMethods; any other type does nothing.
        switch (method.type) {
            case 1: {
                Intent intent = new Intent(this, FindPwdByMobileActivity.class);
                intent.putExtra("mobile", mobile);
                // Any non-zero realNameRequired is passed on as true.
                intent.putExtra("is_realname", method.realNameRequired != 0);
                ActivityResultObservable.start(this, intent, this::onMobileVerifyResult);
            }
            break;

            case 2: {
                Intent intent = new Intent(this, FindPwdByPersonActivity.class);
                intent.putExtra("mobile", mobile);
                ActivityResultObservable.start(this, intent, this::onPersonVerifyResult);
            }
            break;

            case 3: {
                PermissionDialogs.createCameraDialog().onGranted(this::loadMethods).request();
            }
            break;
        }
    }

    private void onResetMethodsLoaded(Boolean haveToken) {
        hideLoading();
        // Checks for null before unboxing; a null or false result only dismisses the loading view.
        if (haveToken != null && haveToken) {
            openAlipayVerification();
        }
    }

    private void onMobileVerifyResult(ActivityResultData result) {
        if (result.resultCode != RESULT_OK) return;
        Intent data = result.data;
        if (data == null) return;
        finishWithNewPassword(data.getStringExtra("newpsd"));
    }

    private void onPersonVerifyResult(ActivityResultData result) {
        if (result.resultCode != RESULT_OK) return;
        // This path carries no password, so the caller receives a null "newpsd".
        finishWithNewPassword(null);
    }
}
