package com.lanrelio.libs.android.webcontainer.feature.impl.barcode;

import com.alipay.deviceid.module.support.h60;
import com.alipay.deviceid.module.support.ik;
import com.alipay.deviceid.module.support.y10;
import com.lanrelio.libs.android.scancode.ScanConfig;
import com.lanrelio.libs.android.webcontainer.feature.WebResult;

import kotlin.coroutines.f;
import kotlin.coroutines.intrinsics.b;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 条码功能插件的具体实现。
 */
public final class BarcodeFeature implements ik {

    /**
     * The single shared instance; the private constructor keeps others from being made.
     */
    public static final BarcodeFeature INSTANCE = new BarcodeFeature();

    private BarcodeFeature() {
    }

    @Override
    public @Nullable Object f(@NotNull y10<? super WebResult.Outcome> completion) {
        // 将 Java 风格的异步编程接口适配到协程。
        f block = new f<>(b.d(completion));
        // BarcodeScanCallback resumes block with the scan outcome, so it is registered before
        // block.a() is read.
        ScanConfig.scanForResult().k(new BarcodeScanCallback<>(block));
        Object result = block.a();
        if (result == b.h()) {
            h60.c(completion);
        }
        return result;
    }
}
