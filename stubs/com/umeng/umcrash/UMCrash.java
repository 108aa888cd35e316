/*
 * Stand-in for Umeng's crash reporter (com.umeng.umsdk:apm; its classes don't pass the JVM's
 * verifier): keeps the options it is set up with.
 */
package com.umeng.umcrash;

import android.os.Bundle;

public final class UMCrash {

    public static volatile Bundle config = new Bundle();

    private UMCrash() {
    }

    public static void initConfig(Bundle bundle) {
        config = bundle;
    }
}
