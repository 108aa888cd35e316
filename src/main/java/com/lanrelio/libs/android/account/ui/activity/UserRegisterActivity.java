/*
 * Registration screen: the user enters a mobile number, an SMS code and a password, and must
 * accept an agreement. The submit button stays disabled until all three fields are non-empty and
 * the agreement is checked. updateSubmitState is re-run by the field watchers and the agreement
 * handlers. Sending a code and registering both go through AccountViewModel. The button state and
 * a loading indicator are changed before each request and restored in its result handler. A
 * successful registration returns the mobile number and password to the caller as result extras.
 * An SMS error from the view model instead offers a dialog that returns the number with an empty
 * password.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelio.libs.android.account.AccountConfig;
import com.lanrelio.libs.android.account.preference.PreferenceFilter;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.UserRegisterBinding;
import com.lanrelio.libs.android.account.ui.dialog.PrivacyRegisterDialog;
import com.lanrelio.libs.android.account.viewmodel.AccountViewModel;
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.base.widget.SpaceBlockingWatcher;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.dialog.LegacyIOSDialog;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;
import com.lanrelio.libs.android.support.utils.AppInfoHelper;
import com.lanrelio.libs.android.support.utils.MobileUtils;

import valnetor.android.library.privacy.util.PrivacyUtils;
import valnetor.android.util.defaultinterface.TextWatcherDefaults;
import valnetor.android.util.defaultinterface.TextWatcherListener;

import org.jetbrains.annotations.Nullable;

public final class UserRegisterActivity extends BaseActivity<UserRegisterBinding> {
    /**
     * Looked up in initView and used in initListener, so initView must run first.
     */
    private ImageView backButton;

    /**
     * Whether the agreement box is ticked; one of the two inputs to the submit button state.
     */
    private boolean agreeChecked = false;
    /**
     * Set only when the agreement dialog reports a tick; until then, tapping the box opens the
     * dialog instead of toggling it.
     */
    private boolean agreementShown = false;
    private AccountViewModel viewModel;

    private void updateSubmitState() {
        // Raw lengths are used, so a field holding only spaces counts as filled here;
        // attemptRegister re-checks the values in full.
        boolean requirementsMet = binding.etRegisterMobile.length() > 0
                && binding.etRegisterPassword.length() > 0
                && binding.etRegisterCode.length() > 0;
        boolean enabled = requirementsMet && agreeChecked;
        binding.tvRegister.setEnabled(enabled);
    }

    private void returnResult(String username, String password) {
        Intent data = new Intent();
        data.putExtra("username", username);
        data.putExtra("password", password);
        setResult(RESULT_OK, data);
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onClearMobile(View view) {
        binding.etRegisterMobile.setText("");
    }

    private void onClearCode(View view) {
        binding.etRegisterCode.setText("");
    }

    private void onClearPassword(View view) {
        binding.etRegisterPassword.setText("");
    }

    private void onTogglePasswordVisible(View view) {
        // Only the exact hidden type counts as hidden; any other input type is treated as visible
        // and switched back to hidden.
        if (binding.etRegisterPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            binding.etRegisterPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.ivShowPassword.setImageResource(R.drawable.account_ic_password_visible_20dp);
        } else {
            binding.etRegisterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.ivShowPassword.setImageResource(R.drawable.account_ic_password_invisible_20dp);
        }
    }

    private void onAgreeClick(View view) {
        // First tap with no accepted dialog opens it; after one acceptance, taps toggle the tick
        // directly. Declining the dialog leaves agreementShown false, so the next tap opens it
        // again.
        if (!agreeChecked && !agreementShown) {
            showAgreementDialog();
        } else if (!agreeChecked && agreementShown) {
            binding.ivSelectAgree.setImageResource(R.drawable.account_img_bill_checked);
            agreeChecked = true;
        } else {
            binding.ivSelectAgree.setImageResource(R.drawable.account_img_bill_unchecked);
            agreeChecked = false;
        }
        updateSubmitState();
    }

    private void onPolicyClick(View view) {
        updateSubmitState();
        AgreementServiceDefaults.findAgreementService().observeUserAgreement();
    }

    private static void onServiceClick(View view) {
        PrivacyUtils.INSTANCE.fetchLatestPolicy();
    }

    private void onSendCodeClick(View view) {
        attemptSendCode();
    }

    private void onSubmitClick(View view) {
        attemptRegister();
    }

    private void showCountdown(Integer seconds) {
        // Null shows the initial label and 0 the retry string; any other value, e.g. 45, shows
        // "45s".
        if (seconds == null) {
            binding.tvSendCode.setText("获取验证码");
        } else if (seconds == 0) {
            binding.tvSendCode.setText(R.string.account_check_code_again);
        } else {
            String text = seconds + "s";
            binding.tvSendCode.setText(text);
        }
    }

    private void onRegisterResult(String mobile, String password, Boolean success) {
        hideLoading();
        // Re-enabled on failure too, so the user can retry after a rejected registration.
        binding.tvRegister.setEnabled(true);
        if (success) {
            returnResult(mobile, password);
        }
    }

    private void onSendCodeResult(Boolean success) {
        hideLoading();
        binding.tvSendCode.setEnabled(true);
        if (success) {
            ToastCompat.showShort2("获取验证码成功");
        }
    }

    private Boolean onDialogLoginClick(LegacyIOSDialog dialog, Integer which) {
        // Password is passed as an empty string because the user is sent to log in with an
        // existing account.
        returnResult(binding.etRegisterMobile.getText().toString().trim(), "");
        return false;
    }

    private void onAgreementResult(boolean isChecked) {
        // A callback reporting no tick changes nothing, so the box and agreementShown keep their
        // previous values.
        if (isChecked) {
            binding.ivSelectAgree.setImageResource(R.drawable.account_img_bill_checked);
            this.agreeChecked = true;
            updateSubmitState();
            agreementShown = true;
        }
    }

    private void observeViewModel() {
        // A null cause is ignored by showRegisteredDialog, so only non-null errors open the login
        // prompt.
        viewModel.smsError
                .observe(this, this::showRegisteredDialog);
        viewModel.countdown.observe(this, this::showCountdown);
    }

    private void attemptRegister() {
        // Checks run in field order and stop at the first failure with a toast, so only one
        // problem is reported per tap.
        if (binding.etRegisterMobile.length() == 0) {
            ToastCompat.showShort5(R.string.account_mobile_empty_toast);
            return;
        }
        final String mobile = binding.etRegisterMobile.getText().toString().trim();
        if (!MobileUtils.isValidMobile(mobile)) {
            ToastCompat.showShort2("手机号码不符合规则");
            return;
        }

        if (binding.etRegisterCode.length() == 0) {
            ToastCompat.showShort2("请输入验证码");
            return;
        }

        int pwdLen = binding.etRegisterPassword.length();
        if (pwdLen == 0) {
            ToastCompat.showShort2("请输入密码");
            return;
        }
        // The range is inclusive: 7 characters are rejected, while 8 and 16 are accepted.
        if (pwdLen < 8 || pwdLen > 16) {
            ToastCompat.showShort2("请输入8-16位的密码");
            return;
        }

        // The trimmed password must also pass isEnabled on the user store before anything is sent.
        PreferenceFilter filter = AccountConfig.getInstance().getUserStore();
        String password = binding.etRegisterPassword.getText().toString().trim();
        if (!filter.isEnabled(password)) {
            ToastCompat.showShort2("请输入大小写字母、数字或符号");
            return;
        }

        binding.tvRegister.setEnabled(false);
        showLoading("");
        // The code is sent untrimmed, unlike the mobile number and password.
        String verificationCode = binding.etRegisterCode.getText().toString();

        viewModel.register(mobile, verificationCode, password)
                .observe(this, success -> onRegisterResult(mobile, password, success));
    }

    private void attemptSendCode() {
        Integer seconds = viewModel.countdown.getValue();
        // A running countdown, e.g. 30, makes the tap a no-op; only null (never started) or 0
        // (finished) allows a new send.
        if (seconds != null && seconds != 0) {
            return;
        }

        if (binding.etRegisterMobile.length() == 0) {
            ToastCompat.showShort2("请输入手机号码");
            return;
        }
        final String mobile = binding.etRegisterMobile.getText().toString().trim();
        if (!MobileUtils.isValidMobile(mobile)) {
            ToastCompat.showShort2("手机号码不符合规则");
            return;
        }
        showLoading("发送中……");
        // Re-enabled in onSendCodeResult whether or not sending succeeded.
        binding.tvSendCode.setEnabled(false);
        viewModel.sendSmsCode(mobile)
                .observe(this, this::onSendCodeResult);
    }

    private void showRegisteredDialog(@Nullable String cause) {
        if (cause == null) {
            return;
        }
        new LegacyIOSDialog.Builder(this)
                .setTitle("提示")
                .setMessage(cause)
                .setPositiveButton("去登录", this::onDialogLoginClick)
                .setNegativeButton("取消")
                .build()
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_user_register;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this::onBackClick);
        binding.ivMobileClear.setOnClickListener(this::onClearMobile);
        binding.ivCodeClear.setOnClickListener(this::onClearCode);
        binding.ivPasswordClear.setOnClickListener(this::onClearPassword);
        binding.ivShowPassword.setOnClickListener(this::onTogglePasswordVisible);
        binding.ivSelectAgree.setOnClickListener(this::onAgreeClick);
        binding.tvPriacy.setOnClickListener(UserRegisterActivity::onServiceClick);
        binding.tvAgree.setOnClickListener(this::onPolicyClick);
        binding.tvSendCode.setOnClickListener(this::onSendCodeClick);
        binding.tvRegister.setOnClickListener(this::onSubmitClick);
        binding.etRegisterCode.addTextChangedListener(codeWatcher);
        binding.etRegisterMobile.addTextChangedListener(mobileWatcher);

        // Built around the password field with no reference kept. When the field is emptied, the
        // field is forced back to the hidden type and icon, so the next entry starts masked.
        new SpaceBlockingWatcher(binding.etRegisterPassword) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    binding.ivPasswordClear.setVisibility(View.VISIBLE);
                    binding.ivShowPassword.setVisibility(View.VISIBLE);
                } else {
                    binding.ivPasswordClear.setVisibility(View.INVISIBLE);
                    binding.ivShowPassword.setVisibility(View.INVISIBLE);
                    binding.etRegisterPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivShowPassword.setImageResource(R.drawable.account_ic_password_invisible_20dp);
                }
                updateSubmitState();
            }
        };

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Observers are registered here, in initView, before any listener can trigger a request.
        viewModel = ViewModelProvidersHelper.of(this)
                .get(AccountViewModel.class);
        observeViewModel();

        backButton = findViewById(R.id.imageView_left);

        TextView title = findViewById(R.id.textView_title);
        title.setText("注册");

        binding.userPic.setImageResource(AppInfoHelper.getIconRes());
        // Runs once at start so the button begins disabled while the fields are empty and the
        // agreement is unticked.
        updateSubmitState();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * A field initializer, so it exists before initListener attaches it; it reads binding only
     * when text changes.
     */
    private final TextWatcher mobileWatcher = new TextWatcherListener() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                binding.ivMobileClear.setVisibility(View.VISIBLE);
            } else {
                binding.ivMobileClear.setVisibility(View.INVISIBLE);
            }
            updateSubmitState();
        }

        // Forward to the interface's default implementations.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            TextWatcherDefaults.dispatchBeforeTextChanged(this, s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            TextWatcherDefaults.dispatchTextChanged(this, s, start, before, count);
        }
    };

    private final TextWatcher codeWatcher = new TextWatcherListener() {
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                binding.ivCodeClear.setVisibility(View.VISIBLE);
            } else {
                binding.ivCodeClear.setVisibility(View.INVISIBLE);
            }
            updateSubmitState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            TextWatcherDefaults.dispatchBeforeTextChanged(this, s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            TextWatcherDefaults.dispatchTextChanged(this, s, start, before, count);
        }
    };

    /**
     * The dialog result arrives in onAgreementResult, which is the only place agreementShown is
     * set.
     */
    public void showAgreementDialog() {
        final PrivacyRegisterDialog dialog = new PrivacyRegisterDialog(this);
        dialog.setCallback(this::onAgreementResult);
        dialog.show();
    }
}
