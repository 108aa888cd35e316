/*
 * Stand-in for Umeng push (com.umeng.umsdk:push, built on the Umeng common SDK that is a stand-in
 * here too; its push server and the phone makers' channels can't be had): the switch's answer.
 */
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
