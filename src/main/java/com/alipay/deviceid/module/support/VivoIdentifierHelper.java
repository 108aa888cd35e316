package com.alipay.deviceid.module.support;

import android.content.Context;

import org.repackage.com.vivo.identifier.a_2;

public class VivoIdentifierHelper {
    /**
     * Every call fetches a fresh a_2.c(context). Nothing is cached in this class.
     */
    public static String getIdentifier(Context context,String key) {
       return a_2.c(context).a(key);
    }

    public static boolean isSupported(Context context) {
        return a_2.c(context).f();
    }

    public static String getUdid(Context context) {
        return a_2.c(context).g();
    }

    public static String getIdentifierByKey(Context context,String DeviceKey) {
        return a_2.c(context).h(DeviceKey);
    }

    public static String getVaid(Context context) {
        return a_2.c(context).j();
    }
}
