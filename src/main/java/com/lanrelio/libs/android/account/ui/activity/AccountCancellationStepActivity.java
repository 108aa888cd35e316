/*
 * Collects the verification input for the type passed in EXTRA_TYPE, plus a cancellation reason,
 * and submits them through AccountViewModel2. Type 1 shows the masked phone, an SMS code field and
 * a send button. Type 2 shows an image captcha field and fetches the first captcha at once. Type 0
 * shows neither, and a missing type closes the screen. Reason descriptions load from
 * FindPwdViewModel into a single-column picker. Picking the entry equal to "其他" reveals a
 * free-text box that must hold at least 10 characters. A successful submit opens the result screen
 * for a result, and its RESULT_OK is passed back up so the earlier screen closes too.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.alipay.deviceid.module.support.KeyboardUtilsKt;
import com.alipay.deviceid.module.support.LoginUser;
import com.alipay.deviceid.module.support.ImageCaptcha;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanrelio.libs.android.account.repository.apiservice.bean.ReasonMeta;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.AccountCancellationStepBinding;
import com.lanrelio.libs.android.account.viewmodel.AccountVerifyViewModel;
import com.lanrelio.libs.android.account.viewmodel.AccountViewModel2;
import com.lanrelio.libs.android.account.viewmodel.FindPwdViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import valnetor.android.theme.smyapptheme.WindowInsetsKt;
import valnetor.android.util.defaultinterface.TextWatcherListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 注销账号验证与提交页
 */
public final class AccountCancellationStepActivity extends BaseActivity<AccountCancellationStepBinding> {
    /**
     * Request code for the result screen. onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CODE_RESULT = 0x36;
    /**
     * Key shared with AccountCancellationActivity, which writes 0, 1 or 2 under it.
     */
    public static final String EXTRA_TYPE = "type";

    /**
     * -1 is also the getIntExtra default, so it means no type was supplied, and initData then
     * finishes the screen.
     */
    private int cancelType = -1;
    private AccountVerifyViewModel cancelViewModel;
    private AccountViewModel2 accountViewModel;
    private FindPwdViewModel reasonViewModel;

    /**
     * Descriptions from onReasonsLoaded, in server order. The picker shows this list, and its
     * first-column index is used to look the choice back up here.
     */
    private ArrayList<String> reasons = new ArrayList<>();
    private OptionsPickerView<String> reasonPicker;
    /**
     * True only while the picked reason is "其他". submitCancel then takes the text box instead of
     * selectedReason and checks its length.
     */
    private boolean isOtherReason = false;
    private String selectedReason = "";

    /**
     * 判断提交按钮是否能点击
     */
    private void updateSubmitButton() {
        // Each flag is true when its field is visible and still empty, and any true flag disables
        // the button, so hidden fields never block submission. Example: with only yzmValue visible
        // and holding "ab", all three flags are false and the button is enabled. Clearing that
        // field makes nextEnabled2 true and disables it.
        boolean nextEnabled1 = binding.tvYzmValue.getVisibility() == View.VISIBLE && binding.tvYzmValue.length() <= 0;
        boolean nextEnabled2 = binding.yzmValue.getVisibility() == View.VISIBLE && binding.yzmValue.length() <= 0;
        boolean nextEnabled3 = binding.insValue.getVisibility() == View.VISIBLE && binding.insValue.length() <= 0;


        if (!nextEnabled1 && !nextEnabled2 && !nextEnabled3) {
            binding.btnNext.setEnabled(true);
        } else {
            binding.btnNext.setEnabled(false);
        }
    }

    private void requestSmsCheckCode() {
        // Both captcha views are disabled so that repeated taps cannot start overlapping fetches.
        // onCheckCodeRequestFinished enables them again whatever the outcome.
        binding.tvYzmCode.setEnabled(false);
        binding.ivYzmCode.setEnabled(false);
        // The LiveData returned here only marks the end of the request. The captcha image itself
        // is updated by onImageCaptchaLoaded through the captchaData observer.
        this.accountViewModel.fetchCaptcha().observe(this, this::onCheckCodeRequestFinished);
    }

    private void observeReasons() {
        this.reasonViewModel.loadReasons().observe(this, this::onReasonsLoaded);
    }

