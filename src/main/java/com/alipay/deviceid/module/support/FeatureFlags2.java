/*
 * Two public static switches, trace and debug; both start false and any code can change them.
 */
package com.alipay.deviceid.module.support;

public class FeatureFlags2 {

    public static boolean traceEnabled = false;

    public static boolean debugEnabled = false;
}
