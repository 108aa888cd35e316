/*
 * Collects the data for a manual password-reset request: real name, an 18-character ID card number
 * and a photo. The photo is picked through ImageChooserBuilder and uploaded by
 * ResetPasswordViewModel, and the preview appears only when that view model's captchaLiveData
 * emits a bitmap. Submit validates the fields and sends them with the two mobile extras to
 * verifyIdentity. A true result opens FindPwdByPersonResultActivity, and when that screen returns,
 * this activity finishes with RESULT_OK.
 */
package com.lanrelio.libs.android.account.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import valnetor.android.util.defaultinterface.TextWatcherListener;
import com.alipay.deviceid.module.support.ActivityResultData;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.TypeInApplyInfoBinding;
import com.lanrelio.libs.android.account.viewmodel.ResetPasswordViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.base.utils.IdCardUtils;
import com.lanrelio.libs.android.base.utils.media.ImageChooserBuilder;
import com.lanrelio.libs.android.support.activity.ActivityResultObservable;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;

import org.jetbrains.annotations.Nullable;

/**
 * 申请人工修改密码
 */
public final class ApplyInfoActivity extends BaseActivity<TypeInApplyInfoBinding> {


    /**
     * Created in onCreate and used by both the photo upload and the identity check, so both share
     * one view model instance.
     */
    private ResetPasswordViewModel viewModel;
    /**
     * Both mobile values come from the launching intent's extras and are passed to verifyIdentity
     * unchanged; either one is null if the extra is absent.
     */
    private String tempMobile;
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_typein_applyinfo;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = ViewModelProvidersHelper.of(this).get(ResetPasswordViewModel.class);

        findViewById(R.id.imageView_left).setOnClickListener(this::onBackClicked);
        ((TextView) findViewById(R.id.textView_title)).setText("找回密码");

        Intent intent = getIntent();
        if (intent != null) {
            tempMobile = intent.getStringExtra("tempMobile");
            mobile = intent.getStringExtra("mobile");

        }
        // The clear icon uses INVISIBLE rather than GONE, so it keeps its layout space while
        // empty. Every edit also re-evaluates whether submit is allowed.
        binding.etRealName.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.ivClearRealname.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                updateSubmitState();
            }
        });

        binding.etIdCard.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.ivClearIdcard.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                updateSubmitState();
            }
        });


        binding.ivClearRealname.setOnClickListener(this::onClearNameClicked);
        binding.ivClearIdcard.setOnClickListener(this::onClearIdCardClicked);
        binding.btnExample.setOnClickListener(this::onExampleClicked);
        binding.btnCapture.setOnClickListener(this::onUploadClicked);
        binding.btnSubmitApply.setOnClickListener(this::onSubmitClicked);

        // The watchers fire only on text changes, so the button's state has to be set once here;
        // with both fields empty it starts disabled.
        updateSubmitState();
        observeClippedBitmap();

    }

    private void updateSubmitState() {
        // Checks the untrimmed length, so whitespace-only input enables the button; submitInfo
        // trims and rejects such input with a toast.
        boolean enable = binding.etRealName.getText().toString().length() > 0 && binding.etIdCard.getText().toString().length() > 0;
        binding.btnSubmitApply.setEnabled(enable);
    }

    private void observeClippedBitmap() {
        // Bound to this activity's lifecycle; showPhotoPreview ignores null emissions.
        viewModel.captchaLiveData.observe(this, bmp -> showPhotoPreview(bmp));
    }

    private void showPhotoPreview(Bitmap bmp) {
        if (bmp == null) return;
        // Swaps the introduction text for the image view, so once a photo is shown the hint does
        // not come back.
        binding.tvIntroduce.setVisibility(View.GONE);
        binding.ivImg.setVisibility(View.VISIBLE);
        binding.ivImg.setImageBitmap(bmp);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onClearNameClicked(View view) {
        binding.etRealName.setText("");
    }

    private void onClearIdCardClicked(View view) {
        binding.etIdCard.setText("");
    }

    private void onExampleClicked(View view) {
        showExamplePopup();
    }

    // 展示案例
    private void showExamplePopup() {
        View contentView = View.inflate(this, R.layout.account_pop_example_img, null);
        // A full-screen popup; a tap anywhere on its content or on its back button dismisses it.
        PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setOnClickListener(view -> dismissPopupOnTap(popWindow, view));
        ImageView btnBack = contentView.findViewById(R.id.btn_view_back);
        btnBack.setOnClickListener(view -> dismissPopupOnBack(popWindow, view));
        popWindow.setOutsideTouchable(true);
        // Focusable lets the popup take key events such as back, so it can be closed without a
        // tap.
        popWindow.setFocusable(true);
        popWindow.showAtLocation(binding.rootLayout, Gravity.START, 0, 0);
    }

    private static void dismissPopupOnTap(PopupWindow popWindow, View view) {
        popWindow.dismiss();
    }

    private static void dismissPopupOnBack(PopupWindow popWindow, View view) {
        popWindow.dismiss();
    }

    private void onUploadClicked(View view) {
        pickPhoto();
    }

    private void onSubmitClicked(View view) {
        submitInfo();
    }

    private void startResultActivity() {
        // onFindPwdResult does not inspect the returned data and always reports RESULT_OK to this
        // activity's caller.
        ActivityResultObservable.start(this, new Intent(this, FindPwdByPersonResultActivity.class), this::onFindPwdResult);
    }

    private void onFindPwdResult(ActivityResultData result) {
        finishWithSuccess();
    }

    private void finishWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Checks run in order: name, then empty ID, then length, then IdCardUtils. The first failure
     * shows a toast and stops. For example, a 17-character ID gets the length toast, and
     * IdCardUtils is never called.
     */
    private void submitInfo() {
        String name = binding.etRealName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastCompat.showShort2("请输入您的真实姓名！");
            return;
        }
        String idcard = binding.etIdCard.getText().toString().trim();
        if (idcard.isEmpty()) {
            ToastCompat.showShort2("请输入您的身份证号码！");
            return;
        }

        if (idcard.length() != 18) {
            ToastCompat.showShort2("您输入的身份证号码长度不是18位！");
            return;
        }
        if (!IdCardUtils.isValid(idcard)) {
            ToastCompat.showShort5(R.string.account_idcard_error);
            return;
        }

        // The button stays disabled and loading stays visible until onSubmitResult, so a second
        // tap cannot start another request.
        binding.btnSubmitApply.setEnabled(false);
        showLoading("正在提交，请稍后…");
        viewModel.verifyIdentity(mobile, tempMobile, name, idcard).observe(this, this::onSubmitResult);
    }

    private void pickPhoto() {
        ImageChooserBuilder.fromActivity(this)
                .setTitle("上传手持证件照")
                .showWith(this::onPhotoPicked);
    }

    private void onPhotoPicked(Uri[] uris){
        // Only the first chosen URI is uploaded. The preview is not set here; it comes from the
        // captchaLiveData observer.
        viewModel.uploadIdPhoto(uris[0]);
    }

    private void onSubmitResult(Boolean result) {
        hideLoading();
        binding.btnSubmitApply.setEnabled(true);
        // A null result is taken to mean the photo with the ID card is missing, and the user is
        // told to add it.
        if (result == null) {
            ToastCompat.showShort2("请确认是否已添加本人与证件合照");
            return;
        }
        // A false result only re-enables the button, with no message.
        if (result) {
            // 提交成功后，跳转成功结果页
            ToastCompat.showShort2("提交成功");
            startResultActivity();
        }
    }

}
