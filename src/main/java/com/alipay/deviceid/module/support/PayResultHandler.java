package com.alipay.deviceid.module.support;

import android.content.Context;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards the result of a WXLaunchMiniProgram call to the Chinaums plugin's listener, passing
 * the errCode and errStr read from its extMsg JSON.
 */
public class PayResultHandler implements ShareResponseHandler {

    private WeakReference<Context> contextRef;

    public PayResultHandler(Context context) {
        contextRef = new WeakReference<>(context);
    }

    // Maps a WeChat error code to a result code string.
    private String mapErrorCode(int error) {
        switch (error) {
            case 0:
                return "0000";
            case -2:
                return  "1000";
            case -3:
                return  "1002";
            default:
                return "9999";
        }
    }

    public void onRequest(BaseReq baseReq) {

    }

    @Override
    public void onResponse(Context context, BaseResp baseResp) {
        String json = PayResultUtils.toJson(baseResp, BaseResp.class);
        // The cast requires a WXLaunchMiniProgram.Resp; any other BaseResp throws
        // ClassCastException.
        String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
        String error = null;
        String errMsg = null;
        // If extMsg is absent, not valid JSON or lacks a key, the error is printed and the listener
        // runs with the response's own errCode and errStr instead.
        try {
            JSONObject obj = new JSONObject(extMsg == null ? "{}" : extMsg);
            error = obj.getString("errCode");
            errMsg = obj.getString("errStr");
        } catch (JSONException e) {
            e.printStackTrace();
            if (error == null) {
                error = mapErrorCode(baseResp.errCode);
            }
            if (errMsg == null) {
                errMsg = baseResp.errStr;
            }
        }

        if (UnifyPayPlugin.getInstance(contextRef.get()).getListener() != null) {
            UnifyPayPlugin.getInstance(contextRef.get()).getListener().onPayResult(error, PayResultUtils.buildResult(errMsg, null, json));
        }
    }

    /**
     * onResponse must not run after this, because contextRef is then null.
     */
    public void release() {
        contextRef = null;
        System.gc();
    }
}
