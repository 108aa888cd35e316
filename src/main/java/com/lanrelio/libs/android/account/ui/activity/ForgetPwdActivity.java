/*
 * Collects an account number and an image captcha, fetches the password reset methods for that
 * account, and returns the user's new password to the caller. onCreate wires the two input fields,
 * their clear buttons, the captcha views and the submit button, requests a first captcha and
 * starts observing the view model. The captcha image arrives through userInfoLiveData, and error
 * codes arrive through errorCodeLiveData, which clear fields and refresh the captcha. On submit,
 * the loaded methods go to FindPwdMethodActivity, and its RESULT_OK "newpsd" result is passed back
 * with the account number under USERNAME_KEY and NEW_PASSWORD_KEY.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.WindowCompat;

import com.alipay.deviceid.module.support.ActivityResultData;
import com.alipay.deviceid.module.support.ImageValidateCode;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.ActivityForgetPwdBinding;
import com.lanrelio.libs.android.account.viewmodel.ResetPasswordMethod;
import com.lanrelio.libs.android.account.viewmodel.ResetPasswordViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.activity.ActivityResultObservable;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import valnetor.android.util.defaultinterface.TextWatcherListener;
import valnetor.android.util.defaultinterface.TextWatcherDefaults;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ForgetPwdActivity extends BaseActivity<ActivityForgetPwdBinding> {

    /**
     * Result extra keys for whoever started this activity; they are set only by finishWithResult.
     */
    public static final String USERNAME_KEY = "username";
    public static final String NEW_PASSWORD_KEY = "new_password";
    private ResetPasswordViewModel viewModel;

    private void updateSubmitButtonState() {
        // Throughout this class etAuthCode holds the account number and etUsername holds the
        // captcha. The button is enabled only when both have at least one character, counted
        // untrimmed, so input of only spaces passes here and is rejected later by submitForm.
        boolean hasUsername = binding.etAuthCode.getText().toString().length() > 0;
        boolean hasCaptcha = binding.etUsername.getText().toString().length() > 0;
        binding.btnNextForgetPwd.setEnabled(hasUsername && hasCaptcha);
    }

    private void requestCaptcha() {
        // Both captcha views stay disabled until onCaptchaRequestDone, so taps cannot start
        // another request while one is pending.
        binding.ivAuthCode.setEnabled(false);
        binding.tvImageValidCodeTips.setEnabled(false);
        viewModel.loadCaptcha().observe(this, this::onCaptchaRequestDone);
    }

    private void submitForm() {
        // The trimmed values are what gets checked and sent; the callbacks below capture the
        // account number so it can be returned at the end.
        final String username = binding.etAuthCode.getText().toString().trim();
        final String captcha = binding.etUsername.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            ToastCompat.showShort5(R.string.account_mobile_empty_toast);
            return;
        }

        if (TextUtils.isEmpty(captcha)) {
            ToastCompat.showShort2("请输入的验证码！");
            return;
        }

        // onMethodsLoaded hides this again whatever the outcome.
        showLoading("");
        viewModel.loadResetMethods(username, captcha).observe(this, methods -> onMethodsLoaded(username, methods));
    }

    private void onCaptchaRequestDone(Boolean ignored) {
        binding.ivAuthCode.setEnabled(true);
        binding.tvImageValidCodeTips.setEnabled(true);
    }

    private void onMethodsLoaded(String username, List<ResetPasswordMethod> methods) {
        hideLoading();
        // A null list ends the attempt here and leaves the form as it is.
        if (methods == null) {
            return;
        }

        Intent intent = new Intent(this, FindPwdMethodActivity.class);
        intent.putExtra("mobile", username);
        // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
        intent.putParcelableArrayListExtra("list", new ArrayList<>(methods));
        ActivityResultObservable.start(this, intent, result -> onFindPwdResult(username, result));
    }

    private void onFindPwdResult(String username, ActivityResultData result) {
        // Cancelling the method screen returns here with the form unchanged, so the user can
        // submit again.
        if (result.resultCode != RESULT_OK) {
            return;
        }

        Intent data = result.data;
        if (data == null) {
            return;
        }

        finishWithResult(username, data.getStringExtra("newpsd"));
    }

    private void onErrorStatusChanged(Integer status) {
        // Status 1 clears and focuses only the captcha field, and status 2 clears both fields and
        // focuses the account field. Both refresh the captcha; any other value is ignored.
        switch (status) {
            case 1:
                requestCaptcha();
                binding.etUsername.setText("");
                binding.etUsername.requestFocus();
                break;

            case 2:
                requestCaptcha();
                binding.etUsername.setText("");
                binding.etAuthCode.setText("");
                binding.etAuthCode.requestFocus();
                break;
        }
    }

    private void showCaptchaImage(ImageValidateCode code) {
        // A null code hides the image and turns the tips view into a "重新获取" retry link, whose
        // click requests a new captcha.
        if (code != null) {
            binding.ivAuthCode.setVisibility(View.VISIBLE);
            binding.tvImageValidCodeTips.setVisibility(View.GONE);
            binding.ivAuthCode.setImageBitmap(code.validateCode);
        } else {
            binding.ivAuthCode.setVisibility(View.GONE);
            binding.tvImageValidCodeTips.setText("重新获取");
            binding.tvImageValidCodeTips.setVisibility(View.VISIBLE);
        }
    }

    private void onNavigationClick(View view) {
        finish();
    }

    private void onClearUsernameClick(View view) {
        binding.etAuthCode.setText("");
    }

    private void onClearPasswordClick(View view) {
        binding.etUsername.setText("");
    }

    private void onCaptchaImageClick(View view) {
        requestCaptcha();
    }

    private void onRefreshCaptchaClick(View view) {
        requestCaptcha();
    }

    private void onSubmitClick(View view) {
        submitForm();
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_forget_pwd;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets content draw behind the status and navigation bars, and asks for dark bar icons to
        // suit a light background.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowCompat.getInsetsController(getWindow(), binding.getRoot()).setAppearanceLightStatusBars(true);
        WindowCompat.getInsetsController(getWindow(), binding.getRoot()).setAppearanceLightNavigationBars(true);

        viewModel = ViewModelProvidersHelper.of(this).get(ResetPasswordViewModel.class);

        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // Shows the clear button only while the account field has text, and re-checks the submit
        // button on every change.
        binding.etAuthCode.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.ivClearUsername.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                updateSubmitButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                TextWatcherDefaults.dispatchBeforeTextChanged(this, sequence, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                TextWatcherDefaults.dispatchTextChanged(this, sequence, start, before, count);
            }
        });

        binding.etUsername.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.ivClearAuth.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                updateSubmitButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                TextWatcherDefaults.dispatchBeforeTextChanged(this, sequence, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                TextWatcherDefaults.dispatchTextChanged(this, sequence, start, before, count);
            }
        });

        binding.ivClearUsername.setOnClickListener(this::onClearUsernameClick);
        binding.ivClearAuth.setOnClickListener(this::onClearPasswordClick);
        binding.ivAuthCode.setOnClickListener(this::onCaptchaImageClick);
        binding.tvImageValidCodeTips.setOnClickListener(this::onRefreshCaptchaClick);
        binding.btnNextForgetPwd.setOnClickListener(this::onSubmitClick);

        // Runs after all listeners are set; updateSubmitButtonState then disables submit because
        // both fields start empty.
        requestCaptcha();
        updateSubmitButtonState();

        observeViewModel();
    }

    private void observeViewModel() {
        viewModel.errorCodeLiveData.observe(this, this::onErrorStatusChanged);
        viewModel.userInfoLiveData.observe(this, this::showCaptchaImage);
    }

    /**
     * newPsd may be null when the method screen returned no password.
     */
    private void finishWithResult(@NotNull String username, @Nullable String newPsd) {
        Intent intent = new Intent();
        intent.putExtra(USERNAME_KEY, username);
        intent.putExtra(NEW_PASSWORD_KEY, newPsd);
        setResult(RESULT_OK, intent);
        finish();
    }
}
