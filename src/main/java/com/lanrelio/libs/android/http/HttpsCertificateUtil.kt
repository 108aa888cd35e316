/*
 * Turns certificate and key store streams into SslParams, which pair an SSLSocketFactory with the
 * X509TrustManager used to build it. X.509 certificate streams are loaded into an in-memory key
 * store, and the resulting X509 trust manager is wrapped in FallbackTrustManager. With no
 * certificates, or if loading them fails, the platform's default trust manager is used instead. An
 * optional BKS stream supplies key managers. Failures are logged through Logger and yield null
 * instead of throwing; the overloads only fill in the absent arguments.
 */
package com.lanrelio.libs.android.http

import com.alipay.deviceid.module.support.SslParams
import valnetor.android.logger.Logger
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * https协议证书相关处理工具
 */
object HttpsCertificateUtil {

    private const val TAG = "HttpsCertificateUtil"

    /**
     * 创建SSLContext实例
     * @param certificates 信任的证书
     * @param bksFile 指定BKS格式的证书密钥
     * @param password 指定BKS格式的证书密码
     */
    @JvmStatic
    fun createSslSocketFactoryWithKeyStorePassword(
        certificates: Array<out InputStream>,
        bksFile: InputStream?,
        password: String?
    ): SslParams? =
        try {
            // Null here means either that no certificates were passed or that parsing failed; both
            // cases fall through to the platform trust manager below.
            val trustManagers: Array<TrustManager>? = createTrustManagers(*certificates)
            // Null when no BKS stream is given or it fails to load; SSLContext.init then uses its
            // default key managers.
            val keyStore: Array<KeyManager>? = createKeyManagers(bksFile, password)
            // 未指定证书时使用系统默认的信任管理器
            val trustManager: X509TrustManager = if (trustManagers?.isNotEmpty() == true) {
                // If the factory returned no X509TrustManager, casting null throws, and the catch
                // below turns that into a null result.
                FallbackTrustManager(trustManagers.firstOrNull { it is X509TrustManager } as X509TrustManager)
            } else {
                platformTrustManager()
            }
            val sslContext =
                SSLContext.getInstance("TLS")
            // The trust manager given to the context is the same one placed in SslParams, so the
            // socket factory and the returned manager agree; a null SecureRandom lets JSSE pick
            // its default.
            sslContext.init(keyStore, arrayOf<TrustManager>(trustManager), null)
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
            SslParams(
                sslSocketFactory,
                trustManager
            )
        } catch (e: Throwable) {
            // Catching Throwable turns an unsupported protocol, an unreadable key store and the
            // cast failure above alike into a null result.
            Logger.warnWithTagAndThrowable(TAG, "getSslParams", e)
            null
        }

    /**
     * 系统默认的证书信任管理器
     */
    private fun platformTrustManager(): X509TrustManager {
        val trustManagerFactory: TrustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default set of trusted certificate
        // authorities.
        trustManagerFactory.init(null as KeyStore?)
        return trustManagerFactory.trustManagers.firstOrNull { it is X509TrustManager } as X509TrustManager
    }

    /**
     * 创建KeyStore
     */
    private fun createKeyManagers(bksFile: InputStream?, password: String?): Array<KeyManager>? {
        if (bksFile == null) return null
        return try {
            // The password, which may be null, is used both to open the BKS store and to unlock
            // the keys inside it.
            val passwordCharArray: CharArray? = password?.toCharArray()
            val keyStore: KeyStore =
                KeyStore.getInstance("BKS")
            keyStore.load(bksFile, passwordCharArray)
            val keyManagerFactory: KeyManagerFactory =
                KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(keyStore, passwordCharArray)
            keyManagerFactory.keyManagers
        } catch (e: Throwable) {
            // A failure here returns null without failing the caller, which then continues with
            // null key managers.
            Logger.warnWithTagAndThrowable(TAG, "prepareKeyManagers", e)
            null
        }
    }

    private fun createTrustManagers(vararg certificateStreams: InputStream): Array<TrustManager>? =
        if (certificateStreams.isEmpty()) {
            null
        } else {
            try {
                val certificateFactory: CertificateFactory =
                    CertificateFactory.getInstance("X.509")
                val keyStore: KeyStore =
                    KeyStore.getInstance(KeyStore.getDefaultType())
                // load(null) creates an empty store that will hold only the given certificates.
                keyStore.load(null)
                certificateStreams.forEachIndexed { index, inputStream ->
                    val certificate: java.security.cert.Certificate = inputStream.use {
                        certificateFactory.generateCertificate(inputStream)
                    }
                    // Aliases are the stream positions, so three streams give "0", "1" and "2".
                    keyStore.setCertificateEntry(index.toString(), certificate)
                }
                val trustManagerFactory: TrustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(keyStore)
                val trustManagers: Array<TrustManager>? = trustManagerFactory.trustManagers
                trustManagers
            } catch (e: Throwable) {
                Logger.warnWithTagAndThrowable(TAG, "prepareTrustManagers", e)
                // Streams not yet consumed are closed here; runCatching swallows close errors so
                // cleanup cannot throw out of the catch.
                certificateStreams.forEach { runCatching { it.close() } }
                null
            }
        }

    /**
     * Trust-only overload: no BKS key store and no password.
     */
    @JvmStatic
    fun createSslSocketFactory(vararg certificates: InputStream): SslParams? =
        createSslSocketFactoryWithKeyStorePassword(certificates, null, null)

    /**
     * @param bksFile BKS格式的证书密钥
     */
    @JvmStatic
    fun createSslSocketFactoryWithKeyStore(
        certificates: Array<InputStream>,
        bksFile: InputStream?
    ): SslParams? =
        createSslSocketFactoryWithKeyStorePassword(certificates, bksFile, null)

    /**
     * 获取信任所有域名的[HostnameVerifier]
     */
    @JvmStatic
    fun getTrustAllHostnameVerifier(): HostnameVerifier = TrustAllHostnameVerifier

}
