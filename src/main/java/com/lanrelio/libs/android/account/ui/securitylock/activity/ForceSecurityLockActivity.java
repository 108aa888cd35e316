/*
 * Mandatory screen that makes a signed-in user set up a login lock before going on. It first
 * offers fingerprint enrolment when the device allows it, then pattern drawing, and shows an intro
 * dialog after onCreate. The fingerprintSet flag, set by the fingerprint prompt result, decides
 * both the label of the options button and whether a null pattern may be saved. saveLock passes
 * the fingerprint choice and the encoded pattern to the view model, then returns a
 * ForceSecurityLockResult and finishes. Back presses are ignored, so leaving happens only through
 * saveLock or when no user info exists.
 */
package com.lanrelio.libs.android.account.ui.securitylock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alipay.deviceid.module.support.ThrottledClickListener;
import com.alipay.deviceid.module.support.LoginUser;
import com.alipay.deviceid.module.support.BackgroundLockAware;
import com.alipay.deviceid.module.support.StatusBarUtils;
import com.alipay.deviceid.module.support.EntryFlowScreen;
import com.bumptech.glide.Glide;
import com.lanrelio.libs.android.account.AccountConfig;
import com.lanrelio.libs.android.account.preference.PreferenceCodec;
import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.ActivityForceSecurityLockBinding;
import com.lanrelio.libs.android.account.ui.securitylock.ForceSecurityLockParams;
import com.lanrelio.libs.android.account.ui.securitylock.ForceSecurityLockResult;
import com.lanrelio.libs.android.account.ui.securitylock.fragment.FingerprintPromptFragment;
import com.lanrelio.libs.android.account.viewmodel.UserInfoViewModel;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.support.ktx.ViewModelProvidersHelper;
import com.lanrelio.libs.android.support.ui.dialog.LegacyIOSDialog;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;
import com.lanrelio.libs.android.securitylock.view.LocusPasswordView;

import opensource.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Deprecation is suppressed for getDrawable(int) and onBackPressed as used here.
 */
@SuppressWarnings({"deprecation", "NullableProblems"})
public final class ForceSecurityLockActivity extends BaseActivity<ActivityForceSecurityLockBinding> implements FingerprintPromptFragment.FingerprintPromptCallback, BackgroundLockAware, EntryFlowScreen
{
    public static final String EXTRA_PARAMS = "force_security_lock_params";
    public static final String EXTRA_RESULT = "force_security_lock_result";

    private FingerprintIdentify fingerprintIdentify;
    private UserInfoViewModel viewModel;
    // Used both as the minimum number of pattern points for setupCreateMode and in the too-short
    // message, so the check and the message always agree.
    private final int minPointCount = AccountConfig.getInstance().getRetryLimit();
    private final PreferenceCodec patternCodec = AccountConfig.getInstance().getPreferenceStore();
    // Written only in onResult, where it becomes isOk(); a failed or cancelled prompt after a
    // success sets it back to false.
    private boolean fingerprintSet = false;

    @Override
    @NotNull
    public FingerprintIdentify getFingerprintIdentify()
    {
        return this.fingerprintIdentify;
    }

    @Override
    public boolean F()
    {
        return false;
    }

    // Both buttons are disabled so one pattern is submitted only once; they are not re-enabled
    // here because onLockSaved finishes the activity whatever Boolean it gets.
    private void onConfirmClick(LocusPasswordView.Pattern pattern, View view)
    {
        ((ActivityForceSecurityLockBinding) this.binding).buttonSaveLocus.setEnabled(false);
        ((ActivityForceSecurityLockBinding) this.binding).buttonResetLocus.setEnabled(false);

        final int[] key = pattern.getPoints();
        // The point indices are encoded by the configured PreferenceCodec's decode method; the
        // resulting string is what is stored, never the raw points.
        final String pwd = this.patternCodec.decode(key);

        this.saveLock(pwd);
    }

    @Override
    public boolean isStatusBarEnabled()
    {
        return false;
    }

    @Override
    public void onBackPressed()
    {
        // Back navigation is disabled on this screen
    }

