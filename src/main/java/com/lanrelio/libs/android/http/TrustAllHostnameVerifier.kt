/*
 * Provides one shared HostnameVerifier whose verify returns true for every hostname and session,
 * without inspecting either.
 */
package com.lanrelio.libs.android.http

import android.annotation.SuppressLint
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

/**
 * 用于信任服务器所有域名
 * 复写{@link #verify}返回总为true，即表示通过检查
 */
@SuppressLint("BadHostnameVerifier")
internal object TrustAllHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean = true
}