    private void showReasonPicker() {
        // A new picker is built on each reason-row click, so it always uses the latest reasons
        // list. The chosen position arrives in onReasonSelected.
        this.reasonPicker = new OptionsPickerBuilder(this, this::onReasonSelected)
                .setTitleText("")
                .setContentTextSize(21)
                .setDividerColor(0xFFE5E5E5).setBgColor(0xFFFFFFFF)
                .setCancelColor(0xFF0E81F3)
                .setSubmitColor(0xFF0E81F3)
                .setTitleBgColor(0xFFFFFFFF)
                .setTextColorCenter(0xFF333333)
                .setOutSideCancelable(true)
                .isDialog(false)
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int time1, int time2, int time3) {
                    }
                })
                .setDecorView((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // Only one list is given, so the picker has a single column and only index1 in
        // onReasonSelected is meaningful.
        this.reasonPicker.setPicker(reasons);
        this.reasonPicker.show();
    }

    private void onCheckCodeRequestFinished(Boolean aBoolean) {
        binding.tvYzmCode.setEnabled(true);
        binding.ivYzmCode.setEnabled(true);
    }

    private void onReasonsLoaded(List<ReasonMeta> metas) {
        // A null or empty emission keeps the previously loaded reasons rather than wiping them.
        if (metas == null) {
            return;
        }
        if (metas.size() <= 0) {
            return;
        }
        // The list is cleared before refilling, so a repeated emission replaces entries instead of
        // duplicating them.
        reasons.clear();
        for (int i = 0; i < metas.size(); i++) {
            ReasonMeta meta = metas.get(i);
            reasons.add(meta.getDescription());
        }
    }

    // click

    private void onSendCodeClick(View v) {
        sendSmsCode();
    }

    private void onSmsCodeClick(View v) {
        requestSmsCheckCode();
    }

    private void onImageCodeClick(View v) {
        requestSmsCheckCode();
    }

    private void onSubmitClick(View v) {
        submitCancel();
    }

    private void onReasonClick(View v) {
        // The keyboard is hidden first so it does not cover the picker. Until some reasons have
        // loaded, the click does nothing.
        KeyboardUtilsKt.hideSoftInput(this);
        if (reasons.size() > 0) {
            showReasonPicker();
        }
    }

    private void onReasonSelected(int index1, int index2, int index3, View v) {
        // This bounds check keeps a stale picker index from reading past a list that has since
        // been replaced.
        if (reasons.size() > index1) {
            selectedReason = reasons.get(index1);
            if ("其他".equals(selectedReason)) {
                isOtherReason = true;
                // The box is cleared each time "其他" is picked, so the user writes a fresh
                // explanation.
                binding.insValue.setText("");
            } else {
                isOtherReason = false;
            }
            binding.tvSelectType.setText(selectedReason);
            binding.tvSelectType.setTextColor(Color.BLACK);

            // For "其他" this sets the button state directly, overriding updateSubmitButton until the
            // next text change.
            updateOtherReasonVisibility();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    // 图形验证码回调
    private void onImageCaptchaLoaded(@Nullable ImageCaptcha validateCode) {
        // A null captcha means the fetch failed. The image is then swapped for the text view with
        // a retry label, and both views call requestSmsCheckCode when tapped.
        if (validateCode != null) {
            // 验证码
            binding.tvYzmCode.setVisibility(View.GONE);
            binding.ivYzmCode.setVisibility(View.VISIBLE);
            binding.ivYzmCode.setImageBitmap(validateCode.image);
        } else {// 加载失败
            binding.ivYzmCode.setVisibility(View.GONE);
            binding.tvYzmCode.setText("重新获取");
            binding.tvYzmCode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null value shows the initial label and 0 shows the resend string resource. Any other value
     * is shown as seconds left, for example 45 becomes "45s".
     */
    private void onCountdownChanged(Integer remain) {
        if (remain == null) {
            binding.sendCode.setText("获取验证码");
        } else {
            if (remain == 0) {
                binding.sendCode.setText(R.string.account_check_code_again);
            } else {
                String countDown = remain + "s";
                binding.sendCode.setText(countDown);
            }
        }
    }

    /**
     * Same inset handling as the first cancellation screen, but the bottom padding goes on the
     * scrolling content nsvContent.
     */
    private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets sys = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        binding.nsvContent.setPadding(0, 0, 0, sys.bottom);
        return ViewCompat.onApplyWindowInsets(v, insets);
    }

    // ------- implements

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_account_cancellation_step;
    }

    @Override
    protected int getToolbarId() {
        return -1;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        this.cancelViewModel = ViewModelProvidersHelper.of(this).get(AccountVerifyViewModel.class);
        this.accountViewModel = ViewModelProvidersHelper.of(this).get(AccountViewModel2.class);
        // Three view models are obtained. cancelViewModel supplies the SMS send and countdown,
        // accountViewModel supplies the user, captcha and submit calls, and reasonViewModel only
        // loads reasons.
        this.reasonViewModel = ViewModelProvidersHelper.of(this).get(FindPwdViewModel.class);

        // 绑定数据
        observeViewModels();

        Intent intent = getIntent();
        // A missing extra yields -1, which reaches the finish branch below.
        cancelType = intent.getIntExtra(EXTRA_TYPE, -1);
        if (cancelType != -1) {
            switch (cancelType) {
                // Type 0 reveals no code rows, so submitCancel sends only the reason text.
                case 0:
                    break;
                case 1:// 短信验证码
                    binding.rlPhone.setVisibility(View.VISIBLE);
                    binding.viewLine2.setVisibility(View.VISIBLE);

                    binding.rlSmsCode.setVisibility(View.VISIBLE);
                    binding.viewLine3.setVisibility(View.VISIBLE);
                    binding.tvPhone.setVisibility(View.VISIBLE);
                    binding.tvPhoneValue.setVisibility(View.VISIBLE);
                    binding.tvYzmValue.setVisibility(View.VISIBLE);
                    binding.sendCode.setVisibility(View.VISIBLE);
                    break;
                case 2:// 图形验证码
                    binding.rlPicCode.setVisibility(View.VISIBLE);
                    binding.viewLine5.setVisibility(View.VISIBLE);
                    binding.yzmValue.setVisibility(View.VISIBLE);
                    binding.ivYzmCode.setVisibility(View.VISIBLE);

                    // For type 2 a captcha is fetched right away, so an image is ready without a
                    // tap.
                    requestSmsCheckCode();
                    break;
            }
        } else {
            // finish() does not end this method, so showUserInfo, updateSubmitButton and
            // observeReasons still run below.
            finish();
        }

        showUserInfo();
        // Sets the first button state from the visibility chosen by the switch above. For example,
        // type 2 starts disabled because yzmValue is visible and empty.
        updateSubmitButton();
        observeReasons();
    }

    @Override
    protected void initListener() {
        binding.sendCode.setOnClickListener(this::onSendCodeClick);
        binding.tvYzmCode.setOnClickListener(this::onSmsCodeClick);
        binding.ivYzmCode.setOnClickListener(this::onImageCodeClick);
        binding.btnNext.setOnClickListener(this::onSubmitClick);
        binding.tvYzmValue.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }
        });
        binding.yzmValue.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }
        });
        binding.insValue.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 200, for example 12 characters
                // display as "12/200". The 10-character minimum is checked only in submitCancel.
                String text = s.length() + "/" + 200;
                binding.tvLenght.setText(text);
                updateSubmitButton();
            }
        });
        binding.rlOther.setOnClickListener(this::onReasonClick);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result screen returns RESULT_OK both after a successful revoke and on back. Passing
        // it on makes AccountCancellationActivity finish as well.
        if (requestCode == REQUEST_CODE_RESULT) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected boolean shouldHandleTouch() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        WindowInsetsKt.setAppearanceLightSystemBars(
                getWindow(),
                binding.getRoot(),
                true
        );

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyWindowInsets);
    }

    // ------ private

    private void sendSmsCode() {
        // A new code is sent only when no countdown is running, that is, when the value is null or
        // 0. Taps while it counts down are ignored.
        Integer remain = this.cancelViewModel.countdown.getValue();
        if (remain == null || remain == 0) {
            showLoading("发送中……");
            this.binding.sendCode.setEnabled(false);
            // The send button stays disabled until onSendCodeResult, which also removes the
            // loading indicator.
            this.cancelViewModel.sendSmsCodeLegacy().observe(this, this::onSendCodeResult);
        }
    }

    private void onSendCodeResult(Boolean aBoolean) {
        hideLoading();
        this.binding.sendCode.setEnabled(true);
        // The button colour is reset after every attempt, successful or not. Only a true result
        // shows the success toast.
        this.binding.sendCode.setTextColor(getResources().getColor(R.color.account_btn_click));
        if (aBoolean != null) {
            if (aBoolean) {
                ToastCompat.showShort2("获取验证码成功");
            }
        }
    }

    private void onCancelResult(Boolean result) {
        hideLoading();
        if (result != null) {
            if (result) {
                // Only a true result moves on. null or false just removes the loading indicator
                // and leaves the form for another try.
                Intent intent = new Intent(this, AccountCancellationResultActivity.class);
                startActivityForResult(intent, REQUEST_CODE_RESULT);
            }
        }
    }

    /**
     * For "其他", the box has just been cleared, so submit starts disabled. For other reasons it
     * follows the code fields.
     */
    private void updateOtherReasonVisibility() {
        if (isOtherReason) {
            binding.viewLine4.setVisibility(View.VISIBLE);
            binding.insValue.setVisibility(View.VISIBLE);
            binding.tvLenght.setVisibility(View.VISIBLE);
            binding.btnNext.setEnabled(false);
        } else {
            binding.viewLine4.setVisibility(View.GONE);
            binding.insValue.setVisibility(View.GONE);
            binding.tvLenght.setVisibility(View.GONE);
            updateSubmitButton();
        }
    }

    private void showUserInfo() {
        // With no current user, neither the nickname nor the phone is filled in.
        LoginUser user = this.accountViewModel.getCurrentUser().getValue();
        if (user == null) {
            return;
        }
        this.binding.tvNameValue.setText(user.nickname);

        if (cancelType == 1) {// 短信验证码方式验证
            String phone = user.mobile;
            // Only an 11-character number is masked, keeping the first 3 and last 4 characters.
            // For example, 12345678901 becomes 123****8901. Numbers of any other length are shown
            // unchanged.
            if (phone != null && phone.length() == 11) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7);
            }
            binding.tvPhoneValue.setText(phone);
        }
    }

    private void observeViewModels() {
        // 倒计时状态
        this.cancelViewModel.countdown.observe(this, this::onCountdownChanged);

        // 图形验证码
        this.accountViewModel.captchaData.observe(this, this::onImageCaptchaLoaded);
    }

    private void submitCancel() {
        Editable reason = binding.insValue.getText();
        String reasonText = selectedReason;
        // For "其他" the typed text replaces selectedReason and must be non-empty and at least 10
        // characters long. For example, a 9-character note is rejected with a toast and nothing is
        // sent.
        if (this.isOtherReason) {
            reasonText = binding.insValue.getText().toString();
            if (TextUtils.isEmpty(reasonText)) {
                ToastCompat.showShort2("请输入您注销账号的说明");
                return;
            }
            if (reasonText.length() < 10) {
                ToastCompat.showShort2("请输入10-200字以内的注销说明");
                return;
            }
        }
        // 根据不同类型执行不同的 viewmodel 方法
        switch (cancelType) {
            // Type 0 comes from the face-verified path, so only the reason text is submitted.
            case 0:
                showLoading("");
                this.accountViewModel.submitRemarks(reasonText)
                        .observe(this, this::onCancelResult);
                break;
            case 1:
                // The loading indicator is shown before the code is checked, so the empty-code
                // branch must hide it again before returning.
                showLoading("");
                Editable code1 = binding.tvYzmValue.getText();
                String smsCode = null;
                if (code1 != null) {
                    // The code is trimmed, so a whitespace-only entry counts as empty. For
                    // example, "  " leaves smsCode null and shows the toast.
                    String code2 = code1.toString().trim();
                    if (!code2.isEmpty()) {
                        smsCode = code2;
                    }
                }
                if (smsCode == null) {
                    ToastCompat.showShort2("请输入验证码");
                    hideLoading();
                    return;
                }
                this.accountViewModel.submitWithSmsCode(reasonText, smsCode)
                        .observe(this, this::onCancelResult);
                break;
            case 2:
                showLoading("");

                // Same handling as the SMS branch, but it reads the image-captcha field and calls
                // submitWithImageCode.
                Editable code3 = binding.yzmValue.getText();
                String imageCode = null;
                if (code3 != null) {
                    String code4 = code3.toString().trim();
                    if (!code4.isEmpty()) {
                        imageCode = code4;
                    }
                }

                if (imageCode == null) {
                    ToastCompat.showShort2("请输入图形验证码");
                    hideLoading();
                    return;
                }

                this.accountViewModel.submitWithImageCode(reasonText, imageCode)
                        .observe(this, this::onCancelResult);
                break;
        }
    }
}
