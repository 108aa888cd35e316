/*
 * Validates server certificate chains first against the platform's default trust store. If that
 * check fails, or no default X509 manager exists, it hands the same chain to the supplied manager.
 * The default manager is looked up once at construction. The custom manager decides only the
 * chains that the platform rejects.
 */
package com.lanrelio.libs.android.http

import android.annotation.SuppressLint
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 带回退机制的 TrustManager 实现。它采用的机制如下：<br>
 * <ol>
 *     <li>优先使用系统默认证书校验规则；</li>
 *     <li>若系统校验失败，回退到自定义（传入）的证书校验类（custom）中执行校验。</li>
 * </ol>
 * @param custom 自定义的 TrustManager，用于在系统规则无法满足时进行证书校验。
 */

internal class FallbackTrustManager(private val custom: X509TrustManager) : X509TrustManager {
    private val systemTrustManager: X509TrustManager?

    init {
        val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default CA certificates.
        trustManagerFactory.init(null as KeyStore?)

        // 获取系统默认的 TrustManager
        systemTrustManager = trustManagerFactory.trustManagers
            ?.firstOrNull { it is X509TrustManager } as X509TrustManager?
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        // 服务器一般不校验客户端证书
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        try {
            // Throwing here sends the missing-manager case into the same catch, so the custom
            // manager checks the chain instead.
            if (systemTrustManager == null) throw CertificateException("systemTrustManager is null")
            // 尝试使用系统默认规则校验服务器证书
            systemTrustManager.checkServerTrusted(chain, authType)
        } catch (e: CertificateException) {
            // 如果系统规则校验失败，则使用自定义 TrustManager 进行校验
            custom.checkServerTrusted(chain, authType)
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }
}
