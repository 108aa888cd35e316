/*
 * Resets the login password for the number in the "mobile" extra using an SMS code, plus an ID
 * card number when the "is_realname" extra is true. onCreate wires the whole screen. Watchers on
 * the four inputs show each clear icon and recompute the submit button, and the countdown from
 * AccountVerifyViewModel drives the send-code label. Sending a code goes through
 * AccountVerifyViewModel with SmsTypeEnum.FORGET_PWD. Submitting validates locally and then calls
 * ResetPasswordViewModel.resetPassword, and success returns the password to the caller under
 * "newpsd" with RESULT_OK. The ID card is typed into the view named inputPhone.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.deviceid.module.support.LegacyContract;
import com.lanrelio.libs.android.account.AccountConfig;
import com.lanrelio.libs.android.account.preference.PreferenceFilter;
import com.lanrelio.libs.android.account.repository.apiservice.bean.SmsTypeEnum;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.FindPwdByMobileBinding;
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel;
import com.lanrelio.libs.android.account.viewmodel.ResetPasswordViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.base.utils.IdCardUtils;
import com.lanrelio.libs.android.base.widget.SpaceBlockingWatcher;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FindPwdByMobileActivity extends BaseActivity<FindPwdByMobileBinding> {

    private String mobile;
    /**
     * Read from the "is_realname" extra and defaults to false. When false, the ID card row is
     * hidden and no ID card checks apply.
     */
    private boolean isRealName;

    private AccountVerifyViewModel codeViewModel;
    private ResetPasswordViewModel resetViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_findpwd_bymobile;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);

        codeViewModel = ViewModelProvidersHelper.of(this).get(AccountVerifyViewModel.class);
        resetViewModel = ViewModelProvidersHelper.of(this).get(ResetPasswordViewModel.class);

        ImageView imageView_left = findViewById(R.id.imageView_left);
        imageView_left.setOnClickListener(this::onBackClick);
        TextView textView_title = findViewById(R.id.textView_title);
        textView_title.setText("找回密码");

        // Hidden until a code is sent; onSmsSent then fills it with the masked number.
        binding.tvSubtitle.setVisibility(View.GONE);

        if (getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
            isRealName = getIntent().getBooleanExtra("is_realname", false);
        }

        // The ID card group and its title are shown only in real-name mode.
        binding.group.setVisibility(isRealName ? View.VISIBLE : View.GONE);
        binding.tvTitle.setVisibility(isRealName ? View.VISIBLE : View.GONE);

        // The new-password clear icon ivNewPwdDelete is visible only while the field has text, and
        // every change recomputes the submit button.
        new SpaceBlockingWatcher(binding.inputNewPassword) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                binding.ivNewPwdDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                updateSubmitButton();
            }
        };

        // Same for the confirmation field, whose clear icon is ivSeePwd.
        new SpaceBlockingWatcher(binding.inputNewPasswordAgain) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                binding.ivSeePwd.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                updateSubmitButton();
            }
        };

        // The code field's clear icon is ivPhoneDelete.
        binding.inputCode.addTextChangedListener((LegacyContract) s -> {
            binding.ivPhoneDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            updateSubmitButton();
        });

        // The ID card field (inputPhone) shows ivCodeDelete while it is non-empty.
        binding.inputPhone.addTextChangedListener((LegacyContract) s -> {
            binding.ivCodeDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            updateSubmitButton();
        });

        // Each clear icon empties its field, which fires that field's watcher, hiding the icon and
        // disabling submit.
        binding.ivNewPwdDelete.setOnClickListener(this::clearNewPwd);
        binding.ivSeePwd.setOnClickListener(this::clearConfirmPwd);
        binding.ivPhoneDelete.setOnClickListener(this::clearCode);
        binding.ivCodeDelete.setOnClickListener(this::clearIdCard);

        // Eye icons for the two password fields; each icon's selected state records whether its
        // text is shown.
        binding.ivNewPwdAgain.setOnClickListener(this::toggleNewPwdVisible);
        binding.ivSeePwdAgain.setOnClickListener(this::toggleConfirmPwdVisible);

        // tvPhoneLabel is both the send-code button and the countdown display.
        binding.tvPhoneLabel.setOnClickListener(this::onSendCodeClick);

        binding.button.setOnClickListener(this::onSubmitClick);

        updateSubmitButton();

        observeCountdown();
    }

    /**
     * Enables submit when the code and both passwords are non-empty and, in real-name mode, the ID
     * card field has more than 14 characters. That is at least 15, the minimum length submitReset
     * accepts. Outside real-name mode the ID card condition is always true.
     */
    private void updateSubmitButton() {
        boolean hasCode = binding.inputCode.getText().toString().length() > 0;
        boolean idCardReady = (!isRealName || binding.inputPhone.getText().toString().length() > 14);
        boolean hasNewPwd = binding.inputNewPassword.getText().toString().length() > 0;
        boolean hasConfirm = binding.inputNewPasswordAgain.getText().toString().length() > 0;

        boolean enabled = hasCode && idCardReady && hasNewPwd && hasConfirm;

        binding.button.setEnabled(enabled);
    }

    /**
     * null means no countdown has started, 0 means it has ended and a resend is offered, and any
     * other value is shown as seconds, for example 42 becomes "42s".
     */
    private void onCountdownChanged(Integer countdown) {
        if (countdown == null) {
            binding.tvPhoneLabel.setText("获取验证码");
        } else if (countdown == 0) {
            binding.tvPhoneLabel.setText(R.string.account_check_code_again);
        } else {
            binding.tvPhoneLabel.setText(countdown + "s");
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void clearNewPwd(View v) {
        binding.inputNewPassword.setText("");
    }

    private void clearConfirmPwd(View v) {
        binding.inputNewPasswordAgain.setText("");
    }

    private void clearCode(View v) {
        binding.inputCode.setText("");
    }

    private void clearIdCard(View v) {
        binding.inputPhone.setText("");
    }

    /**
     * Uses the icon's selected state as the visibility flag. Unselected means hidden, so the first
     * tap shows the text. The state is written last, so it matches the transformation just
     * applied.
     */
    private void toggleNewPwdVisible(View v) {
        boolean visible = !binding.ivNewPwdAgain.isSelected();
        if (visible) {
            binding.inputNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivNewPwdAgain.setImageResource(R.drawable.account_ic_password_visible_20dp);
        } else {
            binding.inputNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivNewPwdAgain.setImageResource(R.drawable.account_ic_password_invisible_20dp);
        }
        binding.ivNewPwdAgain.setSelected(visible);
    }

    /**
     * Same toggle for the confirmation field and ivSeePwdAgain.
     */
    private void toggleConfirmPwdVisible(View v) {
        boolean visible = !binding.ivSeePwdAgain.isSelected();
        if (visible) {
            binding.inputNewPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.ivSeePwdAgain.setImageResource(R.drawable.account_ic_password_visible_20dp);
        } else {
            binding.inputNewPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.ivSeePwdAgain.setImageResource(R.drawable.account_ic_password_invisible_20dp);
        }
        binding.ivSeePwdAgain.setSelected(visible);
    }

    private void onSendCodeClick(View v) {
        requestSmsCode();
    }

    private void onSubmitClick(View v) {
        submitReset();
    }

    /**
     * The button is re-enabled in both cases, even just before a successful finish. On failure the
     * screen stays open, and no message is shown here.
     */
    private void onResetResult(String newPwd, Boolean success) {
        hideLoading();
        if (success) {
            finishWithPassword(newPwd);
        }
        binding.button.setEnabled(true);
    }

    /**
     * Only Boolean.TRUE counts as sent, so null is treated as failure. The mask keeps the first 3
     * characters and everything from index 7: "12345678901" becomes "123****8901"; a number
     * shorter than 7 characters would throw StringIndexOutOfBoundsException. The send label is
     * re-enabled whatever the outcome.
     */
    private void onSmsSent(String mobile, Boolean success) {
        hideLoading();
        if (Boolean.TRUE.equals(success)) {
            ToastCompat.showShort2("获取验证码成功");
            String masked = mobile.substring(0, 3) + "****" + mobile.substring(7);
            String text = "验证码已发送到手机：" + masked;
            binding.tvSubtitle.setVisibility(View.VISIBLE);
            binding.tvSubtitle.setText(text);
        }
        binding.tvPhoneLabel.setEnabled(true);
    }

    private void observeCountdown() {
        codeViewModel.countdown.observe(this, this::onCountdownChanged);
    }

    private void finishWithPassword(@NotNull String newPwd) {
        Intent result = new Intent();
        result.putExtra("newpsd", newPwd);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Checks run in order and stop at the first failure, each with a toast. First the code must be
     * present. In real-name mode the ID card must then be non-empty, 15 to 18 characters long and
     * pass IdCardUtils.isValid. Finally the new password must be non-empty, at least 6 characters,
     * free of interior spaces (trimming already removed outer ones), accepted by the user store's
     * PreferenceFilter, and equal to the confirmation.
     */
    private void submitReset() {
        String code = binding.inputCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastCompat.showShort2("请输入验证码");
            return;
        }

        // Read even outside real-name mode, where it is passed to resetPassword without checks and
        // may be empty.
        String idcard = binding.inputPhone.getText().toString().trim();
        if (isRealName) {
            if (TextUtils.isEmpty(idcard)) {
                ToastCompat.showShort2("请输入身份证号码！");
                return;
            }

            if (idcard.length() < 15 || idcard.length() > 18) {
                ToastCompat.showShort2("您输入的身份证号码长度不对！");
                return;
            }

            if (!IdCardUtils.isValid(idcard)) {
                ToastCompat.showShort5(R.string.account_idcard_error);
                return;
            }
        }

        PreferenceFilter filter = AccountConfig.getInstance().getUserStore();

        String newPwd = binding.inputNewPassword.getText().toString().trim();
        String confirm = binding.inputNewPasswordAgain.getText().toString().trim();

        if (TextUtils.isEmpty(newPwd)) {
            ToastCompat.showShort2("请输入新密码！");
            return;
        }
        if (newPwd.length() < 6) {
            ToastCompat.showShort2("您输入的密码长度太短！");
            return;
        }
        if (newPwd.contains(" ")) {
            ToastCompat.showShort2("密码不能包含空格！");
            return;
        }

        if (!filter.isEnabled(newPwd)) {
            ToastCompat.showShort2("请输入大小写字母、数字或符号");
            return;
        }
        if (!confirm.equals(newPwd)) {
            ToastCompat.showShort2("两次密码不一致！");
            return;
        }


        // Stays disabled until onResetResult, which blocks repeat submissions while the request
        // runs.
        binding.button.setEnabled(false);

        showLoading("正在重置密码…");

        // newPwd is captured in the lambda, so the result handler returns exactly the value that
        // passed validation.
        resetViewModel.resetPassword(mobile, idcard, code, newPwd).observe(this, (success) -> onResetResult(newPwd, success));
    }

    /**
     * Ignores the tap while a countdown runs, that is while the value is neither null nor 0. The
     * label stays disabled and a loading view shows until onSmsSent runs.
     */
    private void requestSmsCode() {
        Integer countdown = codeViewModel.countdown.getValue();
        if (countdown != null && countdown != 0) return;
        binding.tvPhoneLabel.setEnabled(false);
        showLoading("发送中……");
        // Copied to a final local so the callback masks the same number the code was requested
        // for.
        final String mobile = this.mobile;
        codeViewModel.sendSmsCode(mobile, SmsTypeEnum.FORGET_PWD).observe(this, (sent) -> onSmsSent(mobile, sent));
    }
}
