/*
 * A closing screen whose confirm button and back icon both just finish it. The result is set to
 * RESULT_OK up front, so the caller receives it however the screen closes.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.FindPwdByPersonResultBinding;
import com.lanrelio.libs.android.base.ui.BaseActivity;

import org.jetbrains.annotations.Nullable;

public final class FindPwdByPersonResultActivity extends BaseActivity<FindPwdByPersonResultBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_findpwd_byperson_result;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView_title = findViewById(R.id.textView_title);
        textView_title.setText("找回密码");
        Button btn_confirm = findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this::onConfirmClick);
        ImageView imageView_left = findViewById(R.id.imageView_left);
        imageView_left.setOnClickListener(this::onBackClick);

        // Set here rather than in the click handlers, so system back, which finishes without
        // changing the result, also reports RESULT_OK.
        setResult(RESULT_OK);
    }

    private void onConfirmClick(View v) {
        finish();
    }

    private void onBackClick(View v) {
        finish();
    }
}
