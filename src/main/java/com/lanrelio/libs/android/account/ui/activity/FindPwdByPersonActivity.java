/*
 * Asks for a phone number and checks that it is non-empty and passes MobileUtils.isValidMobile. It
 * then opens ApplyInfoActivity with that number as "tempMobile", along with the account number
 * from this screen's own "mobile" extra. onApplyResult is the callback given to
 * ActivityResultObservable.start. When ApplyInfoActivity returns RESULT_OK, this screen also
 * finishes with RESULT_OK; any other result leaves it open.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.deviceid.module.support.ActivityResultData;
import com.alipay.deviceid.module.support.LegacyContract;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.FindPwdByPersonBaseBinding;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.activity.ActivityResultObservable;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;
import com.lanrelio.libs.android.support.utils.MobileUtils;

import org.jetbrains.annotations.Nullable;

public final class FindPwdByPersonActivity extends BaseActivity<FindPwdByPersonBaseBinding> {

    /**
     * Account number from the "mobile" extra, forwarded unchanged and null if the extra is absent.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_findpwd_byperson;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView_left = findViewById(R.id.imageView_left);
        imageView_left.setOnClickListener(this::onBackClick);

        TextView textView_title = findViewById(R.id.textView_title);
        textView_title.setText("找回密码");

        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
        }

        // The clear icon becomes INVISIBLE rather than GONE when the field is empty, so it keeps
        // its space in the layout.
        binding.etMobile.addTextChangedListener((LegacyContract) s -> binding.ivClearMobile.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE));

        binding.ivClearMobile.setOnClickListener(this::clearMobileInput);

        binding.btnNext.setOnClickListener(this::onNextClick);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void clearMobileInput(View v) {
        binding.etMobile.setText("");
    }

    private void onNextClick(View v) {
        goToApplyInfo();
    }

    private void onApplyResult(ActivityResultData result) {
        // Only RESULT_OK is passed on; a cancel or any other code leaves the user here to edit the
        // number.
        if (result.resultCode == RESULT_OK) {
            finishWithSuccess();
        }
    }

    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    private void goToApplyInfo() {
        // Trimmed before both checks, so surrounding spaces are neither rejected nor forwarded.
        String tempMobile = binding.etMobile.getText().toString().trim();
        if (tempMobile.isEmpty()) {
            ToastCompat.showShort2("请输入手机号码！");
            return;
        }

        if (!MobileUtils.isValidMobile(tempMobile)) {
            ToastCompat.showShort2("手机号码不符合规则");
            return;
        }

        Intent intent = new Intent(this, ApplyInfoActivity.class);
        intent.putExtra("tempMobile", tempMobile);
        intent.putExtra("mobile", mobile);
        ActivityResultObservable.start(this, intent, this::onApplyResult);
    }
}
