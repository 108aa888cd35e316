package com.alipay.deviceid.module.support;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes a payment answer as JSON, and the result message that {@link PayResultHandler} hands to
 * the Chinaums listener.
 */
public final class PayResultUtils {

    private PayResultUtils() {
    }

    public static String toJson(Object object, Class<?> type) {
        return new Gson().toJson(object, type);
    }

    /** A JSON object of the error message, the data and the answer's JSON; a null one is left out. */
    public static String buildResult(String errMsg, String data, String resp) {
        try {
            return new JSONObject().put("errMsg", errMsg).put("data", data).put("resp", resp).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
