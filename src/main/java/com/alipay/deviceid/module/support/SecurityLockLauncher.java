/*
 * Runs one fingerprint prompt at a time and routes its outcome to a single stored callback. launch
 * and launchForResult store the callback and show FingerprintPromptFragment, either through show3
 * or through showWithTimes with a request code. While a callback is still pending, a new launch
 * receives RESULT_CANCELED at once and shows nothing. deliverResult hands the result code to the
 * pending callback, then clears it so the next launch can proceed.
 */
package com.alipay.deviceid.module.support;

import androidx.fragment.app.FragmentActivity;

import com.lanrelio.libs.android.account.ui.securitylock.fragment.FingerprintPromptFragment;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class SecurityLockLauncher {

    private ClickAction<FingerprintPromptFragment.ResultCode> pendingCallback;

    public void deliverResult(@NotNull FingerprintPromptFragment.ResultCode resultCode) {
        ClickAction<FingerprintPromptFragment.ResultCode> callback = pendingCallback;
        // A result that arrives while nothing is pending is dropped.
        if (callback == null) return;
        // The callback is cleared only after invoke returns. If it throws, it stays pending and
        // every later launch is cancelled. A launch made from inside the callback is also
        // cancelled.
        callback.invoke(resultCode);
        pendingCallback = null;
    }

    public void launchForResult(
            @NotNull FragmentActivity host,
            int requestCode,
            @NotNull ClickAction<FingerprintPromptFragment.ResultCode> callback
    ) {
        if (pendingCallback != null) {
            callback.invoke(FingerprintPromptFragment.ResultCode.RESULT_CANCELED);
            return;
        }
        // This check comes after the pending check, so with a callback already pending a null
        // callback fails inside invoke rather than here.
        Objects.requireNonNull(callback);
        pendingCallback = callback;
        FingerprintPromptFragment.showWithTimes(host, requestCode);

    }

    public void launch(
            @NotNull FragmentActivity host,
            @NotNull ClickAction<FingerprintPromptFragment.ResultCode> callback
    ) {
        if (pendingCallback != null) {
            callback.invoke(FingerprintPromptFragment.ResultCode.RESULT_CANCELED);
            return;
        }
        Objects.requireNonNull(callback);
        pendingCallback = callback;
        FingerprintPromptFragment.show3(host);
    }
}
