/*
 * Drives a sign-in screen offering password login, SMS-code login, one-key login, Alipay and
 * WeChat login, plus register and forgot-password pages. onCreate creates three view models and
 * subscribes to their LiveData, initListener hooks every view, and each action button first asks
 * PrivacyManager for consent and acts only when the callback's agree is true. Every successful
 * login, whatever its kind, converges on finishLoginWithSource, which reports the source and
 * finishes with RESULT_OK. Follow-up steps pushed by AccountViewModel (third-party phone binding,
 * ID card verification, security lock setup) open other activities and answer their request
 * objects through proceed or cancel.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;

import com.alipay.deviceid.module.support.IdCardVerificationRequest;
import com.alipay.deviceid.module.support.ActivityResultData;
import com.alipay.deviceid.module.support.SavedAccount;
import com.alipay.deviceid.module.support.KeyboardUtilsKt;
import androidx.lifecycle.Observer;
import com.alipay.deviceid.module.support.MutableValueLiveData;
import com.alipay.deviceid.module.support.MobileAvatar;
import com.alipay.deviceid.module.support.SecurityLockLoginRequest;
import com.alipay.deviceid.module.support.ThrottledClickListener;
import com.alipay.deviceid.module.support.IdCardCheckRegistry;
import com.alipay.deviceid.module.support.LoginUser;
import com.alipay.deviceid.module.support.ThirdPartyBindRequest;
import com.alipay.deviceid.module.support.EntryFlowScreen;
import com.lanrelio.apps.android.lib.statistics.AccountReporter;
import com.lanrelio.apps.android.lib.statistics.UmAccountSourceEnum;
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents;
import com.lanrelio.libs.android.account.AccountConfig;
import com.lanrelio.libs.android.account.facade.AccountService;
import com.lanrelio.libs.android.account.ui.OneKeyLogin;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.LoginActivityBinding;
import com.lanrelio.libs.android.account.ui.securitylock.ForceSecurityLockLauncher;
import com.lanrelio.libs.android.account.ui.securitylock.ForceSecurityLockParams;
import com.lanrelio.libs.android.account.ui.securitylock.ForceSecurityLockResult;
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel;
import com.lanrelio.libs.android.account.viewmodel.AccountViewModel;
import com.lanrelio.libs.android.account.viewmodel.FindPwdViewModel;
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.base.widget.ConfirmDialog;
import com.lanrelio.libs.android.base.widget.SpaceBlockingWatcher;
import com.lanrelio.libs.android.support.AppFacade;
import com.lanrelio.libs.android.support.activity.ActivityResultObservable;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.dialog.LegacyIOSDialog;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;
import com.lanrelio.libs.android.support.utils.AppInfoHelper;
import com.lanrelio.libs.android.support.utils.LogUtils;
import com.lanrelio.libs.android.support.utils.MobileUtils;
import com.lanrelio.libs.android.support.utils.NetworkHelper;

import valnetor.android.app.base.privacy.PrivacyManager;
import valnetor.android.library.privacy.util.PrivacyUtils;
import valnetor.android.util.defaultinterface.TextWatcherListener;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class LoginActivity extends BaseActivity<LoginActivityBinding> implements EntryFlowScreen {
    /**
     * Static, so every LoginActivity instance shares it and it outlives any single instance;
     * postWechatAuthCode feeds it from outside, and observeWechatAuthCode reads it while this
     * screen is alive.
     */
    private final static MutableValueLiveData<String> wechatCodeEvent = new MutableValueLiveData<>();
    /**
     * Selects SMS-code mode over password mode. Only onSmsModeClick changes it, always to true,
     * and updateLoginModeView and updateLoginButtonState branch on it.
     */
    private boolean isSmsLogin = false;
    private AccountVerifyViewModel mobileViewModel;
    private AccountViewModel loginViewModel;
    /**
     * Set only by onRegisterResult just before its simulated login click. finishLoginWithSource
     * reports mode 2 instead of 1 while it is set, and an explicit account login failure resets
     * it.
     */
    private boolean registeredLogin;
    private FindPwdViewModel accountViewModel;
    /**
     * Mirrors the agreement check icon. Login button enabling, Alipay login and WeChat binding all
     * require it; register, forgot-password and one-key login do not.
     */
    private boolean isAgreementChecked = false;

    /**
     * Kept as a field so that one watcher instance is attached to the code field. It shows the
     * clear icon only when the field has both text and focus, then re-evaluates the login button.
     */
    private final TextWatcher codeTextWatcher = new TextWatcherListener() {
        @Override
        public void afterTextChanged(@NonNull Editable s) {
            binding.ivClearVcode.setVisibility(s.length() > 0 && binding.etLoginCode.isFocused() ? View.VISIBLE : View.GONE);
            updateLoginButtonState();
        }
    };


    /**
     * Static entry point, so code that holds no activity reference can hand in a WeChat
     * authorization code; onWechatCodeReceived ignores null values.
     */
    public static void postWechatAuthCode(@Nullable String code) {
        wechatCodeEvent.n(code);
    }

    @Override
    protected int getToolbarId() {
        return View.NO_ID;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_login;
    }

    @Override
    protected void initListener() {
        // Tapping the empty background hides the soft keyboard.
        binding.rootLayout.setOnClickListener(KeyboardUtilsKt::hideSoftInput);
        binding.ivNavUp.setOnClickListener(this::onBackClick);

        // Sets the button's enabled state once before any watcher has fired, so it starts disabled
        // while the fields are empty or the agreement is unchecked.
        updateLoginButtonState();

        binding.ivUserAvatar.setImageResource(AppInfoHelper.getIconRes());

        binding.ivUsernameClean.setOnClickListener(this::clearUsername);
        // Each username change refreshes the clear icon, requests the avatar for the new text and
        // re-evaluates the login button.
        binding.etUsername.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(@NonNull Editable s) {
                binding.ivUsernameClean.setVisibility(s.length() > 0 && binding.etUsername.isFocused() ? View.VISIBLE : View.GONE);

                requestUserAvatar();
                updateLoginButtonState();
            }
        });
        binding.etUsername.setOnFocusChangeListener(this::updateUsernameClear);

        binding.ivPasswordClean.setOnClickListener(this::clearPassword);
        new SpaceBlockingWatcher(binding.etPassword) {
            // This override replaces the watcher's afterTextChanged without calling super, hence
            // the lint suppression.
            @SuppressLint("MissingSuperCall")
            @Override
            public void afterTextChanged(@NonNull Editable s) {
                binding.ivPasswordClean.setVisibility(s.length() > 0 && binding.etPassword.isFocused() ? View.VISIBLE : View.GONE);
                updateLoginButtonState();
            }
        };
        binding.etLoginCode.addTextChangedListener(codeTextWatcher);

        binding.etPassword.setOnFocusChangeListener(this::updatePasswordClear);
        binding.ivPasswordVisible.setOnClickListener(this::togglePasswordVisible);

        // The action buttons are wrapped in ThrottledClickListener. Sending a code and switching
        // to SMS mode are not, and sendSmsCode guards against repeated taps itself.
        binding.btnLogin.setOnClickListener(ThrottledClickListener.create(this::onLoginClick));
        binding.btnRegister.setOnClickListener(ThrottledClickListener.create(this::onRegisterClick));
        binding.btnForgetPassword.setOnClickListener(ThrottledClickListener.create(this::onForgetPasswordClick));
        // This icon starts OneKeyLogin through startWechatAuth, while the WeChat icon below starts
        // binding through checkWechatBinding.
        binding.ivMobileOnekeyLogin.setOnClickListener(ThrottledClickListener.create(this::onWechatLoginClick));
        binding.ivWechatLogin.setOnClickListener(ThrottledClickListener.create(this::onWechatBindClick));
        binding.ivAlipayLogin.setOnClickListener(ThrottledClickListener.create(this::onAlipayLoginClick));
        binding.tvSendCode.setOnClickListener(this::onSendCodeClick);

        binding.btnCodeLogin.setOnClickListener(this::onSmsModeClick);
        binding.ivClearVcode.setOnClickListener(this::clearCode);
        binding.etLoginCode.setOnFocusChangeListener(this::onCodeFocusChanged);
        binding.ivSelectAgree.setOnClickListener(this::onAgreementToggle);
        binding.tvAgree.setOnClickListener(this::onHelpClick);
        binding.tvPriacy.setOnClickListener(LoginActivity::resetPrivacyState);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays. Both
        // window settings are applied before super.onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        super.onCreate(savedInstanceState);

        // With decor fitting disabled, content draws behind the system bars, so
        // onApplyWindowInsets must push views clear of them. Status bar icons are set dark to suit
        // the white background.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowCompat.getInsetsController(getWindow(), binding.getRoot()).setAppearanceLightStatusBars(true);
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::onApplyWindowInsets);

        // All three view models come from the same provider for this activity. The observe calls
        // that follow need them to exist, hence this order.
        mobileViewModel = ViewModelProvidersHelper.of(this).get(AccountVerifyViewModel.class);
        loginViewModel = ViewModelProvidersHelper.of(this).get(AccountViewModel.class);
        accountViewModel = ViewModelProvidersHelper.of(this).get(FindPwdViewModel.class);
        observeViewModels();
        observeSavedAccount();
        observeActivityState();
        observeWechatAuthCode();


        // The WeChat icon starts hidden, and updateLoginModeView never changes its visibility.
        binding.ivWechatLogin.setVisibility(View.GONE);
        updateLoginModeView();
        binding.tvHelp.setText(buildHelpLinkText());
        binding.tvHelp.setMovementMethod(LinkMovementMethod.getInstance());

        // Requests privacy consent each time the activity is created; the callback ignores the
        // answer.
        PrivacyManager.INSTANCE.requestPrivacyConsent(LoginActivity::onPrivacyAcknowledged);
    }


    private static void onPrivacyAcknowledged(Boolean agree) {
    }

    /**
     * Clearing the code and password on stop means the user must re-enter them on returning to
     * this screen; the username is kept.
     */
    @Override
    protected void onStop() {
        super.onStop();
        binding.etLoginCode.setText("");
        binding.etPassword.setText("");
    }

    /**
     * Implements EntryFlowScreen's F and always returns false.
     */
    @Override
    public boolean F() {
        return false;
    }

    /**
     * Example: a top inset of 24 px moves the back arrow down by 24 px, and a bottom inset of 48
     * px pads the gesture spacer by 48 px; the insets are then passed on to the default handling.
     */
    private WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        binding.ivNavUp.setTranslationY(systemBars.top);

        binding.spaceGesturesBar.setPadding(0, 0, 0, systemBars.bottom);

        return ViewCompat.onApplyWindowInsets(v, insets);
    }


    private void onSmsModeClick(View v) {
        isSmsLogin = true;
        updateLoginModeView();
    }

    /**
     * Applies isSmsLogin to the layout. SMS mode hides the password row and shows the code row,
     * and makes the register button INVISIBLE so it keeps its space. The code-login switch and the
     * help text are hidden in both branches.
     */
    private void updateLoginModeView() {
        if (isSmsLogin) {
            binding.rlLoginPwd.setVisibility(View.GONE);
            binding.clLoginCode.setVisibility(View.VISIBLE);

            binding.btnCodeLogin.setVisibility(View.GONE);
            binding.btnRegister.setVisibility(View.INVISIBLE);
            binding.tvHelp.setVisibility(View.GONE);

            binding.btnForgetPassword.setVisibility(View.GONE);

        } else {
            binding.rlLoginPwd.setVisibility(View.VISIBLE);
            binding.clLoginCode.setVisibility(View.GONE);

            binding.btnCodeLogin.setVisibility(View.GONE);
            binding.btnRegister.setVisibility(View.VISIBLE);
            binding.btnForgetPassword.setVisibility(View.VISIBLE);
            binding.tvHelp.setVisibility(View.GONE);
        }
    }

    /**
     * Each click handler below follows one shape: it requests consent and passes a method that
     * does its work only when agree is true.
     */
    private void onRegisterClick(View v) {
        checkPrivacyForRegister();
    }

    private void checkPrivacyForRegister() {
        PrivacyManager.INSTANCE.requestPrivacyConsent(this::openRegisterPage);
    }

    private void onWechatLoginClick(View v) {
        checkPrivacyForWechat();
    }

    private void checkPrivacyForWechat() {
        PrivacyManager.INSTANCE.requestPrivacyConsent(this::startWechatAuth);
    }

    private void onWechatBindClick(View v) {
        checkPrivacyForWechatBind();
    }

    private void checkPrivacyForWechatBind() {
        PrivacyManager.INSTANCE.requestPrivacyConsent(this::checkWechatBinding);
    }

    private void onAlipayLoginClick(View v) {
        checkPrivacyForAlipay();
    }

    private void checkPrivacyForAlipay() {
        PrivacyManager.INSTANCE.requestPrivacyConsent(this::loginWithAlipay);
    }

    private void onForgetPasswordClick(View v) {
        checkPrivacyForForgetPassword();
    }

    private void checkPrivacyForForgetPassword() {
        PrivacyManager.INSTANCE.requestPrivacyConsent(this::openForgetPassword);
    }

    /**
     * Checks run in order: agreement box, then connectivity, then the loading dialog and
     * checkLoginState. Each failed check returns before any request is made.
     */
    private void loginWithAlipay(Boolean agree) {
        if (agree) {
            if (!isAgreementChecked) {
                ToastCompat.showShort2("请先阅读并同意用户及隐私协议!");
                return;
            }

            if (!NetworkHelper.isConnected()) {
                new ConfirmDialog(getContext(), R.style.base_dialog_no_network).show();
                return;
            }

            showLoading("支付宝登录…");
            loginViewModel.checkLoginState().observe(this, this::onAlipayLoginResult);
        }
    }

    /**
     * A null or false result only hides the loading dialog; nothing else is reset.
     */
    private void onAlipayLoginResult(Boolean success) {
        hideLoading();

        if (success != null && success) {
            finishLoginWithSource(UmAccountSourceEnum.ZFBDL);
        }
    }

    /**
     * An empty password shows a toast and returns before the view model is called. Otherwise the
     * result arrives in onAccountLoginResult.
     */
    private void loginWithPassword(String username, String password) {
        if (binding.etPassword.length() == 0) {
            ToastCompat.showShort2("请输入密码！");
            return;
        }

        loginViewModel.login(username, password).observe(this, this::onAccountLoginResult);
    }

    /**
     * Only an explicit false resets registeredLogin, so a null emission leaves a pending
     * register-driven login flagged.
     */
    private void onAccountLoginResult(Boolean success) {
        hideLoading();
        if (success != null && success) {
            finishLoginWithSource(UmAccountSourceEnum.ZHDL);
        } else if (success != null) {
            registeredLogin = false;
        }
    }

    /**
     * Example: in password mode, with a mobile number and a password typed but the agreement
     * unchecked, the button stays disabled until onAgreementToggle flips the flag and calls back
     * here.
     */
    private void updateLoginButtonState() {
        if (isSmsLogin) {
            binding.btnLogin.setEnabled(binding.etUsername.length() > 0 && binding.etLoginCode.length() > 0 && isAgreementChecked);
        } else {
            binding.btnLogin.setEnabled(binding.etUsername.length() > 0 && binding.etPassword.length() > 0 && isAgreementChecked);
        }
    }

    private void onSendCodeClick(View v) {
        sendSmsCode();
    }

    /**
     * A non-null, non-zero countdown means an earlier code is still counting down, so the tap is
     * ignored. Null or 0 allow a new request.
     */
    private void sendSmsCode() {
        Integer countdown = mobileViewModel.countdown.getValue();
        if (countdown != null && countdown != 0) {
            return;
        }

        // The trimmed username doubles as the mobile number and must pass
        // MobileUtils.isValidMobile before anything is sent.
        String username = binding.etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastCompat.showLong2("请输入手机号码");
            return;
        } else if (!MobileUtils.isValidMobile(username)) {
            ToastCompat.showShort2("手机号码不符合规则");
            return;
        }

        // The send button stays disabled from here until onSendCodeResult, so a second tap during
        // the request stops at this check.
        if (!binding.tvSendCode.isEnabled()) {
            return;
        }

        showLoading("发送中……");
        binding.tvSendCode.setEnabled(false);
        mobileViewModel.sendSmsCodeLegacy(username).observe(this, this::onSendCodeResult);
    }

    /**
     * The button is re-enabled whether or not sending succeeded; the countdown observer then
     * drives its label.
     */
    private void onSendCodeResult(Boolean success) {
        hideLoading();
        if (success != null && success) {
            ToastCompat.showShort2("获取验证码成功");
        }
        binding.tvSendCode.setEnabled(true);
    }

    private void clearPassword(View v) {
        binding.etPassword.setText("");
    }

    /**
     * The clear icon shows only for a focused, non-empty password field, matching the rule in the
     * password watcher.
     */
    private void updatePasswordClear(View v, boolean hasFocus) {
        boolean visible = binding.etPassword.length() > 0 && hasFocus;
        binding.ivPasswordClean.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void clearCode(View v) {
        binding.etLoginCode.setText(null);
    }

    private void clearUsername(View v) {
        binding.etUsername.setText(null);
    }

    private void updateUsernameClear(View v, boolean hasFocus) {
        boolean visible = binding.etUsername.length() > 0 && hasFocus;
        binding.ivUsernameClean.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateCodeClearButton(boolean hasFocus) {
        boolean visible = binding.etLoginCode.length() > 0 && hasFocus;
        binding.ivClearVcode.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Deferred with post, so the check runs after the focus change has been handled rather than
     * inside the callback.
     */
    private void onCodeFocusChanged(View v, boolean hasFocus) {
        binding.ivClearVcode.post(() -> updateCodeClearButton(hasFocus));
    }

    /**
     * Flips isAgreementChecked and its icon together, then re-evaluates the login button, which
     * depends on the flag.
     */
    private void onAgreementToggle(View v) {
        if (!isAgreementChecked) {
            binding.ivSelectAgree.setImageResource(R.drawable.account_img_bill_checked);
            isAgreementChecked = true;
        } else {
            binding.ivSelectAgree.setImageResource(R.drawable.account_img_bill_unchecked);
            isAgreementChecked = false;
        }
        updateLoginButtonState();
    }

    /**
     * Recomputes the login button state, then calls observeUserAgreement on the service that
     * AgreementServiceDefaults finds.
     */
    private void onHelpClick(View v) {
        updateLoginButtonState();
        AgreementServiceDefaults.findAgreementService().observeUserAgreement();
    }

    /**
     * Static because it uses no instance state; it only asks PrivacyUtils for the latest policy.
     */
    private static void resetPrivacyState(View v) {
        PrivacyUtils.INSTANCE.fetchLatestPolicy();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Receives the result of loginWithSmsCode; success finishes with the SMS-code source.
     */
    private void onSmsLoginResult(Boolean success) {
        hideLoading();
        if (success != null && success) {
            finishLoginWithSource(UmAccountSourceEnum.SJYZMDL);
        }
    }

    /**
     * The icon's selected state is the toggle itself. Selected shows the password as plain text,
     * unselected masks it, and the cursor is moved to the end after each input type change.
     */
    private void togglePasswordVisible(View v) {
        v.setSelected(!v.isSelected());
        if (v.isSelected()) {
            binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.etPassword.setSelection(binding.etPassword.length());
        } else {
            binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.etPassword.setSelection(binding.etPassword.length());
        }
    }

    private void checkPrivacyForLogin() {
        PrivacyManager.INSTANCE.requestPrivacyConsent(this::performLogin);
    }

    /**
     * Runs after consent. An empty username shows a toast, and no network shows the no-network
     * dialog. Only after both checks pass are the keyboard hidden, loading shown and the
     * mode-specific login started with trimmed values.
     */
    private void performLogin(Boolean agree) {
        if (agree) {
            if (binding.etUsername.length() == 0) {
                ToastCompat.showShort5(R.string.account_mobile_empty_toast);
                return;
            }

            if (!NetworkHelper.isConnected()) {
                new ConfirmDialog(getContext(), R.style.base_dialog_no_network).show();
                return;
            }

            KeyboardUtilsKt.hideSoftInput(this);
            showLoading("正在登录…");

            String username = binding.etUsername.getEditableText().toString().trim();
            String password = binding.etPassword.getEditableText().toString().trim();
            if (isSmsLogin) {
                loginWithSmsCode(username, binding.etLoginCode.getEditableText().toString().trim());
            } else {
                loginWithPassword(username, password);
            }
        }
    }

    private void onLoginClick(View v) {
        checkPrivacyForLogin();
    }

    /**
     * An empty code only shows a toast and starts no request. In either case the login button is
     * clickable again before this method returns.
     */
    private void loginWithSmsCode(String username, String code) {
        binding.btnLogin.setClickable(false);
        if (TextUtils.isEmpty(code)) {
            ToastCompat.showShort2("请输入验证码！");
        } else {
            loginViewModel.loginWithSmsCode(username, code).observe(this, this::onSmsLoginResult);
        }
        binding.btnLogin.setClickable(true);
    }

    /**
     * OneKeyLogin reports true, false or null. True finishes with the one-key source and
     * RESULT_OK, false closes the screen without setting a result, and null leaves it open. The
     * lambda returns Unit.INSTANCE because the callback is a Kotlin function type.
     */
    private void startWechatAuth(Boolean agree) {
        if (agree) {
            OneKeyLogin.loginWithErrorToast(true, isLoginSuccess -> {
                if (isLoginSuccess != null) {
                    if (isLoginSuccess) {
                        finishLoginWithSource(UmAccountSourceEnum.SJHYJDL);
                    } else {
                        finish();
                    }
                }

                return Unit.INSTANCE;
            });
        }

    }

    /**
     * A null avatar restores the app icon. Otherwise Glide loads userAvatar.avatar, keeps the
     * current image as the placeholder and falls back to the default user avatar on error.
     */
    private void showUserAvatar(MobileAvatar userAvatar) {
        if (userAvatar == null) {
            binding.ivUserAvatar.setImageResource(AppInfoHelper.getIconRes());
            return;
        }

        // Ignore results for a username that is no longer in the input field
        if (!TextUtils.equals(userAvatar.mobile, binding.etUsername.getText())) {
            return;
        }

        Glide.with(binding.ivUserAvatar)
                .load(userAvatar.avatar)
                .error(R.drawable.common_img_default_user_avatar)
                .placeholder(binding.ivUserAvatar.getDrawable())
                .into(binding.ivUserAvatar);
    }

    /**
     * Routes the view models' streams: login errors to a dialog, third-party auth to phone
     * binding, bind results to the security lock, the SMS countdown to the send button, and user
     * results to ID card verification.
     */
    private void observeViewModels() {
        loginViewModel.loginError.observe(this, this::showErrorDialog);
        loginViewModel.wechatAuth.observe(this, this::onThirdPartyBindRequested);
        loginViewModel.bindResult.observe(this, this::onSecurityLockRequested);

        mobileViewModel.countdown.observe(this, this::updateCodeButtonText);

        loginViewModel.user.observe(this, this::openCardVerification);
    }

    /**
     * Builds an 11-character help line. A clickable span without underline and a color span both
     * cover characters 7 to 11, its last four characters. The links respond only because onCreate
     * sets LinkMovementMethod on tvHelp.
     */
    @NotNull
    private CharSequence buildHelpLinkText() {
        ClickableSpan helpSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                AgreementServiceDefaults.findAgreementService().observeUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("登录遇到问题？查看帮助");
        spannableString.setSpan(helpSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1890FF")), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Built the same way as buildHelpLinkText, over characters 5 to 8, the last three of its 8
     * characters; its click handler does nothing.
     */
    private CharSequence buildRegisterLinkText() {
        ClickableSpan registerSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NotNull View widget) {
            }
        };

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("没有账号？去注册");
        spannableString.setSpan(registerSpan, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1890FF")), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private void observeWechatAuthCode() {
        wechatCodeEvent.observe(this, this::onWechatCodeReceived);
    }

    /**
     * The log masks the code as "***", so it records only whether a code arrived. A null code
     * starts nothing.
     */
    private void onWechatCodeReceived(String code) {
        LogUtils.debug("微信授权码 -> " + (code == null ? null : "***"));
        if (code != null) {
            wechatCodeEvent.n(null);
            showLoading("微信登录…");
            loginViewModel.loginWithAuthCode(code).observe(this, this::onWechatLoginResult);
        }
    }

    private void onWechatLoginResult(Boolean success) {
        hideLoading();
        if (success != null && success) {
            finishLoginWithSource(UmAccountSourceEnum.WXDL);
        }
    }

    private void observeSavedAccount() {
        mobileViewModel.accountInfo().observe(this, this::onSavedAccountChanged);
    }

    /**
     * A null saved account empties the username; otherwise the saved mobile fills the field with
     * the cursor at the end. The password is cleared in both cases, and setting the username also
     * fires the username watcher, which requests the avatar.
     */
    private void onSavedAccountChanged(SavedAccount savedAccount) {
        if (savedAccount == null) {
            binding.etUsername.setText("");
            binding.etUsername.setSelection(0);
        } else {
            binding.etUsername.setText(savedAccount.mobile);
            binding.etUsername.setSelection(binding.etUsername.length());
        }

        binding.etPassword.setText("");
    }

    /**
     * Runs the same agreement and network checks as Alipay login. A null or false return from
     * requestWechatAuth shows a failure toast.
     */
    private void checkWechatBinding(Boolean agree) {
        if (agree) {
            if (!isAgreementChecked) {
                ToastCompat.showShort2("请先阅读并同意用户及隐私协议!");
                return;
            }

            if (!NetworkHelper.isConnected()) {
                new ConfirmDialog(getContext(), R.style.base_dialog_no_network).show();
                return;
            }

            Boolean flag = loginViewModel.requestWechatAuth();
            if (flag == null || !flag) {
                ToastCompat.showShort2("微信账号授权失败");
            }
        }
    }

    /**
     * Null messages are ignored. The neutral button reuses the forget-password button's click, so
     * it goes through the same throttle and privacy consent.
     */
    private void showErrorDialog(@Nullable String errorMessage) {
        if (errorMessage == null) return;

        new LegacyIOSDialog.Builder(this)
                .setTitle("提示")
                .setMessage(errorMessage)
                .setNeutralButton("找回密码", (dialog, which) -> {
                    binding.btnForgetPassword.performClick();
                    return false;
                })
                .setPositiveButton("确定")
                .build()
                .show();
    }

    /**
     * Example: null shows the initial label, 0 shows the retry string, and 42 shows "42s".
     */
    private void updateCodeButtonText(Integer countdown) {
        if (countdown == null) {
            binding.tvSendCode.setText("获取验证码");
        } else if (countdown == 0) {
            binding.tvSendCode.setText(R.string.account_check_code_again);
        } else {
            String text = countdown + "s";
            binding.tvSendCode.setText(text);
        }
    }

    /**
     * On RESULT_OK it reads the "username" and "new_password" extras. The username is always
     * copied in; with a non-empty password, the password is filled too and a login click is
     * simulated, so the user signs in without retyping.
     */
    private void onForgetPasswordResult(ActivityResultData result) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            String username = result.data.getStringExtra("username");
            String password = result.data.getStringExtra("new_password");
            binding.etUsername.setText(username);
            if (!TextUtils.isEmpty(password)) {
                binding.etPassword.setText(password);
                if (username != null && password != null) {
                    binding.btnLogin.performClick();
                }
            }
        }
    }

    /**
     * Opens ForgetPwdActivity only with consent and a connection; its result comes back through
     * ActivityResultObservable to onForgetPasswordResult.
     */
    private void openForgetPassword(Boolean agree) {
        if (agree) {
            if (!NetworkHelper.isConnected()) {
                new ConfirmDialog(getContext(), R.style.base_dialog_no_network).show();
                return;
            }

            ActivityResultObservable.start(this, new Intent(this, ForgetPwdActivity.class), this::onForgetPasswordResult);
        }
    }

    private void onSecurityLockResult(SecurityLockLoginRequest request, ForceSecurityLockResult result) {
        // When neither lock passed, the password is cleared before request.cancel().
        if (!result.eitherPassed) {
            binding.etPassword.setText("");
            request.cancel();
            return;
        }

        // Example: fingerprint alone builds "、指纹", which becomes "指纹解锁设置成功"; both flags give
        // "指纹、手势解锁设置成功".
        StringBuilder message = new StringBuilder();
        if (result.fingerprint) {
            message.append("、指纹");
        }
        if (result.locusPassword) {
            message.append("、手势");
        }
        // Drop the leading separator
        message.delete(0, 1).append("解锁设置成功");

        ToastCompat.showLong2(message);
        request.proceed();
    }

    private void handleSecurityLock(@NotNull SecurityLockLoginRequest request) {
        // The lock setup launches only when AccountConfig is enabled and request.isSecuritySettingsWizardShowed is false.
        // Otherwise request.proceed() continues at once.
        if (AccountConfig.getInstance().isEnabled() && !request.isSecuritySettingsWizardShowed) {
            LoginUser user = request.user;
            // The lock setup screen receives the user's id, avatar and mobile, and its result is
            // paired with this same request in onSecurityLockResult.
            ForceSecurityLockParams params = new ForceSecurityLockParams(user.userId, user.avatar, user.mobile);
            ForceSecurityLockLauncher.launchWithParams(this, params, result -> onSecurityLockResult(request, result));
        } else {
            request.proceed();
        }
    }

    /**
     * Reports to AccountReporter only when AccountService returns a user id; a null id skips the
     * report.
     */
    private void reportAccountStatistics(@NonNull UmAccountSourceEnum source) {
        String userId = AccountService.locate().getUserId();
        if (userId != null) {
            AccountReporter.INSTANCE.reportUser(source.getProviderType(), userId);
        }
    }

    /**
     * Works like onForgetPasswordResult but reads a "password" extra, and sets registeredLogin
     * before the simulated click, so the success is reported as mode 2.
     */
    private void onRegisterResult(ActivityResultData result) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            String username = result.data.getStringExtra("username");
            String password = result.data.getStringExtra("password");
            binding.etUsername.setText(username);
            if (!TextUtils.isEmpty(password)) {
                binding.etPassword.setText(password);
                if (username != null && password != null) {
                    registeredLogin = true;
                    binding.btnLogin.performClick();
                }
            }
        }
    }

    /**
     * Opens UserRegisterActivity only with consent and a connection; the result arrives in
     * onRegisterResult.
     */
    private void openRegisterPage(Boolean agree) {
        if (agree) {
            if (!NetworkHelper.isConnected()) {
                new ConfirmDialog(getContext(), R.style.base_dialog_no_network).show();
                return;
            }

            ActivityResultObservable.start(this, new Intent(this, UserRegisterActivity.class), this::onRegisterResult);
        }
    }

    /**
     * Called on every username edit, sending an empty string for an empty field. Each call adds an
     * observer on the LiveData that mobileInfo returns, and showUserAvatar drops results for text
     * no longer in the field.
     */
    private void requestUserAvatar() {
        String username = binding.etUsername.length() == 0 ? "" : binding.etUsername.getText().toString();
        mobileViewModel.mobileInfo(username).observe(this, this::showUserAvatar);
    }

    /**
     * Both typed callbacks forward to handleBindResult, which treats the Alipay and WeChat
     * requests alike.
     */
    private void onPlatformBindResult(ThirdPartyBindRequest.Alipay binding, ActivityResultData result) {
        handleBindResult(binding, result);
    }

    private void onWechatBindResult(ThirdPartyBindRequest.Wechat binding, ActivityResultData result) {
        handleBindResult(binding, result);
    }

    private void handleBindResult(@NotNull ThirdPartyBindRequest binding, @NotNull ActivityResultData result) {
        // Anything other than RESULT_OK, with data and a userToken extra, ends in cancel().
        String userToken = result.resultCode == Activity.RESULT_OK && result.data != null
                ? result.data.getStringExtra("userToken")
                : null;
        if (userToken != null) {
            binding.proceed(userToken);
        } else {
            binding.cancel();
        }
    }

    private void onCardVerificationResult(IdCardVerificationRequest verificationResult, ActivityResultData result) {
        // On success IdCardCheckRegistry.setRequired runs before proceed(). On failure it is skipped.
        if (result.resultCode != Activity.RESULT_OK) {
            verificationResult.cancel();
        } else {
            IdCardCheckRegistry.setRequired(false, binding.etUsername.getText().toString());
            verificationResult.proceed();
        }
    }

    /**
     * Passes the typed username as "phone" and the card number from the login result as "cardId".
     * The outcome is matched to this request in onCardVerificationResult.
     */
    private void openCardVerification(IdCardVerificationRequest verificationResult) {
        Intent intent = new Intent(this, CardIdVerificationActivity.class);
        intent.putExtra("phone", binding.etUsername.getText().toString());
        intent.putExtra("cardId", verificationResult.loginResult.getIdcard());

        ActivityResultObservable.start(this, intent, result -> onCardVerificationResult(verificationResult, result));
    }

    private void onThirdPartyBindRequested(ThirdPartyBindRequest binding) {
        // 0 marks ThirdPartyBindRequest.Alipay, which sends only openId. 1 marks ThirdPartyBindRequest.Wechat, which also sends unionId. Any
        // other ThirdPartyBindRequest subtype is ignored.
        if (binding instanceof ThirdPartyBindRequest.Alipay) {
            ThirdPartyBindRequest.Alipay alipayBinding = (ThirdPartyBindRequest.Alipay) binding;
            Intent intent = new Intent(this, MobileBindActivity.class);
            intent.putExtra("platformBindingType", 0);
            intent.putExtra("openId", alipayBinding.openId);
            ActivityResultObservable.start(this, intent, result -> onPlatformBindResult(alipayBinding, result));
        } else if (binding instanceof ThirdPartyBindRequest.Wechat) {
            ThirdPartyBindRequest.Wechat wechatBinding = (ThirdPartyBindRequest.Wechat) binding;
            Intent intent = new Intent(this, MobileBindActivity.class);
            intent.putExtra("platformBindingType", 1);
            intent.putExtra("openId", wechatBinding.openId);
            intent.putExtra("unionId", wechatBinding.unionId);
            ActivityResultObservable.start(this, intent, result -> onWechatBindResult(wechatBinding, result));
        }
    }

    /**
     * Null requests are ignored.
     */
    private void onSecurityLockRequested(SecurityLockLoginRequest request) {
        if (request != null) {
            handleSecurityLock(request);
        }
    }

    /**
     * Forwards the mode number unchanged to BehaviorEvents.
     */
    private void reportLoginMode(int loginMode) {
        BehaviorEvents.INSTANCE.reportAccountEvent(loginMode);
    }

    /**
     * Every successful login path ends here. It reports mode 1, or mode 2 after a register-driven
     * login, reports the user for the given source, sets RESULT_OK and finishes.
     */
    private void finishLoginWithSource(@NonNull UmAccountSourceEnum source) {
        if (!registeredLogin) {
            reportLoginMode(1);
        } else {
            reportLoginMode(2);
        }
        reportAccountStatistics(source);

        setResult(Activity.RESULT_OK);
        finish();

    }

    /**
     * While this activity observes, a move of the app to the background shows a toast naming the
     * app; null and foreground values do nothing.
     */
    private void observeActivityState() {
        AppFacade.observeForeground(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isForeground) {
                if (isForeground != null && !isForeground) {
                    ToastCompat.showShort2("当前界面已不在" + AppInfoHelper.getName());
                }
            }
        });
    }
}
