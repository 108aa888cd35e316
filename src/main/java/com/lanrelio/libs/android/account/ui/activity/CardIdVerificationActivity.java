/*
 * Asks the user to type the last four characters of their ID card and compares them with the
 * cardId extra. A match finishes with RESULT_OK. The phone extra is masked and shown in the prompt
 * text.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import valnetor.android.util.defaultinterface.TextWatcherListener;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.ActivityCardIdVerBinding;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CardIdVerificationActivity extends BaseActivity<ActivityCardIdVerBinding> {

    /**
     * Compared directly with the typed four characters, so a match is only possible when this
     * holds exactly those four characters.
     */
    private String cardId = "";
    private String phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_cardid_ver;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Enables the button once more than three characters are typed. It is not disabled again
        // when the text gets shorter; verifyCardIdTail rejects any length other than four.
        binding.editText.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(@NotNull Editable s) {
                if (s.toString().length()>3){
                    binding.button.setClickable(true);
                    binding.button.setEnabled(true);
                }
            }
        });
        binding.button.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindData();
    }

    protected void bindData() {
        if(getIntent()!=null) {
            cardId = getIntent().getStringExtra("cardId");
            phone = getIntent().getStringExtra("phone");
        }
        // The button starts disabled until the watcher sees enough input.
        binding.button.setClickable(false);
        binding.button.setEnabled(false);
        // Only an 11-character phone is masked: the first three and last four characters are kept.
        // For example, "12345678901" becomes "123****8901". Any other length is shown as it is.
        if (!TextUtils.isEmpty(phone)&&phone.length() == 11) {
            // 只有手机号是11位才分散星号
            String start = phone.substring(0, 3);
            String end = phone.substring(7, phone.length());
            phone=start+"****"+end;
        }
        binding.textView.setText("账号"+phone + "为了您的账户安全请输入身份证后四位进行身份验证");
    }

    private void onConfirmClicked(View view) {
        String cardIdTail=binding.editText.getText().toString();
        verifyCardIdTail(cardIdTail);
    }

    private void verifyCardIdTail(String cardIdTail) {
        if(TextUtils.isEmpty(cardIdTail)){
            ToastCompat.showShort2("请输入身份证号");
            return;
        }
        if(cardIdTail.length()!=4){
            ToastCompat.showShort2("请输入身份证号后4位");
            return;
        }
        if(!cardId.equals(cardIdTail)){
            ToastCompat.showShort2("输入的身份证号后4位不正确");
            return;
        }
        if(cardId.equals(cardIdTail)){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
