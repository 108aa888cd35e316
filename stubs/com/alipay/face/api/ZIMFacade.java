/*
 * Stand-in for the Alipay face SDK's ZIMFacade (not served by any registry): only the call the app
 * makes, the device's meta information that a face check is set up with.
 */
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

public final class ZIMFacade {

    private ZIMFacade() {
    }

    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        meta.put("appName", context.getPackageName());
        meta.put("deviceType", "android");
        meta.put("deviceModel", Build.MODEL);
        meta.put("osVersion", Build.VERSION.RELEASE);
        return meta.toJSONString();
    }
}
