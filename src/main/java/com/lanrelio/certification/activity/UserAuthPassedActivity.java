/*
 * Shows a read-only confirmation that real-name verification has passed, with the name and ID
 * number taken from the launching intent's extras "realName" and "idCard". Views are looked up by
 * id rather than through the binding, and the back button only closes the screen.
 */
package com.lanrelio.certification.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelio.certification.R;
import com.lanrelio.certification.databinding.UserAuthPassedBinding;
import com.lanrelio.libs.android.base.ui.BaseActivity;

import org.jetbrains.annotations.Nullable;

public class UserAuthPassedActivity extends BaseActivity<UserAuthPassedBinding> {

    private String realName;
    private String idCard;

    private ImageView backButton;
    private TextView tvTitle, tvRealName, tvIdCard, tvResult, tvExtra;

    @Override
    protected int getLayoutId() {
        return R.layout.cf_activity_user_auth_passed;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        backButton = findViewById(R.id.imageView_left);

        tvTitle = findViewById(R.id.textView_title);
        // Title and result text are fixed here rather than read from the intent.
        tvTitle.setText("实名认证");

        tvRealName = findViewById(R.id.tv_realName);

        tvIdCard = findViewById(R.id.tv_idCard);

        tvResult = findViewById(R.id.textView_result);
        tvResult.setText("已通过");

    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Either extra may be missing; a null or empty value leaves that text view with whatever
        // the layout provides.
        if (getIntent() != null) {
            realName = getIntent().getStringExtra("realName");
            idCard = getIntent().getStringExtra("idCard");
        }

        if (!TextUtils.isEmpty(idCard)) {
            tvIdCard.setText(idCard);
        }
        if (!TextUtils.isEmpty(realName)) {
            tvRealName.setText(realName);
        }
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

}
