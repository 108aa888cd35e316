package com.carrier.onekey;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the carrier one-key login SDK (no registry serves it). A carrier learns the SIM's
 * number over its own mobile network; here the number is the one the phone reports for its SIM
 * (TelephonyManager's line number), and the token carries it to the back end, whose
 * sso/oneClickLogin reads it back (stubs/server/AccountHandler). A phone without a ready SIM, or
 * without a number it will tell, gets no token, as with the real SDK.
 */
public final class CarrierAuth {

    public interface Callback {
        void onToken(String token, String operatorType);

        void onError(String message);
    }

    private CarrierAuth() {
    }

    public static void getToken(Context context, Callback callback) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony == null || telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            callback.onError("未检测到SIM卡，请使用其他方式登录");
            return;
        }
        String number;
        try {
            number = telephony.getLine1Number();
        } catch (SecurityException e) {
            number = null;
        }
        if (TextUtils.isEmpty(number)) {
            callback.onError("无法获取本机号码，请使用其他方式登录");
            return;
        }
        String token = Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        callback.onToken(token, telephony.getSimOperator());
    }
}
