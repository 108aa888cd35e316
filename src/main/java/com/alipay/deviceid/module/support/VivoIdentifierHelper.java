/*
 * Static pass-throughs to IdentifierIdClient for a given context. They report whether identifiers
 * are supported and return the UDID, the VAID, or an identifier looked up by key. Each method
 * forwards its result unchanged.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;

import org.repackage.com.vivo.identifier.IdentifierIdClient;

public class VivoIdentifierHelper {
    /**
     * Every call fetches IdentifierIdClient.getInstance(context). Nothing is cached in this class.
     */
    public static String getIdentifier(Context context,String key) {
       return IdentifierIdClient.getInstance(context).getIdentifier(key);
    }

    public static boolean isSupported(Context context) {
        // The getters never consult isSupported themselves, so callers choose whether to check it
        // first.
        return IdentifierIdClient.getInstance(context).isSupported();
    }

    public static String getUdid(Context context) {
        return IdentifierIdClient.getInstance(context).getUDID();
    }

    public static String getIdentifierByKey(Context context,String DeviceKey) {
        return IdentifierIdClient.getInstance(context).getIdentifierByKey(DeviceKey);
    }

    public static String getVaid(Context context) {
        return IdentifierIdClient.getInstance(context).getVAID();
    }
}
