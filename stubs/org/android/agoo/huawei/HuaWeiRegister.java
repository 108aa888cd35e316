/*
 * Stand-in for Umeng push (com.umeng.umsdk:push, built on the Umeng common SDK that is a stand-in
 * here too; its push server and the phone makers' channels can't be had): a phone maker's push channel;
 * none exists here, so registering with it does nothing.
 */
package org.android.agoo.huawei;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(android.app.Application context) {
    }
}
