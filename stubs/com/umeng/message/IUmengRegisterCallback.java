/*
 * Stand-in for Umeng push (com.umeng.umsdk:push, built on the Umeng common SDK that is a stand-in
 * here too; its push server and the phone makers' channels can't be had): the registration's answer.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
