/*
 * Collects a user's real name, ID-card number and handheld ID photo for identity verification, and
 * shows the state of an earlier application. initView binds the views and creates the view model,
 * initListener wires the buttons, the custom number keyboard and the result launcher, and initData
 * reads the intent extras and observes the current user info to choose an approved, rejected or
 * first-time layout. Photos arrive through onActivityResult, which sets photoPath and
 * currentImageId; each submit path compares currentImageId with uploadedImageId so a photo that
 * already failed verification is not sent again. initData needs viewModel from initView and
 * activityResultLauncher from initListener to be set already.
 */
package com.lanrelio.certification.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Observer;

import com.alipay.deviceid.module.support.PhotoSelectPopup;
import com.alipay.deviceid.module.support.PickedImagePathResolver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanrelio.certification.R;
import com.lanrelio.certification.databinding.UserAuthApplyInfoBinding;
import com.lanrelio.certification.dialog.UserAuthApplyInfoDialog;
import com.lanrelio.certification.view.NumberKeyboardPopup;
import com.lanrelio.lib.android.certification.viewmodel.CertificationViewModel2;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.base.utils.IdCardUtils;
import com.lanrelio.libs.android.certification.facade.CertificationConfig;
import com.lanrelio.libs.android.certification.facade.bean.CUserInfo;
import com.lanrelio.libs.android.support.utils.LogUtils;
import valnetor.android.lifecycle.ViewModelProviderCreator;
import valnetor.android.util.AppInfo;
import valnetor.android.util.toast.ToastUtil;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Random;

import org.jetbrains.annotations.Nullable;

public class UserAuthApplyInfoActivity extends BaseActivity<UserAuthApplyInfoBinding> implements NumberKeyboardPopup.KeyboardListener {

    private ImageView backButton;
    /**
     * Custom number keyboard for the ID field, created in initListener; it closes on every
     * touch-down and reopens when the ID field itself is touched.
     */
    private NumberKeyboardPopup selectPopup;
    private Button submitButton;
    private Button otherButton;
    private ImageView photoImage;
    /**
     * The photo that gets submitted: a server picture URL from showPicture, a resolved path of a
     * picked image, or the path returned by the capture screen.
     */
    private String photoPath;
    /**
     * Last picture URL loaded from the server; submitInfo compares photoPath with it to tell
     * whether the photo was replaced.
     */
    private String pictureUrl;
    private TextView photoTipView;
    private TextView detailsView;
    private Button captureButton;
    //实名
    private EditText realNameInput;
    //身份证号
    private EditText idCardInput;
    //用于审核失败显示示例照片的区域
    private RelativeLayout examplePhotoLayout;
    //审核失败原因
    private TextView failReasonView;
    private LinearLayout introduceLayout;
    private TextView introduceView;
    private View visibleLayout;
    private CertificationViewModel2 viewModel;
    /**
     * Replaced with a new popup instance on every click of the capture button or the intro layout.
     */
    private PhotoSelectPopup photoTipPopup;
    private RelativeLayout promptLayout;
    private ScrollView certScrollView;
    private RelativeLayout lookExampleLayout;
    private TextView lookExampleText;
    private TextView remindText;
    /**
     * idCard and realName start as intent extras; submitInfo overwrites them with the typed
     * values, and the first-time submit path sends them as they are.
     */
    private String idCard;
    private String realName;
    /**
     * Compared with "inputreal" in initData; when it matches, a rejected status shows the
     * first-time layout instead of the rejected one.
     */
    private String whereFrom;

    /**
     * Opens AuthApplyInfoResultActivity through AuthApplyResultContract; its result goes to
     * onAuthResult.
     */
    private ActivityResultLauncher<Object> activityResultLauncher;

