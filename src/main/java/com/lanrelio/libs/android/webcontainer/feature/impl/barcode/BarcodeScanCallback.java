/*
 * Observer that turns a scan string into a WebResult.Outcome and resumes the waiting coroutine
 * with it: null becomes WebResult.Idle, and any other string becomes a
 * BarcodeScanFeature.ScannedCode.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.barcode;

import com.alipay.deviceid.module.support.BarcodeScanFeature;
import androidx.lifecycle.Observer;
import com.lanrelio.libs.android.webcontainer.feature.WebResult;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.Nullable;

/**
 * 二维码扫描结果的回调。
 */
/*package*/ final class BarcodeScanCallback<T> implements Observer<String> {

    final Continuation<WebResult.Outcome> continuation;

    BarcodeScanCallback(Continuation<? super WebResult.Outcome> continuation) {
        // Unchecked cast from the wildcard type so that resumeWith can take the result object.
        this.continuation = (Continuation<WebResult.Outcome>) continuation;
    }

    @Override
    public void onChanged(String result) {
        handleScanResult(result);
    }

    public final void handleScanResult(@Nullable String it) {
        Object result;
        if (it == null) {
            result = WebResult.Idle.INSTANCE;
        }
        else {
            result = new BarcodeScanFeature.ScannedCode(it);
        }
        try {
            // The value goes in as a successful Kotlin Result, whose boxed form is the value
            // itself. A SafeContinuation throws if it is resumed twice, and the catch stops such
            // an exception here.
            continuation.resumeWith(result);
        } catch (Throwable throwable) {
            ResultKt.createFailure(throwable);
        }
    }
}
