package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.deviceid.module.support.ChinaumsPayListener;
import com.alipay.deviceid.module.support.ChinaumsPayRequest;

/**
 * Stand-in for the Chinaums unified payment plugin (no registry serves it). It pays nothing: each
 * request is answered, on the main thread, to the listener set at that time, with a result code
 * that is not a payment ("0000" paid, "1000" cancelled).
 */
public final class UnifyPayPlugin {
    public static final String CODE_UNPAID = "2000";

    private static UnifyPayPlugin instance;
    private ChinaumsPayListener listener;

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(ChinaumsPayListener listener) {
        this.listener = listener;
    }

    public ChinaumsPayListener getListener() {
        return listener;
    }

    public void sendPayRequest(ChinaumsPayRequest request) {
        // The Alipay mini program's channel (04) answers through the app's return link
        // (ChinaumsAlipayMinResultActivity), which only the payment app opens.
        if ("04".equals(request.channel)) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPayResult(CODE_UNPAID, "银联商务支付未接入，未支付（渠道 " + request.channel + "）");
            }
        });
    }
}
