/*
 * Stand-in for the Alipay verify SDK's ServiceFactory (not served by any registry). A face can't be
 * scanned and checked here, so every face check ends as not passed (resultStatus 4000, the SDK's
 * failure), reported on the main thread as the SDK does.
 */
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class ServiceFactory {

    /** Receives the result map of a started service. */
    public interface ICallback {
        void onResponse(Map<String, String> result);
    }

    private ServiceFactory() {
    }

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    public void startService(Activity activity, JSONObject params, ICallback callback) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("certifyId", params.getString("certifyId"));
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result));
    }
}
