package com.unionpay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanrelio.libs.android.libuppay.sdk.ChinaumsPayDispatcher;

/**
 * Stand-in for the UnionPay payment plugin (no registry serves it). It pays nothing: each payment
 * request is answered, on the main thread, with the plugin's "fail" result, as the app receives it
 * when the plugin returns.
 */
public final class UPPayAssistEx {

    private UPPayAssistEx() {
    }

    /**
     * @param tn   the order's transaction number
     * @param mode "00" production, "01" test
     * @return 0, the request was taken
     */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Bundle result = new Bundle();
        result.putString("pay_result", "fail");
        result.putString("pay_desc", "银联支付未接入，未支付");
        new Handler(Looper.getMainLooper()).post(() -> ChinaumsPayDispatcher.INSTANCE.handlePayResult(result));
        return 0;
    }
}
