package com.lanrelio.libs.android.webcontainer.feature.impl.barcode;

import com.alipay.deviceid.module.support.ik;
import com.alipay.deviceid.module.support.lp1;
import com.alipay.deviceid.module.support.y10;
import com.lanrelio.libs.android.webcontainer.feature.WebResult;

import kotlin.l0;
import kotlin.u;
import kotlin.v;

import org.jetbrains.annotations.Nullable;

/**
 * 二维码扫描结果的回调。
 */
/*package*/ final class BarcodeScanCallback<T> implements lp1 {

    final y10<WebResult.Outcome> continuation;

    BarcodeScanCallback(y10<? super WebResult.Outcome> continuation) {
        // The continuation is resumed once per scan result, through handleScanResult.
        this.continuation = (y10<WebResult.Outcome>) continuation;
    }

    @Override
    public void a(Object result) {
        // Any result that is not a String fails this cast with ClassCastException.
        handleScanResult((String) result);
    }

    public final void handleScanResult(@Nullable String it) {
        Object result;
        // A scan that gives no text resumes with WebResult.Idle rather than an error.
        if (it == null) {
            result = WebResult.Idle.INSTANCE;
        }
        else {
            result = new ik.a_2(it);
        }
        BarcodeFeature feature = BarcodeFeature.INSTANCE;
        y10<WebResult.Outcome> target = continuation;
        // Anything thrown while resuming is caught here and not passed back to the scanner.
        try {
            u.a_2 companion = u.Companion;
            target.resumeWith(u.b(result));
            u.b(l0.a);
        } catch (Throwable throwable) {
            u.a_2 companion2 = u.Companion;
            u.b(v.a(throwable));
        }
    }
}
