/*
 * Stand-in for Umeng push (com.umeng.umsdk:push, built on the Umeng common SDK that is a stand-in
 * here too; its push server and the phone makers' channels can't be had): the push connection's process name.
 */
package com.taobao.accs.client;

public final class GlobalConfig {
    public interface IProcessName {
        String getCurrProcessName();
    }

    public static volatile IProcessName processName;

    private GlobalConfig() {
    }

    public static void setCurrProcessNameImpl(IProcessName impl) {
        processName = impl;
    }
}
