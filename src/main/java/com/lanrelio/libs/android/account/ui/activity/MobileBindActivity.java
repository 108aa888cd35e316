/*
 * Binds a mobile number to an account. The user enters a number, requests an SMS code, accepts the
 * agreement when it is shown, and submits; the binding type from the launching intent picks which
 * view-model call runs. AccountVerifyViewModel's countdown LiveData drives the send-code button
 * label and blocks both re-sending and a direct back exit while it runs. Each bind result finishes
 * with RESULT_OK, and the two platform branches also return a token. AccountViewModel can post a
 * face-certification request, which this screen confirms with the user, runs, and resolves through
 * complete() or cancel(). onCreate must run first, since it assigns the view models and views that
 * every handler reads.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alipay.deviceid.module.support.FaceCertificationRequest;
import com.alipay.deviceid.module.support.EntryFlowScreen;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.ActivityBindMobileBinding;
import com.lanrelio.libs.android.account.ui.dialog.PrivacyRegisterDialog;
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel;
import com.lanrelio.libs.android.account.viewmodel.AccountViewModel;
import com.lanrelio.libs.android.account.viewmodel.LoginViewModel;
import com.lanrelio.libs.android.api.appportal.AgreementServiceDefaults;
import com.lanrelio.libs.android.account.repository.apiservice.bean.SmsTypeEnum;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.certification.facade.CertificationConfig;
import com.lanrelio.libs.android.certification.facade.bean.FaceCertResult;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.dialog.LegacyIOSDialog;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;
import com.lanrelio.libs.android.support.utils.MobileUtils;

import valnetor.android.library.privacy.util.PrivacyUtils;
import valnetor.android.util.defaultinterface.TextWatcherDefaults;
import valnetor.android.util.defaultinterface.TextWatcherListener;

import org.jetbrains.annotations.Nullable;

public final class MobileBindActivity extends BaseActivity<ActivityBindMobileBinding> implements EntryFlowScreen {

    /**
     * Intent extra keys: onCreate reads the platform type, open id and union id, and
     * finishWithToken writes the token into the result intent under USER_TOKEN_KEY.
     */
    public static final String PLATFORM_BINDING_TYPE_KEY = "platformBindingType";
    public static final String OPEN_ID_KEY = "openId";
    public static final String UNION_ID_KEY = "unionId";
    public static final String USER_TOKEN_KEY = "userToken";
    private Button countdownButton;
    private EditText mobileInput;
    private EditText codeInput;
    private Button completeButton;
    private ImageView agreeCheckIcon;
    private TextView agreementText;
    private ImageView clearCodeIcon;
    private AccountVerifyViewModel accountViewModel;
    private LoginViewModel thirdPartyViewModel;
    private AccountViewModel bindViewModel;
    private String openId;
    private String unionId;
    /**
     * Gates the complete button together with both fields. onCreate sets it to true up front when
     * neither open id nor union id is present.
     */
    private boolean agreed = false;
    /**
     * Becomes true only after the user accepts in the agreement dialog. From then on, taps on the
     * check icon toggle the tick directly instead of reopening the dialog.
     */
    private boolean agreementPrompted = false;
    /**
     * Stays -1 when the intent lacks the extra, and -1 falls into the SMS-login default branch of
     * bindMobile.
     */
    private int bindingType = -1;

    /**
     * Validation runs in a fixed order: code empty, code shorter than 6, then phone empty. Each
     * failure shows a toast and returns, so an empty phone is reported only after the code passes.
     * For example, the code "12345" stops at the length check. The phone format is not checked
     * here; only sendVerificationCode checks it.
     */
    private void bindMobile() {
        String phone = mobileInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();

        if (code.isEmpty()) {
            ToastCompat.showShort2("请输入验证码！");
            return;
        }
        if (code.length() < 6) {
            ToastCompat.showShort2("您输入的验证码太短，请重新输入！");
            return;
        }
        if (phone.isEmpty()) {
            ToastCompat.showShort5(R.string.account_mobile_empty_toast);
            return;
        }

        // 0 binds by open id, 1 binds by open id and union id, anything else logs in by SMS code
        switch (bindingType) {
            case 0:
                // Every branch shows loading before its call, and each result handler begins with
                // hideLoading().
                showLoading("");
                bindViewModel.bindOpenId(phone, code, openId)
                        .observe(this, this::onBindTokenReceived);
                break;
            case 1:
                showLoading("");
                bindViewModel.bindPlatformMobile(phone, code, openId, unionId)
                        .observe(this, this::onThirdPartyTokenReceived);
                break;
            default:
                showLoading("");
                thirdPartyViewModel.loginWithSmsCode(phone, code)
                        .observe(this, this::onBindResult);
                break;
        }
    }

    /**
     * Uses untrimmed lengths, so whitespace-only input enables the button; bindMobile trims the
     * values and then rejects them. It is re-run by both text watchers, by every agreement change
     * and at the end of onCreate.
     */
    private void updateCompleteButton() {
        boolean enabled = mobileInput.getText().toString().length() > 0 &&
                codeInput.getText().toString().length() > 0 &&
                agreed;
        completeButton.setEnabled(enabled);
    }

    /**
     * Only a true result finishes the screen. On false the loading indicator is hidden and the
     * user stays on the form.
     */
    private void onBindResult(Boolean success) {
        hideLoading();
        if (success) {
            finishWithSuccess();
        }
    }

    /**
     * A null token only hides loading and leaves the screen open for another attempt.
     */
    private void onBindTokenReceived(String token) {
        hideLoading();
        if (token != null) {
            finishWithToken(token);
        }
    }

    private void onThirdPartyTokenReceived(String token) {
        hideLoading();
        if (token != null) {
            finishWithToken(token);
        }
    }

    /**
     * A null value means the countdown has never started, so the initial label shows. 0 means it
     * has ended, so the "again" string shows. Any other value is rendered as seconds, for example
     * 45 becomes "45s".
     */
    private void updateCountdownText(Integer seconds) {
        if (seconds == null) {
            countdownButton.setText("获取验证码");
        } else if (seconds == 0) {
            countdownButton.setText(R.string.account_check_code_again);
        } else {
            String text = seconds + "s";
            countdownButton.setText(text);
        }
    }

    private void onBackClicked(View v) {
        //noinspection deprecation
        onBackPressed();
    }

    private void onSendCodeClicked(View v) {
        sendVerificationCode();
    }

    private void onCompleteClicked(View v) {
        bindMobile();
    }

    /**
     * Three cases. Not agreed and never prompted opens the dialog, and the tick changes only in
     * its callback. Not agreed but prompted before ticks directly. Already agreed unticks. The
     * button refresh runs in every case; in the dialog case it changes nothing yet, and
     * onAgreementDialogResult refreshes again.
     */
    private void onAgreeClicked(View v) {
        if (!agreed && !agreementPrompted) {
            showAgreementDialog();
        } else if (!agreed && agreementPrompted) {
            binding.ivSelectAgree
                    .setImageResource(R.drawable.account_img_bill_checked);
            agreed = true;
        } else {
            binding.ivSelectAgree
                    .setImageResource(R.drawable.account_img_bill_unchecked);
            agreed = false;
        }
        updateCompleteButton();
    }

    private void onClearCodeClicked(View v) {
        codeInput.setText("");
    }

    /**
     * Dismisses the dialog and finishes, abandoning the pending code.
     */
    private Boolean onExitConfirmed(LegacyIOSDialog dialog, Integer which) {
        dialog.dismiss();
        finish();
        return Boolean.TRUE;
    }

    /**
     * Returns the token to the caller in the result intent before closing.
     */
    private void finishWithToken(String token) {
        Intent intent = new Intent();
        intent.putExtra(USER_TOKEN_KEY, token);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A state of 0 takes the same cancel() path as cancelling the real-name dialog, and shows no toast.
     * Every other state reports its success flag through complete(), with a toast only on failure.
     */
    private static void onFaceCertResult(FaceCertificationRequest request, FaceCertResult result) {
        if (result.getState() == 0) {
            request.cancel();
            return;
        }
        boolean success = result.isSuccess();
        if (!success) {
            ToastCompat.showShort2("实人认证失败(" + result.getResultStatus() + ")");
        }
        request.complete(success);
    }

    /**
     * Passes the request's URL and id to the face service. The result is observed with this
     * activity as lifecycle owner, so LiveData delivers it only while the activity is started,
     * then routes it to onFaceCertResult.
     */
    private void startFaceCertification(FaceCertificationRequest request) {
        CertificationConfig.INSTANCE.getFaceService()
                .certifyWithUrl(request.certifyUrl, request.certifyId, false)
                .observe(this, result -> onFaceCertResult(request, result));
    }

    /**
     * Runs the deferred certification action and returns FALSE to the dialog builder's listener.
     */
    private static Boolean onRealNameDialogConfirm(Runnable action, LegacyIOSDialog dialog, Integer which) {
        action.run();
        return Boolean.FALSE;
    }

    private static void onRealNameDialogCancel(FaceCertificationRequest request, DialogInterface dialogInterface) {
        request.cancel();
    }

    /**
     * A countdown that is non-null and non-zero means a code was sent recently, so the tap is
     * ignored without feedback. null or 0 lets it continue. The phone is then checked for
     * emptiness and format before the request. The button stays disabled until onSendCodeResult
     * re-enables it.
     */
    private void sendVerificationCode() {
        Integer seconds = accountViewModel.countdown.getValue();
        if (seconds != null && seconds != 0) {
            return;
        }

        String phone = mobileInput.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastCompat.showShort5(R.string.account_mobile_empty_toast);
            return;
        }
        if (!MobileUtils.isValidMobile(phone)) {
            ToastCompat.showShort2("手机号码不符合规则");
            return;
        }

        showLoading("发送中……");
        countdownButton.setEnabled(false);
        accountViewModel.sendSmsCode(phone, SmsTypeEnum.THREE_LOGIN_BIND_CODE).observe(this, this::onSendCodeResult);
    }

    /**
     * A null or false result shows no toast here. The button is re-enabled in every case, so the
     * user can retry.
     */
    private void onSendCodeResult(Boolean success) {
        hideLoading();
        if (success != null && success) {
            ToastCompat.showShort2("获取验证码成功");
        }
        countdownButton.setEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_bind_mobile;
    }

    /**
     * The dialog's answer is handled only by onAgreementDialogResult.
     */
    public void showAgreementDialog() {
        PrivacyRegisterDialog dialog = new PrivacyRegisterDialog(this);
        dialog.setCallback(this::onAgreementDialogResult);
        dialog.show();
    }

    /**
     * Only an agree answer changes state. A decline leaves both flags false, so the next tap on
     * the icon opens the dialog again.
     */
    private void onAgreementDialogResult(boolean agree) {
        if (agree) {
            binding.ivSelectAgree
                    .setImageResource(R.drawable.account_img_bill_checked);
            agreed = true;
            updateCompleteButton();
            agreementPrompted = true;
        }
    }

    /**
     * While the countdown runs, a dialog offers a wait button, which has no action, and an exit
     * button that goes through onExitConfirmed. Otherwise the screen finishes at once. The title
     * bar's back icon also arrives here through onBackClicked.
     */
    @Override
    public void onBackPressed() {
        Integer seconds = accountViewModel.countdown.getValue();
        if (seconds != null && seconds != 0) {
            new LegacyIOSDialog.Builder(this)
                    .setTitle("返回确认")
                    .setMessage("验证码可能有延迟,是否继续等待?")
                    .setNeutralButton("等待")
                    .setNegativeButton("不了", (dialog, which) ->
                            onExitConfirmed(dialog, which))
                    .show();
            return;
        }
        finish();
    }

    /**
     * Called once from onCreate after the views are assigned, because updateCountdownText writes
     * to countdownButton.
     */
    private void observeViewModels() {
        accountViewModel.countdown.observe(this, this::updateCountdownText);
        bindViewModel.certifyRequest.observe(this, this::onRealNameRequired);
    }

    /**
     * A null request is ignored. The cancel listener is set on the dialog returned by show(), so
     * cancelling it resolves the request through cancel().
     */
    private void onRealNameRequired(@Nullable FaceCertificationRequest request) {
        if (request == null) {
            return;
        }
        // Certification is deferred until the user presses the positive button.
        Runnable action = () -> startFaceCertification(request);
        new LegacyIOSDialog.Builder(this)
                .setTitle("提示")
                .setMessage("该手机号绑定的账户已实名，需确认是否本人操作")
                .setNegativeButton("取消")
                .setPositiveButton("去认证", (dialog, which) ->
                        onRealNameDialogConfirm(action, dialog, which))
                .setCanceledOnTouchOutside(false)
                .show()
                .setOnCancelListener(dialog -> onRealNameDialogCancel(request, dialog));
    }

    /**
     * Closes with RESULT_OK and no data, used by the SMS-login branch.
     */
    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Order matters: view models first, then views and listeners, then intent extras, then the
     * agreement section, which may set agreed. The observers follow, and the button state is
     * computed last.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountViewModel = ViewModelProvidersHelper.of(this).get(AccountVerifyViewModel.class);
        bindViewModel = ViewModelProvidersHelper.of(this).get(AccountViewModel.class);
        thirdPartyViewModel = ViewModelProvidersHelper.of(this).get(LoginViewModel.class);

        TextView title = findViewById(R.id.textView_title);
        title.setText("手机号绑定");

        ImageView back = findViewById(R.id.imageView_left);
        back.setOnClickListener(this::onBackClicked);

        mobileInput = findViewById(R.id.et_mobile);
        mobileInput.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // The send button follows only whether the number field is non-empty. A running
                // countdown is enforced inside sendVerificationCode, not here.
                countdownButton.setEnabled(s.length() > 0);
                updateCompleteButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                TextWatcherDefaults.dispatchBeforeTextChanged(this, s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextWatcherDefaults.dispatchTextChanged(this, s, start, before, count);
            }
        });

        codeInput = findViewById(R.id.et_code);
        codeInput.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear icon's space, so the layout does not
                // shift while typing.
                clearCodeIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                updateCompleteButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                TextWatcherDefaults.dispatchBeforeTextChanged(this, s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextWatcherDefaults.dispatchTextChanged(this, s, start, before, count);
            }
        });

        countdownButton = findViewById(R.id.btn_time);
        countdownButton.setOnClickListener(this::onSendCodeClicked);

        completeButton = findViewById(R.id.btn_complete);
        completeButton.setOnClickListener(this::onCompleteClicked);

        agreeCheckIcon = findViewById(R.id.iv_select_agree);
        agreeCheckIcon.setOnClickListener(this::onAgreeClicked);

        agreementText = findViewById(R.id.tv_user_agree);
        clearCodeIcon = findViewById(R.id.iv_clear_code);
        clearCodeIcon.setOnClickListener(this::onClearCodeClicked);

        // Missing extras leave the ids null and the type at -1.
        Intent intent = getIntent();
        if (intent != null) {
            openId = intent.getStringExtra(OPEN_ID_KEY);
            unionId = intent.getStringExtra(UNION_ID_KEY);
            bindingType = intent.getIntExtra(PLATFORM_BINDING_TYPE_KEY, -1);
        }

        // TextUtils.isEmpty treats null as empty, so an intent without either id also hides the
        // agreement row.
        if (TextUtils.isEmpty(openId) && TextUtils.isEmpty(unionId)) {
            agreeCheckIcon.setVisibility(View.GONE);
            agreementText.setVisibility(View.GONE);
            // No agreement to tick: binding the signed-in account's number needs none.
            agreed = true;
        } else {
            // The first span opens the user agreement through the agreement service, and the
            // second fetches the latest privacy policy.
            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    AgreementServiceDefaults.findAgreementService().observeUserAgreement();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(0xFF1890FF);
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan policySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    PrivacyUtils.INSTANCE.fetchLatestPolicy();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(0xFF1890FF);
                    ds.setUnderlineText(false);
                }
            };

            String agreementText1 = getString(R.string.account_bind_mobile);
            SpannableStringBuilder builder = new SpannableStringBuilder(agreementText1);
            // The spans cover fixed character ranges of the string resource, [6,10) and [11,15).
            // Editing or translating that text requires moving these offsets. A text shorter than
            // 15 characters makes setSpan throw IndexOutOfBoundsException.
            builder.setSpan(privacySpan, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(policySpan, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A fully transparent highlight, so tapping a link leaves no coloured background.
            agreementText.setHighlightColor(Color.parseColor("#00000000"));
            agreementText.setText(builder);
            // Without LinkMovementMethod the ClickableSpans would receive no clicks.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        observeViewModels();
        updateCompleteButton();
    }

    @Override
    public boolean F() {
        return false;
    }

}
