/*
 * Verifies the current phone number before it is changed, either with an SMS code or, for accounts
 * whose verification has passed, with face verification. The host activity receives the outcome
 * through Listener. onAttach requires the host to implement Listener. onCreate gets three view
 * models, and onViewCreated finds the views, wires their handlers, shows the masked phone and the
 * tip text, and starts watching the countdown. A code can be sent only while the countdown is null
 * or zero, and a correct code leads to onCodeVerified. The tip's clickable span checks the
 * verification state and starts face verification, which leads to onRealNameChecked(true) on
 * success.
 */
package com.lanrelio.libs.android.account.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrelio.libs.android.account.facade.AccountService;
import com.lanrelio.libs.android.account.facade.VerificationState;
import com.lanrelio.libs.android.account.repository.apiservice.bean.SmsTypeEnum;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.MobileUpdateCurBinding;
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel;
import com.lanrelio.libs.android.account.viewmodel.AccountViewModel2;
import com.lanrelio.libs.android.account.viewmodel.LoginViewModel;
import com.lanrelio.libs.android.base.ui.BaseFragment;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import valnetor.android.theme.smyapptheme.WindowInsetsKt;
import valnetor.android.util.defaultinterface.TextWatcherDefaults;
import valnetor.android.util.defaultinterface.TextWatcherListener;

import org.jetbrains.annotations.NotNull;

/**
 * 修改手机号验证
 */
public final class MobileUpdateFragment extends BaseFragment<MobileUpdateCurBinding> {
    /**
     * The listener is set in onAttach and cleared in onDetach.
     */
    private Listener listener;

    /**
     * Scoped to this fragment; it sends codes and holds the countdown shown on the send button.
     */
    private AccountVerifyViewModel codeViewModel;
    private LoginViewModel accountViewModel;
    private AccountViewModel2 bindViewModel;

    //View
    private EditText etMobilePhone;
    /**
     * These view fields are assigned in onViewCreated and are valid only while the view exists.
     */
    private EditText etMobileCode;
    private TextView tvContent;
    private ImageView ivCodeDelete;
    private Button btnNext;

    public static MobileUpdateFragment newInstance() {
        return new MobileUpdateFragment();
    }

    private void observeCountdown() {
        // Using the view lifecycle owner removes the observer when the view is destroyed and adds
        // it again when the view is recreated.
        codeViewModel.countdown.observe(this.getViewLifecycleOwner(), this::onCountdownChanged);
    }

    /**
     * There are three states: null shows the initial prompt, 0 shows the resend string, and any
     * other value shows seconds, for example 45 gives "45s".
     */
    private void onCountdownChanged(Integer countdown) {
        if (countdown == null) {
            binding.messageText.setText("获取验证码");
        } else if (countdown == 0) {
            binding.messageText.setText(R.string.account_check_code_again);
        } else {
            binding.messageText.setText(countdown + "s");
        }
    }

    private void sendCode() {
        Integer countdown = codeViewModel.countdown.getValue();
        // Taps are ignored while a countdown is running; for example, a value of 30 does nothing.
        if (countdown == null || countdown == 0) {
            showLoading("发送中……");
            // The button stays disabled until onSendCodeResult enables it again, so a second
            // request cannot start while the first is pending.
            binding.messageText.setEnabled(false);
            codeViewModel.sendSmsCode("", SmsTypeEnum.UPDATE_PHONE).observe(this.getViewLifecycleOwner(), this::onSendCodeResult);
        }
    }

    private void onSendCodeResult(Boolean success) {
        hideLoading();
        binding.messageText.setEnabled(true);
        // A null or false result only re-enables the button; a toast is shown only on success.
        if (success != null && success) {
            ToastCompat.showShort2("获取验证码成功");
        }
    }

    private void verifyCode() {
        // This checks the raw length, so input that is only spaces passes here and is sent as an
        // empty string after trim.
        if (etMobileCode.length() == 0) {
            ToastCompat.showShort2("请输入验证码");
            return;
        }

        //执行验证
        showLoading("");
        // The code goes to the activity-scoped LoginViewModel, not to the fragment's
        // codeViewModel.
        accountViewModel.sendSmsCode(etMobileCode.getText().toString().trim()).observe(this.getViewLifecycleOwner(), this::onVerifyResult);
    }

    private void onVerifyResult(Boolean isSuccess) {
        hideLoading();
        // Only a true result moves the flow on; on false, the loading indicator is hidden and the
        // screen stays as it is.
        if (isSuccess) {
            listener.onCodeVerified();
        }
    }

    private void onClearCodeClick(View view) {
        etMobileCode.setText("");
    }

    private void onSendCodeClick(View view) {
        sendCode();
    }

    private void onNextClick(View view) {
        verifyCode();
    }

    private void onCodeFocusChanged(View view, boolean hasFocus) {
        // The clear icon shows only when the field has focus and holds text; afterTextChanged
        // applies the same rule.
        ivCodeDelete.setVisibility(hasFocus && etMobileCode.length() > 0 ? View.VISIBLE : View.GONE);
    }

    // 返回事件

    private void onBackClick(View view) {
        requireActivity().onBackPressed();
    }

    private void onRealNameResult(Boolean isRealName) {
        hideLoading();
        // Only a true result is reported; null or false just hides the loading indicator.
        if (isRealName != null && isRealName) {
            listener.onRealNameChecked(true);
        }
    }


