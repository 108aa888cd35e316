/*
 * Collects a bank card number and a mobile number to complete real-name verification for a name
 * and ID number passed in by the caller. Each edit to either field re-checks whether the submit
 * button should be enabled. A tap runs stricter checks before sending name, ID, card and phone to
 * CertificationViewModel3.verifyUser. The returned result is observed to report success or failure
 * to the configured event listener, and on success the screen finishes with RESULT_OK.
 */
package com.lanrelio.certification.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelio.certification.R;
import com.lanrelio.certification.databinding.UnionpayAuthBinding;
import com.lanrelio.certification.view.BandCardEditText;
import com.lanrelio.lib.android.certification.viewmodel.CertificationViewModel3;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.certification.facade.CertificationConfig;
import com.lanrelio.libs.android.certification.facade.CertificationResult;
import com.lanrelio.libs.android.support.utils.MobileUtils;

import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import valnetor.android.util.AppInfo;
import valnetor.android.util.toast.ToastUtil;

import org.jetbrains.annotations.Nullable;

public class UserAuthUnionPayActivity extends BaseActivity<UnionpayAuthBinding> {

    private static final String TAG = "UserAuthUnionPayActivit";

    private ImageView backButton;
    private TextView tvTitle, tvOcrTip;
    private Button submitButton;
    private EditText etRealName, etIdCard, etPhoneNum;


    /**
     * Set only from the intent extras "realname" and "idcard"; these values, not the text in the
     * edit fields, are what submitCertification sends.
     */
    private String realName;
    private String idCard;
    private String phoneNum;

    private BandCardEditText etBankNum;

    private boolean submitting = false;
    private CertificationViewModel3 viewModel;
    /**
     * Attached only to the phone field; the bank card field reports changes through its own
     * listener instead.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButtonState();
        }
    };
    private String authTypeName;

    private void updateSubmitButtonState() {
        // A loose pre-check on the raw text with spaces included: "6222 0000 0000 00" is 17
        // characters and enables the button, but onSubmitClick strips the spaces to 14 digits and
        // rejects it.
        boolean validated = etBankNum.getText().toString().length() > 15 && etPhoneNum.getText().toString().length() > 0;
        submitButton.setEnabled(validated);
        submitButton.setClickable(validated);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cf_activity_user_unionpay_auth;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        viewModel = ViewModelProvidersHelper.of(this).get(CertificationViewModel3.class);

        submitButton = findViewById(R.id.btn_submit);
        backButton = findViewById(R.id.imageView_left);
        etRealName = findViewById(R.id.et_realName);
        etIdCard = findViewById(R.id.et_idCard);
        tvTitle = findViewById(R.id.textView_title);
        tvTitle.setText("实名认证");
        etBankNum = findViewById(R.id.et_bank_num);
        etPhoneNum = findViewById(R.id.et_phone_num);
        tvOcrTip = findViewById(R.id.tv_ocr_tip);

        // AppInfo.getAppLabel supplies the app name that fills the %s of the privacy notice.
        binding.detailsText.setText(String.format("* 温馨提示:%s需要您的银行卡信息进行实名认证，并承诺对您的用户隐私予以保护，请放心使用。", AppInfo.getAppLabel()));

        // Stays disabled until updateSubmitButtonState sees enough input.
        submitButton.setEnabled(false);
        submitButton.setClickable(false);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            idCard = getIntent().getStringExtra("idcard");
            realName = getIntent().getStringExtra("realname");
            authTypeName = getIntent().getStringExtra("authTypeName");
        }
        if (idCard != null) {
            etIdCard.setText(idCard);
        }
        if (realName != null) {
            etRealName.setText(realName);
        }
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this::onBackClick);
        etBankNum.setBankCardListener(this::onBankCardChanged);
        etPhoneNum.addTextChangedListener(textWatcher);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onBankCardChanged() {
        updateSubmitButtonState();
    }

    private void onSubmitClick(View v) {
        phoneNum = etPhoneNum.getText().toString();
        // Requires both the utility check and exactly 11 characters, so input with spaces or a
        // country prefix is rejected with a toast.
        if (!MobileUtils.isValidMobile(phoneNum) || etPhoneNum.getText().toString().length() != 11) {
            ToastUtil.showShort("手机号格式错误");
        } else {
            String bankNum = etBankNum.getText().toString();
            // Spaces are removed before counting, so "6222 0000 0000 0000" becomes 16 digits and
            // passes; empty text stays empty and fails the length check.
            bankNum = !TextUtils.isEmpty(bankNum) ? bankNum.replace(" ", "") : bankNum;
            if (bankNum.length() < 16) {
                ToastUtil.showShort("银行卡号不符合规则");
            } else {
                submitCertification();
            }
        }
    }

    private void onCertificationResult(Boolean aBoolean) {
        // Loading is hidden and the button restored on every result, so after a failure the user
        // can edit and submit again.
        hideLoading();
        submitButton.setClickable(true);
        submitButton.setEnabled(true);

        // A null result is treated the same as false.
        if (aBoolean != null && aBoolean) {
            // authTypeName comes from the intent extra and is null if the caller did not supply
            // it.
            CertificationConfig.INSTANCE.getEventListener().onCertificationResult(new CertificationResult(true, authTypeName));

            CertificationConfig.INSTANCE.getEventListener().onEvent("实名成功");
            setResult(RESULT_OK);
            finish();
        } else {
            CertificationConfig.INSTANCE.getEventListener().onCertificationResult(new CertificationResult(false, authTypeName));
        }
    }

    private void submitCertification() {
        showLoading("提交认证信息中...");

        phoneNum = etPhoneNum.getText().toString();
        String bankNum = etBankNum.getText().toString();
        // The card number is read and stripped again here instead of reusing the value checked in
        // onSubmitClick, so both places must normalise it the same way.
        bankNum = !TextUtils.isEmpty(bankNum) ? bankNum.replace(" ", "") : bankNum;
        // Each call observes the newly returned result with this activity as lifecycle owner; the
        // outcome arrives in onCertificationResult.
        viewModel.verifyUser(realName, idCard, bankNum, phoneNum).observe(this, this::onCertificationResult);
    }
}
