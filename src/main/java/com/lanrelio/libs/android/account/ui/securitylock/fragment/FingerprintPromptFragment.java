/*
 * Shows a dialog that runs a fingerprint identification and reports one ResultCode to the hosting
 * activity. The activity must implement FingerprintPromptCallback, which also supplies the
 * FingerprintIdentify instance. showWithTimes closes any earlier prompt under the same tag and
 * passes the try count through arguments; onCreate clamps that count. onViewCreated wires the
 * buttons and posts the start of identification, onPause and onResume cancel and resume it, and
 * onDestroyView cancels it. The listener outcomes, the lock confirmation, a dialog cancel, an
 * unavailable sensor and onStop all report through finishWithResult, which clears the callback
 * first so the host gets at most one result per attachment.
 */
package com.lanrelio.libs.android.account.ui.securitylock.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanrelio.libs.android.account.ui.R;
import com.lanrelio.libs.android.account.ui.databinding.FingerprintPromptBinding;
import com.lanrelio.libs.android.base.ui.BaseDialogFragment;
import com.lanrelio.libs.android.support.utils.LogUtils;

import opensource.wei.android.lib.fingerprintidentify.FingerprintIdentify;
import opensource.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 指纹识别提示界面.
 */
public final class FingerprintPromptFragment extends BaseDialogFragment {

    /**
     * Contract for the host: the activity this fragment attaches to must implement it, or onAttach
     * throws; getFingerprintIdentify is read once, in onActivityCreated.
     */
    public interface FingerprintPromptCallback {
        /**
         * 获取指纹识别器.
         *
         * @return 指纹识别器
         */
        @NotNull
        FingerprintIdentify getFingerprintIdentify();

        /**
         * 指纹识别结果回调.
         *
         * @param code 识别结果状态码
         */
        void onResult(@NotNull ResultCode code);
    }

    /**
     * Outcome handed to onResult; each is* helper compares against a single constant so callers
     * can test one case without a switch.
     */
    public enum ResultCode {
        /**
         * 识别已经被取消.
         */
        RESULT_CANCELED,
        /**
         * 识别成功.
         */
        RESULT_OK,
        /**
         * 识别告警，未能成功识别到且未锁定指纹传感器.
         */
        RESULT_FAILED,
        /**
         * 识别出错，指纹传感器已锁定.
         */
        RESULT_LOCKED,
        /**
         * 识别不可用.
         */
        RESULT_UNAVAILABLE;

        public boolean isCanceled() {
            return this == RESULT_CANCELED;
        }

        public boolean isFailed() {
            return this == RESULT_FAILED;
        }

        public boolean isLocked() {
            return this == RESULT_LOCKED;
        }

        public boolean isOk() {
            return this == RESULT_OK;
        }

        public boolean isUnavailable() {
            return this == RESULT_UNAVAILABLE;
        }
    }

    /**
     * Also serves as the FragmentManager tag, which lets showWithTimes find a prompt that is
     * already showing.
     */
    private static final String TAG = "fragment:FingerprintPrompt";

    /**
     * 最大可尝试次数.
     */
    private static final int MAX_AVAILABLE_TIMES = 3;

    /**
     * Set in onAttach and cleared by finishWithResult and onDetach; once null, no further result
     * reaches the host.
     */
    private FingerprintPromptCallback callback;

    private FingerprintPromptBinding binding;

    private FingerprintIdentify fingerprintIdentify;

    /**
     * Retry count passed to startIdentify, kept within 1..MAX_AVAILABLE_TIMES by onCreate.
     */
    private int availableTimes;

    /**
     * Uses the looper of the thread that creates the fragment; it defers startListening, and
     * onDestroyView clears it so a queued start cannot run after binding is released.
     */
    private final Handler handler = new Handler();