    private void checkRealName() {
        showLoading("");
        // Unlike the other observers, this one uses the fragment itself as owner instead of the
        // view lifecycle owner.
        bindViewModel.startFaceVerify().observe(this, this::onRealNameResult);
    }

    private void updateNextButton() {
        // Both fields must be non-blank after trim; the phone field is usually filled with the
        // masked number, so the code field decides in practice.
        if (etMobilePhone.getText().toString().trim().length() > 0 && etMobileCode.getText().toString().trim().length() > 0) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * 提示文本
     */
    private CharSequence buildTipText() {
        ClickableSpan clickableLink = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The underline is removed, and the ForegroundColorSpan below gives the link its
                // colour.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Each tap adds another observer to the returned LiveData, tied to the view
                // lifecycle.
                AccountService.locate().observeVerification().observe(MobileUpdateFragment.this.getViewLifecycleOwner(), profile -> {
                    if (profile != null) {
                        // Only the Passed state starts face verification; other states show a
                        // toast, and a null profile is ignored.
                        if (profile.verificationState instanceof VerificationState.Passed) {
                            checkRealName();
                        } else {
                            //未实名登记
                            ToastCompat.showLong2("您还不是实名用户，请先进行实名认证");
                        }
                    }
                });
            }
        };

        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append("若原手机无法接收短信验证码，可通过以下方式修改：\n1、联系客服，我们核验身份后为您更改；\n2、账号为实名账号的用户可通过点击此处 人脸识别 验证后修改。");

        // The offsets index into the literal above, and 65 to 69 (end exclusive) covers the
        // four-character link phrase; they must be recounted if the sentence is edited.
        content.setSpan(clickableLink, 65, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorLink = new ForegroundColorSpan(Color.parseColor("#1890FF"));
        content.setSpan(colorLink, 65, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_fragment_mobile_update_cur;
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement Listener fails at once with
        // IllegalArgumentException.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        } else {
            throw new IllegalArgumentException(context.getClass().getName() + " 忘记实现 " + Listener.class.getName() + " 了吧");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeViewModel = ViewModelProvidersHelper.of(this).get(AccountVerifyViewModel.class);
        // Scoped to the activity, so it is shared with the host; it supplies the masked phone and
        // verifies the code.
        accountViewModel = ViewModelProvidersHelper.of(requireActivity()).get(LoginViewModel.class);
        // The code and face-verification view models are scoped to this fragment and live only as
        // long as it does.
        bindViewModel = ViewModelProvidersHelper.of(this).get(AccountViewModel2.class);
    }

    @Override
    public void onDetach() {
        // Clearing the listener drops the reference to the activity after detach.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = requireActivity().getWindow();
        WindowInsetsKt.setAppearanceLightSystemBars(window, view, true);
        //返回退出事件监听
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);

        //验证码输入框事件监听
        etMobileCode = view.findViewById(R.id.et_mobile_code);
        etMobileCode.setOnFocusChangeListener(this::onCodeFocusChanged);
        // ivCodeDelete is assigned just below; the watcher needs it, so that assignment must stay
        // before any code that sets text on this field.
        etMobileCode.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(@NotNull Editable editable) {
                ivCodeDelete.setVisibility(etMobileCode.hasFocus() && etMobileCode.length() > 0 ? View.VISIBLE : View.GONE);
                // The next button's state is recomputed after every edit.
                updateNextButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The unused watcher callbacks are passed to the shared default helpers.
                TextWatcherDefaults.dispatchBeforeTextChanged(this, s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextWatcherDefaults.dispatchTextChanged(this, s, start, before, count);
            }
        });
        //清空验证码按钮
        ivCodeDelete = view.findViewById(R.id.iv_code_delete);
        // The icon starts INVISIBLE; the focus and text handlers then switch it between VISIBLE
        // and GONE.
        ivCodeDelete.setVisibility(View.INVISIBLE);
        ivCodeDelete.setOnClickListener(this::onClearCodeClick);
        //发送验证码按钮
        binding.messageText.setOnClickListener(this::onSendCodeClick);
        //下一步按钮
        btnNext = view.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this::onNextClick);
        tvContent = view.findViewById(R.id.tv_content);
        etMobilePhone = view.findViewById(R.id.et_mobile_phone);
        String maskPhone = accountViewModel.getMaskedPhone();
        // When no masked number is available, the host is told through onPhoneEmpty and the phone
        // field stays editable.
        if (maskPhone != null) {
            etMobilePhone.setText(maskPhone);
            etMobilePhone.setEnabled(false);
        } else {
            listener.onPhoneEmpty();
        }
        tvContent.setText(buildTipText());
        // LinkMovementMethod is needed for the tip's ClickableSpan to receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The next button starts disabled because the code field is still empty.
        updateNextButton();
        // The countdown is observed last, after the views are set up; its current value is shown
        // as soon as the view lifecycle is active.
        observeCountdown();
    }


    public interface Listener {
        /**
         * 当前手机号为空
         */
        void onPhoneEmpty();

        /**
         * 当验证码验证成功了
         */
        void onCodeVerified();

        /**
         * 是否实名认证通过
         *
         * @param isRealNamePassed 是否实名认证通过
         */
        void onRealNameChecked(@NonNull boolean isRealNamePassed);
    }
}
