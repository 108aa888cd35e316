/*
 * Turns one barcode scan into a suspending call. scan wraps the caller's continuation in a
 * SafeContinuation and hands it to a BarcodeScanCallback that observes ScanConfig.scanForResult().
 * It then returns either the outcome already delivered or the suspended marker. The callback
 * resumes the continuation with Idle for a null result and with a ScannedCode otherwise.
 */
package com.lanrelio.libs.android.webcontainer.feature.impl.barcode;

import com.alipay.deviceid.module.support.BarcodeScanFeature;
import com.lanrelio.libs.android.scancode.ScanConfig;
import com.lanrelio.libs.android.webcontainer.feature.WebResult;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 条码功能插件的具体实现。
 */
public final class BarcodeFeature implements BarcodeScanFeature {

    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final BarcodeFeature INSTANCE = new BarcodeFeature();

    private BarcodeFeature() {
    }

    @Override
    public @Nullable Object scan(@NotNull Continuation<? super WebResult.Outcome> completion) {
        // 将 Java 风格的异步编程接口适配到协程。
        SafeContinuation<WebResult.Outcome> block = new SafeContinuation<>(IntrinsicsKt.intercepted(completion));
        // BarcodeScanCallback resumes block with the scan outcome, so it is registered before
        // block.getOrThrow() is read.
        ScanConfig.scanForResult().observeForever(new BarcodeScanCallback<>(block));
        // Yields the outcome if the callback resumed during registration. Otherwise it yields
        // COROUTINE_SUSPENDED, which tells the coroutine machinery that the caller resumes later.
        Object result = block.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(completion);
        }
        return result;
    }
}
