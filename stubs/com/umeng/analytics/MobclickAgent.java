/*
 * Stand-in for Umeng's statistics agent (com.umeng.umsdk:common; its classes don't pass the JVM's
 * verifier, and its server can't be had): keeps the events, pages and profile it is told of.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {

    public enum PageMode {AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL}

    /** The events so far, each as its id followed by its parameters (if any). */
    public static final List<String> EVENTS = new ArrayList<>();
    public static volatile PageMode pageMode = PageMode.AUTO;
    public static volatile boolean catchUncaughtExceptions;
    public static volatile String profile;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }

    public static void onProfileSignIn(String userId) {
        profile = userId;
    }

    public static void onProfileSignIn(String provider, String userId) {
        profile = provider + ":" + userId;
    }

    public static void onProfileSignOff() {
        profile = null;
    }

    public static synchronized void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static synchronized void onEventObject(Context context, String eventId, Map<String, Object> map) {
        EVENTS.add(eventId + " " + map);
    }

    public static synchronized void onPageStart(String page) {
        EVENTS.add("page start " + page);
    }

    public static synchronized void onPageEnd(String page) {
        EVENTS.add("page end " + page);
    }
}