    /**
     * Disabling the view stops repeated taps; cancelling the dialog routes through onCancel, which
     * reports RESULT_CANCELED, while without a dialog it only dismisses.
     */
    private void onCancelClicked(@NotNull View view) {
        view.setClickable(false);
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        } else {
            dismissSafely();
        }
    }

    private void onLockedClicked(@NotNull View view) {
        view.setClickable(false);
        finishWithResult(ResultCode.RESULT_LOCKED);
    }

    private void startListening(@NotNull BaseFingerprint.IdentifyListener listener) {
        fingerprintIdentify.startIdentify(availableTimes, listener);
    }

    /**
     * Makes the dialog non-cancelable, stops the title shake and swaps the verify group for the
     * lock group, whose confirm button reports RESULT_LOCKED.
     */
    private void showScanningState() {
        final Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.setCancelable(false);
        }
        // 隐藏验证界面，显示锁定界面
        binding.tvTitle.clearAnimation();
        binding.groupVerify.setVisibility(View.INVISIBLE);
        binding.groupLock.setVisibility(View.VISIBLE);
    }

    /**
     * 完成识别.
     *
     * @param code 识别结果状态码
     */
    private void finishWithResult(@NotNull ResultCode code) {
        // Copying and then clearing the field means a second call, such as onStop after onCancel,
        // delivers nothing; dismissSafely still runs on every call.
        FingerprintPromptCallback callback = this.callback;
        this.callback = null;
        if (callback != null) {
            callback.onResult(code);
        }
        dismissSafely();
    }

    /**
     * 创建并显示Dialog.
     *
     * @param activity 提供附加 fragment 的 activity
     */
    public static void show3(@NotNull FragmentActivity activity) {
        // Uses the full MAX_AVAILABLE_TIMES tries.
        showWithTimes(activity, MAX_AVAILABLE_TIMES);
    }

    /**
     * 创建并显示Dialog，支持设置最大指纹识别重试次数.
     *
     * @param activity    提供附加 fragment 的 activity
     * @param availableTimes 最大重试次数
     */
    public static void showWithTimes(@NotNull FragmentActivity activity, int availableTimes) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Only one prompt at a time: an earlier prompt under TAG is finished with RESULT_CANCELED,
        // and any other fragment type under that tag is removed before the new one is shown.
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment != null) {
            if (fragment instanceof FingerprintPromptFragment) {
                ((FingerprintPromptFragment) fragment).finishWithResult(ResultCode.RESULT_CANCELED);
            } else {
                fm.beginTransaction().remove(fragment).commit();
            }
        }
        Bundle arguments = new Bundle();
        // The key must match the one read in onCreate.
        arguments.putInt("maxAvailableTimes", availableTimes);
        FingerprintPromptFragment promptFragment = new FingerprintPromptFragment();
        promptFragment.setArguments(arguments);
        promptFragment.show(activity, fm, TAG);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // callback was set in onAttach, which runs earlier; with no usable hardware or no enrolled
        // fingerprint, the prompt reports RESULT_UNAVAILABLE at once.
        fingerprintIdentify = callback.getFingerprintIdentify();
        if (!fingerprintIdentify.isFingerprintEnable()) {
            LogUtils.debug("指纹识别不可用：硬件[" + fingerprintIdentify.isHardwareEnable() + "]，已录入指纹[" + fingerprintIdentify.isRegisteredFingerprint() + "]");
            finishWithResult(ResultCode.RESULT_UNAVAILABLE);
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        if (context instanceof FingerprintPromptCallback) {
            callback = (FingerprintPromptCallback) context;
        } else {
            // Fails fast, because every result and the FingerprintIdentify instance come through
            // this callback.
            throw new IllegalArgumentException("附加到的 context 不是 Callback 类型");
        }
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        super.onCancel(dialog);
        LogUtils.debug("取消指纹识别验证");
        finishWithResult(ResultCode.RESULT_CANCELED);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so availableTimes and the other fields
        // survive.
        setRetainInstance(true);
        setCanceledOnTouchOutside(false);
        setStyle(STYLE_NO_TITLE, R.style.Base_AppTheme_Dialog_FullHorizontal);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Clamps the count into 1..3: 0 becomes max(0,1)=1, 5 becomes min(5,3)=3, and 2 stays
            // 2; a missing key reads as 0 and so becomes 1.
            availableTimes = Math.min(Math.max(arguments.getInt("maxAvailableTimes"), 1), MAX_AVAILABLE_TIMES);
        } else {
            availableTimes = MAX_AVAILABLE_TIMES;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.account_fragment_fingerprint_prompt, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Drops a start still queued from onViewCreated before binding becomes null.
        handler.removeCallbacksAndMessages(null);
        binding = null;
        fingerprintIdentify.cancelIdentify();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Releases the host and the identifier once the fragment leaves the activity.
        callback = null;
        fingerprintIdentify = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Identification is cancelled while paused and resumed in onResume.
        fingerprintIdentify.cancelIdentify();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        fingerprintIdentify.resumeIdentify();
    }

    @Override
    public void onStop() {
        // 如果onCancel已经触发，这里不会有回调
        LogUtils.debug("取消指纹识别验证");
        // The same holds after success, failure or lock, since finishWithResult has already
        // cleared callback; only a stop with no earlier result reports RESULT_CANCELED.
        finishWithResult(ResultCode.RESULT_CANCELED);
        super.onStop();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (null != window) {
            // A transparent window background, so only the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        binding.tvCancel.setOnClickListener(this::onCancelClicked);
        binding.tvLockedTitle.getPaint().setFakeBoldText(true);
        binding.tvLockedOk.getPaint().setFakeBoldText(true);
        binding.tvLockedOk.setOnClickListener(this::onLockedClicked);
        // 设置指纹识别监听
        BaseFingerprint.IdentifyListener identifyListener =
                new BaseFingerprint.IdentifyListener() {
            @Override
            public void onFailed(boolean startFlag) {
                // With startFlag set, the prompt switches to the lock view and waits for the user;
                // otherwise it finishes with RESULT_FAILED.
                if (startFlag) {
                    showScanningState();
                } else {
                    finishWithResult(ResultCode.RESULT_FAILED);
                }
            }

            @Override
            public void onStartFailedByDeviceLocked() {
                showScanningState();
            }

            @Override
            public void onSucceed() {
                // 成功
                finishWithResult(ResultCode.RESULT_OK);
            }

            @Override
            public void onNotMatch(int failedTimes) {
                // 失败
                binding.tvTitle.setText("再试一次");
                // Shakes the title with repeatTime 2 at 60 ms per pass; failedTimes is not used.
                ShakeHelper.shake(binding.tvTitle, 2, 60);
            }
        };
        // Posted so that identification starts after view setup has returned.
        handler.post(() -> startListening(identifyListener));
    }

}
