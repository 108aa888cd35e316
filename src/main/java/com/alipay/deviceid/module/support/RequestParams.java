/*
 * Carries credentials, metadata and extra key/value pairs for a request, each readable raw or
 * URL-encoded. String fields start as empty strings, and the context is stored as the application
 * context. getParamsJson serializes the extra pairs into one JSON object. clone gives a copy with
 * its own pair map. isValid requires the context, app id, user id and sign.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams implements Cloneable {

    private Context context;
    private String appId = "";
    private String appSecret = "";
    private String userId = "";
    private String sign = "";
    private String timestamp = "";
    private String channel = "";
    private String version = "";
    /**
     * Extra pairs for getParamsJson; clone replaces this map rather than sharing it.
     */
    private HashMap<String, String> params = new HashMap<String, String>();

    private String urlEncode(String str) {
        try {
            // Form encoding, so "a b&c" becomes "a+b%26c"; a null input throws
            // NullPointerException instead of reaching the catch.
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public void putParam(String key, String val) {
        // A repeated key replaces the earlier value.
        params.put(key, val);
    }

    public String getAppId(boolean urlEncode) {
        return urlEncode ? urlEncode(appId) : appId;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object clone() {
        try {
            // super.clone copies fields shallowly, so the map is rebuilt below to keep the copy's
            // pairs apart from the original's.
            RequestParams copy = (RequestParams) super.clone();
            HashMap<String, String> params2 = new HashMap<>();
            Iterator it = copy.params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry me = (Map.Entry) it.next();
                params2.put((String) me.getKey(), (String) me.getValue());
            }
            copy.params = params2;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Not reached in practice, since the class implements Cloneable.
            return null;
        }
    }

    public String getParamsJson(boolean urlEncode) {
        // An empty map gives "" rather than "{}".
        if (params.isEmpty()) {
            return "";
        }
        JSONObject jsonParams = new JSONObject();
        for (Map.Entry<String, String> param : params.entrySet()) {
            try {
                // JSONObject.put with a null value removes the key, so pairs with null values are
                // left out of the output.
                jsonParams.put(param.getKey(), param.getValue());
            } catch (JSONException e) {
                return "";
            }
        }
        // Key order follows HashMap iteration and is not the order of insertion.
        return urlEncode ? urlEncode(jsonParams.toString()) : jsonParams.toString();
    }

    public String getUserId(boolean urlEncode) {
        return urlEncode ? urlEncode(userId) : userId;
    }

    public String getTimestamp(boolean urlEncode) {
        return urlEncode ? urlEncode(timestamp) : timestamp;
    }

    public String getVersion() {
        return version;
    }

    public String getAppSecret(boolean urlEncode) {
        return urlEncode ? urlEncode(appSecret) : appSecret;
    }

    public String getChannel(boolean urlEncode) {
        return urlEncode ? urlEncode(channel) : channel;
    }

    public String getSign(boolean urlEncode) {
        return urlEncode ? urlEncode(sign) : sign;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setContext(Context context) {
        // A null argument throws NullPointerException; only the application context is kept, not
        // the passed-in one.
        this.context = context.getApplicationContext();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike; timestamp, channel, version and app secret are
     * not checked.
     */
    public boolean isValid() {
        return context != null
                && !TextUtils.isEmpty(appId)
                && !TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(sign);
    }

}