    @Override
    public boolean handlesBackgroundLock()
    {
        return true;
    }

    private void onResetClick(LocusPasswordView.Pattern pattern, View view)
    {
        ((ActivityForceSecurityLockBinding) this.binding).tvLocusStatus.setText("请绘制解锁图案");
        ((ActivityForceSecurityLockBinding) this.binding).tvLocusStatus.setSelected(false);
        ((ActivityForceSecurityLockBinding) this.binding).buttonSaveLocus.setEnabled(false);
        ((ActivityForceSecurityLockBinding) this.binding).buttonResetLocus.setEnabled(false);

        // Clearing the view lets the user draw again; setupCreateMode is not called again, so its
        // callbacks stay in place.
        pattern.clear();
    }

    @Override
    public void onResult(@NotNull FingerprintPromptFragment.ResultCode resultCode)
    {
        // A Failed result still falls through to showGestureSetup after the toast; only Canceled
        // or Locked leave the current step showing.
        this.fingerprintSet = resultCode.isOk();

        if (resultCode.isFailed())
        {
            ToastCompat.showShort2("指纹验证失败");
        }

        if (resultCode.isCanceled() || resultCode.isLocked())
        {
            return;
        }

        this.showGestureSetup();
    }

    // The two flags come from saveLock; for example a fingerprint with a skipped pattern yields
    // (true, false), and a pattern alone yields (false, true).
    private void onLockSaved(boolean skipInputLock, boolean hasInputLock, Boolean ignored)
    {
        Intent intent = new Intent();
        ForceSecurityLockResult result = new ForceSecurityLockResult(skipInputLock, hasInputLock);
        intent.putExtra(EXTRA_RESULT, result);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onFingerprintIconClick(View v)
    {
        this.showFingerprintPrompt();
    }

    // Routes through the icon so both views share the throttled listener.
    private void onFingerprintTextClick(View v)
    {
        ((ActivityForceSecurityLockBinding) this.binding).ivFingerprint.performClick();
    }

    private void onSetGestureClick(View v)
    {
        // The next step calls setOnClickListener on this same button, and on Android that makes it
        // clickable again.
        v.setClickable(false);
        this.showGestureSetup();
    }

    // Runs when the intro dialog's only button is pressed, so the fingerprint prompt opens
    // straight after the intro; the false return value is passed back to the dialog.
    private Boolean onDialogConfirm(LegacyIOSDialog dialog, Integer which)
    {
        this.showFingerprintPrompt();
        return false;
    }

    private void onSkipClick(View v)
    {
        ((ActivityForceSecurityLockBinding) this.binding).buttonOptions.setEnabled(false);
        // Saving with null is allowed only when fingerprintSet is true, which is the only state in
        // which this skip button is shown.
        this.saveLock(null);
    }

    private void onSetFingerprintClick(View v)
    {
        v.setClickable(false);
        this.showFingerprintSetup();
    }

    private void onPatternComplete(@NotNull LocusPasswordView.Pattern pattern)
    {
        ((ActivityForceSecurityLockBinding) this.binding).tvLocusStatus.setText("手势密码输入有效");
        ((ActivityForceSecurityLockBinding) this.binding).tvLocusStatus.setSelected(false);
        ((ActivityForceSecurityLockBinding) this.binding).buttonSaveLocus.setEnabled(true);
        ((ActivityForceSecurityLockBinding) this.binding).buttonResetLocus.setEnabled(true);

        ((ActivityForceSecurityLockBinding) this.binding).buttonSaveLocus.setOnClickListener(it -> this.onConfirmClick(pattern, it));
        ((ActivityForceSecurityLockBinding) this.binding).buttonResetLocus.setOnClickListener(it -> this.onResetClick(pattern, it));
    }

    private void saveLock(@Nullable String value)
    {
        boolean skipInputLock = this.fingerprintSet;

        // Neither a fingerprint nor a pattern means nothing to save, so the screen ends as
        // cancelled without calling the view model.
        if ((!skipInputLock) && value == null)
        {
            this.setResult(RESULT_CANCELED);
            this.finish();
            return;
        }

        boolean hasInputLock = value != null;

        // The flags are captured before the async call so the result reflects what was sent, even
        // if fingerprintSet changes meanwhile.
        this.viewModel.updateUserInfo(skipInputLock, value).observe(this, it -> this.onLockSaved(skipInputLock, hasInputLock, it));
    }

    // The progress value is not used; the message always quotes minPointCount.
    private void onPatternTooShort(int progress)
    {
        String text = "手势密码输入过短，至少经过 " + this.minPointCount + " 个点";
        ((ActivityForceSecurityLockBinding) this.binding).tvLocusStatus.setText(text);
        ((ActivityForceSecurityLockBinding) this.binding).tvLocusStatus.setSelected(true);
    }

    // The options button leads to the gesture step, so the user can skip fingerprint enrolment
    // without using the prompt.
    private void showFingerprintSetup()
    {
        // When isFingerprintEnable() is false, the fingerprint step is skipped and gesture setup shows directly.
        if (fingerprintIdentify.isFingerprintEnable())
        {
            ((ActivityForceSecurityLockBinding) this.binding).groupFingerprintIdentify.setVisibility(View.VISIBLE);
            ((ActivityForceSecurityLockBinding) this.binding).groupSetLocus.setVisibility(View.GONE);
            ((ActivityForceSecurityLockBinding) this.binding).buttonOptions.setVisibility(View.VISIBLE);
            ((ActivityForceSecurityLockBinding) this.binding).buttonOptions.setText("设置手势解锁");
            ((ActivityForceSecurityLockBinding) this.binding).buttonOptions.setOnClickListener(it -> this.onSetGestureClick(it));
        }
        else
        {
            this.showGestureSetup();
        }
    }

    // Does nothing when isFingerprintEnable() is false.
    private void showFingerprintPrompt()
    {
        if (fingerprintIdentify.isFingerprintEnable())
        {
            FingerprintPromptFragment.show3(this);
        }
    }

    private void showIntroDialog()
    {
        // isHardwareEnable() decides whether the message mentions fingerprint.
        String subtitle = fingerprintIdentify.isHardwareEnable() ? "指纹/手势" : "手势";
        new LegacyIOSDialog.Builder(this)
                .setTitle("设置登录解锁")
                .setMessage("为保障您的账号隐私及信息安全，请设置登录解锁。设置后打开APP需要验证" + subtitle + "登录，安全快捷。")
                .setLayoutRes(R.layout.account_include_dialog_security_title)
                .setNeutralButton("确定", (dialog, which) -> this.onDialogConfirm(dialog, which))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    // The local copy only shortens the isFingerprintEnable() check below; the field is not
    // changed.
    private void showGestureSetup()
    {
        FingerprintIdentify fingerprintIdentify = this.fingerprintIdentify;

        ((ActivityForceSecurityLockBinding) this.binding).groupFingerprintIdentify.setVisibility(View.INVISIBLE);
        ((ActivityForceSecurityLockBinding) this.binding).groupSetLocus.setVisibility(View.VISIBLE);

        // The action text has three states: skip once a fingerprint is set, offer fingerprint when
        // isFingerprintEnable() is true, otherwise hidden with its listener removed.
        if (this.fingerprintSet)
        {
            ((ActivityForceSecurityLockBinding) this.binding).buttonOptions.setVisibility(View.VISIBLE);
            ((ActivityForceSecurityLockBinding) this.binding).buttonOptions.setText("跳过");
            ((ActivityForceSecurityLockBinding) this.binding).buttonOptions.setOnClickListener(it -> this.onSkipClick(it));
        }
        else if (fingerprintIdentify.isFingerprintEnable())
        {
            ((ActivityForceSecurityLockBinding) this.binding).buttonOptions.setVisibility(View.VISIBLE);
            ((ActivityForceSecurityLockBinding) this.binding).buttonOptions.setText("设置指纹解锁");
            ((ActivityForceSecurityLockBinding) this.binding).buttonOptions.setOnClickListener(it -> this.onSetFingerprintClick(it));
        }
        else
        {
            ((ActivityForceSecurityLockBinding) this.binding).buttonOptions.setVisibility(View.GONE);
            ((ActivityForceSecurityLockBinding) this.binding).buttonOptions.setText(null);
            ((ActivityForceSecurityLockBinding) this.binding).buttonOptions.setOnClickListener(null);
        }

        ((ActivityForceSecurityLockBinding) this.binding).tvLocusStatus.setText("请绘制解锁图案");
        ((ActivityForceSecurityLockBinding) this.binding).tvLocusStatus.setSelected(false);
        ((ActivityForceSecurityLockBinding) this.binding).buttonSaveLocus.setEnabled(false);
        ((ActivityForceSecurityLockBinding) this.binding).buttonResetLocus.setEnabled(false);
        ((ActivityForceSecurityLockBinding) this.binding).locusView.setupCreateMode(this.minPointCount, it -> this.onPatternTooShort(it), it -> this.onPatternComplete(it));
    }

    // Without cached user info the activity finishes with no result set; onCreate still goes on to
    // build the setup views afterwards.
    private void bindUserInfo()
    {
        LoginUser user = this.viewModel.getUserInfo();
        if (user == null)
        {
            this.finish();
            return;
        }

        String avatar = user.avatar;
        if (avatar != null)
        {
            // The avatar's current drawable is used as the placeholder, so the layout's default
            // image stays until the load finishes.
            Glide.with(((ActivityForceSecurityLockBinding) this.binding).ivAvatar).load(avatar)
                    .placeholder(((ActivityForceSecurityLockBinding) this.binding).ivAvatar.getDrawable())
                    .circleCrop()
                    .into(((ActivityForceSecurityLockBinding) this.binding).ivAvatar);
        }

        String mobilePhone = user.mobile;
        if (mobilePhone != null)
        {
            // Only 11-character numbers are masked, keeping the first 3 and last 4: "12345678901"
            // becomes "123****8901"; any other length is shown in full.
            if (mobilePhone.length() == 11)
            {
                mobilePhone = mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(7);
            }

            String text = "当前账号：" + mobilePhone;
            ((ActivityForceSecurityLockBinding) this.binding).tvAccount.setText(text);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.account_activity_force_security_lock;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.account_bg_security_lock));
        StatusBarUtils.setStatusBarWithTitle(this, R.id.status_bar_placeholder);
        this.viewModel = ViewModelProvidersHelper.of(this).get(UserInfoViewModel.class);
        this.fingerprintIdentify = FingerprintIdentify.create(getApplication()).init();

        Intent intent = this.getIntent();
        ForceSecurityLockParams params = intent != null ? intent.getParcelableExtra(EXTRA_PARAMS) : null;

        if (params != null)
        {
            // Cached before bindUserInfo reads it, so the header reflects the params passed in the
            // Intent.
            this.viewModel.cacheUserInfo(params.userId, params.avatarUrl, params.username);
        }

        ((ActivityForceSecurityLockBinding) this.binding).ivFingerprint.setOnClickListener(
                ThrottledClickListener.create(this::onFingerprintIconClick)
        );
        ((ActivityForceSecurityLockBinding) this.binding).tvFingerprint.setOnClickListener(this::onFingerprintTextClick);

        this.bindUserInfo();
        // Setup starts at the fingerprint step when isFingerprintEnable() allows it, and moves on to the gesture
        // step after that.
        this.showFingerprintSetup();
        // Posted to the decor view so the dialog opens after onCreate returns and the window is
        // attached, on top of the first setup step.
        this.getWindow().getDecorView().post(this::showIntroDialog);
    }

    @Override
    protected void onDestroy()
    {
        // Cancels any fingerprint listening and releases the pattern view before the base
        // teardown.
        this.fingerprintIdentify.cancelIdentify();
        ((ActivityForceSecurityLockBinding) this.binding).locusView.release();
        super.onDestroy();
    }
}