    //姓名输入框有内容时显示清除按钮（父布局的第三个子视图）
    private TextWatcher realNameWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() <= 0) {
                ((LinearLayout) realNameInput.getParent()).getChildAt(2).setVisibility(View.INVISIBLE);
            } else {
                ((LinearLayout) realNameInput.getParent()).getChildAt(2).setVisibility(View.VISIBLE);
                ((LinearLayout) realNameInput.getParent()).getChildAt(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        realNameInput.setText(null);
                    }
                });
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    //身份证输入框有内容时显示清除按钮（父布局的第三个子视图）
    private TextWatcher idCardWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() <= 0) {
                ((LinearLayout) idCardInput.getParent()).getChildAt(2).setVisibility(View.INVISIBLE);
            } else {
                ((LinearLayout) idCardInput.getParent()).getChildAt(2).setVisibility(View.VISIBLE);
                ((LinearLayout) idCardInput.getParent()).getChildAt(2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        idCardInput.setText(null);
                    }
                });
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Reports the submit event to the configured listener, then returns RESULT_OK to the caller
     * and closes.
     */
    private void onSubmitSuccess() {
        CertificationConfig.getEventListener().onEvent("提交审核");
        setResult(RESULT_OK);
        finish();
    }

    private void dismissPopup() {
        if (selectPopup != null) {
            selectPopup.dismiss();
        }
    }

    /**
     * uploadedImageId and currentImageId start with different values (0 and -1), so the first
     * submit is not blocked by the same-photo check. After a failed verification uploadedImageId
     * takes currentImageId, which blocks that photo until a new pick or capture changes
     * currentImageId. A successful submit resets uploadedImageId to 0.
     */
    private int uploadedImageId = 0;
    private int currentImageId = -1;

    /**
     * Set to false once user info has been re-fetched, so an "invalid" picture triggers at most
     * one reload.
     */
    private boolean canFetchUserInfo = true;

    /**
     * 身份证脱敏处理
     *
     * @param ic 传递进来ID号码
     * @return 脱敏后的ID号码
     */
    private String maskIdCard(String ic) {
        // Keeps only the first and last characters with eleven asterisks between them, whatever
        // the length; for example "123456789012345678" becomes "1***********8".
        if (ic == null) return "";
        return "" + ic.charAt(0) + "***********" + ic.charAt(ic.length() - 1);
    }

    /**
     * Replaces only the first character, so a two-character name "AB" becomes "*B"; null or empty
     * input gives "".
     */
    private String maskName(String name) {
        if (name == null || name.length() < 1) return "";
        return new StringBuilder(name).replace(0, 1, "*").toString();
    }

    /**
     * Asks the view model to turn the stored picture reference into a displayable URL, then hands
     * the value to showPicture.
     */
    private void loadPicture(String pictureUrl) {
        viewModel.getIdCardImgToken(pictureUrl).observe(this, my -> {
            showPicture(my);
        });
    }

    /**
     * 表示已经完成身份证件审核，并且审核失败，转向修改身份信息操作
     *
     * @param reason 已被拒绝的原因
     */
    private void showRejectedState(String my, @Nullable String realname, @Nullable String idcard, String reason, boolean hasMobile) {
        promptLayout.setVisibility(View.GONE);
        certScrollView.setVisibility(View.VISIBLE);
        photoImage.setVisibility(View.VISIBLE);
        introduceLayout.setVisibility(View.GONE);
        otherButton.setVisibility(View.VISIBLE);
        idCardInput.setEnabled(false);
        realNameInput.setEnabled(false);
        captureButton.setVisibility(View.VISIBLE);
        detailsView.setVisibility(View.VISIBLE);
        lookExampleLayout.setVisibility(View.VISIBLE);
        examplePhotoLayout.setVisibility(View.VISIBLE);
        photoTipView.setVisibility(View.VISIBLE);
        // The clear-button watchers are added only here, so the clear buttons work only in the
        // rejected state.
        realNameInput.addTextChangedListener(realNameWatcher);
        idCardInput.addTextChangedListener(idCardWatcher);
        realNameInput.setText(realName);
        idCardInput.setText(idCard);
        realNameInput.setEnabled(true);
        idCardInput.setEnabled(true);
        if (!TextUtils.isEmpty(my)) {
            loadPicture(my);
        }
        // Overrides the intent values set just above with the values the server rejected.
        realNameInput.setText(realname);
        realNameInput.setSelection(realNameInput.getText().length());
        idCardInput.setText(idcard);
        // hasMobile is captured here; without a mobile number the other-method button does
        // nothing.
        otherButton.setOnClickListener(view -> onOtherMethodClick(hasMobile, view));
        if (!TextUtils.isEmpty(reason)) {
            failReasonView.setVisibility(View.VISIBLE);
            failReasonView.setText(String.format(getResources().getString(R.string.cf_user_auth_fail_reason), reason));
        }
        submitButton.setText("重新提交");
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(view -> submitInfo(realname, idcard, view));
    }

    /**
     * 当前认证信息已经审核通过，直接进入完成页面
     */
    private void showApprovedState(String my, String realname, String idcard) {
        promptLayout.setVisibility(View.GONE);
        certScrollView.setVisibility(View.VISIBLE);
        photoImage.setVisibility(View.VISIBLE);
        introduceLayout.setVisibility(View.GONE);
        realNameInput.setEnabled(false);
        idCardInput.setEnabled(false);
        captureButton.setClickable(false);
        captureButton.setEnabled(false);
        captureButton.setVisibility(View.GONE);
        visibleLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(my)) {
            loadPicture(my);
        }
        realNameInput.setText(maskName(realname));
        idCardInput.setText(maskIdCard(idcard));
        idCardInput.setEnabled(false);
        realNameInput.setEnabled(false);
        submitButton.setText("关闭");
        submitButton.setOnClickListener(this::onCloseClick);
    }

    private void startAuthMethodActivity() {
        Intent intent = new Intent(this, UserAuthMethodActivity.class);
        startActivity(intent);
    }

    /**
     * The string "invalid" means the picture reference has expired, so user info is fetched once
     * more and loadPicture runs again. Any other value becomes both pictureUrl and photoPath, so
     * an unchanged photo matches pictureUrl in submitInfo. Glide skips both its disk cache and its
     * memory cache here, so each load fetches the image again.
     */
    private void showPicture(String my) {
        if (my != null) {
            if (my.equals("invalid")) {
                fetchUserInfo();
            } else {
                pictureUrl = my;
                photoPath = pictureUrl;
                Glide.with(photoImage).load(my).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(photoImage);
            }
        }
    }

    private void onOtherMethodClick(boolean hasMobile, View v) {
        if (hasMobile) {
            startAuthMethodActivity();
            finish();
        }
    }

    /**
     * name and idcard are the server's rejected values. The checks run in this order: empty name,
     * empty ID, length other than 18, photo already rejected, lowercase x fix, IdCardUtils
     * validity, missing photo, and nothing changed. Each failing check shows a toast and returns
     * without submitting.
     */
    private void submitInfo(String name, String idcard, View v) {

        if (realNameInput.getText() == null || realNameInput.getText().toString().equals("")) {
            ToastUtil.showShort("请输入您的真实姓名！");
            return;
        }

        if (idCardInput.getText() == null || idCardInput.getText().toString().equals("")) {
            ToastUtil.showShort("请输入您的身份证号码！");
            return;
        }
        if (idCardInput.getText().toString().length() != 18) {
            ToastUtil.showShort("您输入的身份证号码长度不是18位！");
            return;
        }

        //如果照片没有换过，说明照片不合格，不允许提交
        if (uploadedImageId == currentImageId) {
            ToastUtil.showShort("该照片已上传过，请参考示例重新上传");
            return;
        }

        realName = realNameInput.getEditableText().toString();
        idCard = idCardInput.getEditableText().toString();
        //身份证最后一位X自动转换为大写
        if (idCard != null && idCard.substring(idCard.length() - 1, idCard.length()).equals("x")) {
            idCard = idCard.substring(0, idCard.length() - 1) + "X";
            idCardInput.setText(idCard);
        }
        if (!IdCardUtils.isValid(idCard)) {
            ToastUtil.showShortFormatted(R.string.cf_idcard_error);
            return;
        }
        if (photoPath == null || photoPath.trim().equals("")) {
            ToastUtil.showShort("请确认是否已添加本人与证件合照");
            return;
        }
        // Refuses a resubmission when the name, the ID and the photo all still equal what the
        // server rejected.
        if (realName.equals(name) && idCard.equals(idcard) && photoPath.equals(pictureUrl)) {
            ToastUtil.showShort("请根据审核失败提示进行认证信息修改");
            return;
        }
        // The button stays disabled until the verification LiveData delivers a result, which
        // prevents a double submit.
        submitButton.setEnabled(false);
        showLoading("提交资料中");

        viewModel.verifyIdCard(realName, idCard, photoPath).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                hideLoading();
                submitButton.setEnabled(true);
                if (result) {
                    //成功提交后，设置当前照片的唯一标识为0
                    uploadedImageId = 0;
                    onSubmitSuccess();
                } else {
                    //提交失败后，记录当前照片已上传
                    uploadedImageId = currentImageId;
                }

            }
        });
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Result of AuthApplyInfoResultActivity; only a true result finishes this screen with
     * RESULT_OK, and a false result leaves it open.
     */
    private void onAuthResult(Boolean result) {
        if (result) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Shows the same photo popup over the whole window as showIntroPopup, with setMantle(true).
     */
    private void showPhotoGuidePopup(View v) {
        photoTipPopup = new PhotoSelectPopup(this);
        photoTipPopup.setMantle(true);
        photoTipPopup.showPopup(getWindow().getDecorView());
    }

    private void showIntroPopup(View v) {
        photoTipPopup = new PhotoSelectPopup(this);
        photoTipPopup.setMantle(true);
        photoTipPopup.showPopup(getWindow().getDecorView());
    }

    /**
     * 展示名称输入框位置的点击事件
     *
     * @param v     view
     * @param event MotionEvent
     * @return 是否继续 true不继续 ;false继续
     */
    private boolean onRealNameTouch(View v, MotionEvent event) {//收起键盘
        boolean result = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismissPopup();
        }
        return result;
    }

    /**
     * 展示身份证输入框位置的点击事件
     *
     * @param v     view
     * @param event MotionEvent
     * @return 是否继续 true不继续 ;false继续
     */
    private boolean onIdCardTouch(View v, MotionEvent event) {
        boolean result = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            selectPopup.showAtBottom(v);
        }
        return result;
    }

    private void showExampleDialog(View v) {
        UserAuthApplyInfoDialog.create(this)
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .show(this);
    }

    /**
     * Clears the flag before loading, so a second "invalid" reply does not start another fetch.
     */
    private void onUserInfoReloaded(CUserInfo info) {
        canFetchUserInfo = false;
        loadPicture(info.getPicture());
    }

    //图片地址失效时重新获取一次用户信息
    private void fetchUserInfo() {
        if (!canFetchUserInfo) {
            return;
        }
        CertificationConfig.getAuthProvider().observeUserInfo().observe(this, info -> onUserInfoReloaded(info));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cf_activity_user_auth_applyinfo;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            idCard = getIntent().getStringExtra("idcard");
            realName = getIntent().getStringExtra("realname");
            whereFrom = getIntent().getStringExtra("whereFrom");
        }
        // Drives the label of the remind button: it is disabled while seconds remain, for example
        // 3 shows "请先学习拍照规则 3S后进入", and it is enabled at 0 or null.
        viewModel.countdown.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer second) {
                if (second == null || second == 0) {
                    remindText.setEnabled(true);
                    remindText.setText("好的，我知道了");
                } else {
                    remindText.setEnabled(false);
                    remindText.setText(String.format("请先学习拍照规则 %dS后进入", second));
                }
            }
        });

        // Status 1 shows the approved layout, status -1 shows the rejected layout unless whereFrom
        // is "inputreal", and any other status shows the first-time prompt layout.
        CertificationConfig.getAuthProvider().currentUserInfo().observe(this, new Observer<CUserInfo>() {
            @Override
            public void onChanged(CUserInfo result) {
                if (result != null) {
                    if (result.getStatus() == 1) {
                        //认证完成 状态位1
                        showApprovedState(result.getPicture(), result.getName(), result.getIdCard());
                        // The result screen is launched right after the approved layout is drawn;
                        // onAuthResult then decides whether this screen closes.
                        activityResultLauncher.launch(null);
                    } else if (result.getStatus() == -1 && !whereFrom.equals("inputreal")) {
                        //审核失败 状态位-1
                        showRejectedState(result.getPicture(), result.getName(), result.getIdCard(), result.getReason(), !TextUtils.isEmpty(result.getMobile()));
                    } else {
                        //其他状态
                        promptLayout.setVisibility(View.VISIBLE);
                        // This submit path checks only the photo, not the name or the ID, and
                        // sends the intent values realName and idCard, because the inputs are
                        // locked below.
                        certScrollView.setVisibility(View.GONE);
                        submitButton.setOnClickListener(view -> {
                            //如果照片没有换过，说明照片不合格，不允许提交
                            if (photoPath == null || photoPath.trim().equals("")) {
                                ToastUtil.showShort("请确认是否已添加本人与证件合照");
                                return;
                            }
                            if (uploadedImageId == currentImageId) {
                                ToastUtil.showShort("该照片已上传过，请参考示例重新上传");
                                return;
                            }
                            submitButton.setEnabled(false);
                            showLoading("提交资料中");
                            viewModel.verifyIdCard(realName, idCard, photoPath).observe(UserAuthApplyInfoActivity.this, success -> {
                                hideLoading();
                                submitButton.setEnabled(true);
                                if (success) {
                                    //成功提交后，设置当前照片的唯一标识为0
                                    uploadedImageId = 0;
                                    onSubmitSuccess();
                                } else {
                                    //提交失败后，记录当前照片已上传
                                    uploadedImageId = currentImageId;
                                }
                            });
                        });
                        // Starts the five-second countdown that keeps remindText disabled, so the
                        // prompt cannot be dismissed at once.
                        viewModel.startCountdown(5);
                        idCardInput.setText(idCard);
                        realNameInput.setText(realName);
                        idCardInput.setEnabled(false);
                        realNameInput.setEnabled(false);
                        captureButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {
        // Registered during setup rather than later, because activity result launchers must be
        // registered before the activity starts.
        activityResultLauncher = registerForActivityResult(new AuthApplyResultContract(), this::onAuthResult);
        backButton.setOnClickListener(this::onBackClick);
        selectPopup = new NumberKeyboardPopup(this);
        // This activity receives the keyboard's key presses through onKeyPress and onDelete.
        selectPopup.setKeyboardListener(this);
        captureButton.setOnClickListener(this::showPhotoGuidePopup);
        introduceLayout.setOnClickListener(this::showIntroPopup);

        realNameInput.setOnTouchListener(this::onRealNameTouch);

        idCardInput.setOnTouchListener(this::onIdCardTouch);
        // Becomes clickable once the countdown ends; it hides the prompt and reveals the form.
        remindText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailsView.setVisibility(View.VISIBLE);
                lookExampleLayout.setVisibility(View.VISIBLE);
                promptLayout.setVisibility(View.GONE);
                certScrollView.setVisibility(View.VISIBLE);
            }
        });
        lookExampleText.setOnClickListener(this::showExampleDialog);
    }

    @Override
    public void onDelete() {
        idCardInput.requestFocus();
        Editable editable = idCardInput.getText();
        if (editable != null) {
            int start = idCardInput.getSelectionStart();
            int end = idCardInput.getSelectionEnd();
            if (end > start) {
                editable.delete(start, end);
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        }
    }

    @Override
    public void onKeyPress(String value) {
        idCardInput.requestFocus();
        Editable editable = idCardInput.getText();
        int start = idCardInput.getSelectionStart();
        if (editable != null) {
            editable.insert(Math.max(start, 0), value);
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Keeps the system keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        viewModel = ViewModelProviderCreator.createProvider(this).get(CertificationViewModel2.class);
        detailsView = (TextView) findViewById(R.id.tv_details);
        backButton = (ImageView) findViewById(R.id.iv_back);
        captureButton = (Button) findViewById(R.id.btn_capture);
        introduceView = (TextView) findViewById(R.id.tv_introduce);
        introduceLayout = (LinearLayout) findViewById(R.id.rl_introduce);
        submitButton = (Button) findViewById(R.id.btnNext_submitApply);
        realNameInput = (EditText) findViewById(R.id.et_realName);
        idCardInput = (EditText) findViewById(R.id.et_idCard);
        photoImage = (ImageView) findViewById(R.id.iv_img);
        examplePhotoLayout = (RelativeLayout) findViewById(R.id.rl_example_photo);
        photoTipView = (TextView) findViewById(R.id.tv_photo);
        failReasonView = (TextView) findViewById(R.id.tv_fail_renson);
        visibleLayout = findViewById(R.id.ll_visible);
        otherButton = (Button) findViewById(R.id.btn_other);
        promptLayout = (RelativeLayout) findViewById(R.id.rl_prompt);
        certScrollView = (ScrollView) findViewById(R.id.sl_cert_view);
        lookExampleLayout = (RelativeLayout) findViewById(R.id.rl_look_example);
        lookExampleText = (TextView) findViewById(R.id.tv_look_example);
        remindText = (TextView) findViewById(R.id.btn_remind);
        remindText.setEnabled(false);
        //身份证输入框使用自定义数字键盘，禁止弹出系统软键盘
        try {
            // Calls setShowSoftInputOnFocus(false) by reflection so focusing the ID field does not
            // bring up the system keyboard; if the call fails, the exception is only logged.
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(this.idCardInput, Boolean.FALSE);
        } catch (Exception e) {
            LogUtils.error(e);
        }
        // Inserts the app's label into the privacy notice shown on the form.
        binding.detailsText.setText(String.format("* 温馨提示:%s需要您的手持证件照信息进行实名认证，并承诺对您的用户隐私予以保护，请放心使用。", AppInfo.getAppLabel()));
    }

    /**
     * The launch input is ignored; the result is true only when the opened screen returns
     * RESULT_OK.
     */
    private static class AuthApplyResultContract extends ActivityResultContract<Object, Boolean> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Object option) {
            return new Intent(context, AuthApplyInfoResultActivity.class);
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == RESULT_OK;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dismissPopup();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (400 == i) {
            if (intent != null) {
                if (-1 == i2) {
                    // The URI's hash serves as the photo's id, so picking the same URI again gives
                    // the same id and stays blocked after a failed submit.
                    currentImageId = intent.getData().hashCode();
                    Uri uri = intent.getData();
                    photoPath = PickedImagePathResolver.resolve(this, uri);
                    photoImage.setVisibility(View.VISIBLE);
                    captureButton.setVisibility(View.VISIBLE);
                    examplePhotoLayout.setVisibility(View.GONE);
                    photoTipView.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                    failReasonView.setVisibility(View.GONE);
                    try {
                        InputStream imgIn = getContentResolver().openInputStream(uri);
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = false;
                            // A sample size of 4 decodes the preview at a quarter of the width and
                            // height (one sixteenth of the pixels); the file submitted is still
                            // the full image at photoPath.
                            options.inSampleSize = 4;
                            Bitmap bitmap = BitmapFactory.decodeStream(imgIn, null, options);
                            // A failed decode goes to the catch below, which shows the intro
                            // layout again and tells the user that the file type is not supported.
                            if (bitmap == null) {
                                throw new Exception("bitmap is null");
                            } else {
                                introduceLayout.setVisibility(View.GONE);
                                photoImage.setImageBitmap(bitmap);
                            }
                        } catch (Exception e) {
                            introduceLayout.setVisibility(View.VISIBLE);
                            ToastUtil.showShort("选择的文件不是支持的图像类型，不能作为头像。请重新选择");
                        } finally {
                            if (imgIn != null) {
                                imgIn.close();
                            }
                        }
                    } catch (Exception e) {
                        ToastUtil.showShort("无法获取信息，请尝试使用其他方式选择头像");
                    }
                }
            }

        } else if (300 == i) {
            if (-1 == i2) {
                if (intent != null) {
                    //赋值当前照片的唯一标识，以区别其他照片
                    currentImageId = new Random().nextInt();
                    photoPath = intent.getStringExtra("imagePath");
                    photoImage.setVisibility(View.VISIBLE);
                    introduceLayout.setVisibility(View.GONE);
                    captureButton.setVisibility(View.VISIBLE);
                    examplePhotoLayout.setVisibility(View.GONE);
                    photoTipView.setVisibility(View.GONE);
                    submitButton.setVisibility(View.VISIBLE);
                    failReasonView.setVisibility(View.GONE);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    // Decodes the captured file at half its width and height for the preview only.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
                    photoImage.setImageBitmap(bitmap);
                }
            }
        }
    }
}
