package com.alipay.deviceid.module.support

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/** The socket factory and trust manager that an OkHttp client takes for TLS. */
class SslParams(val sslSocketFactory: SSLSocketFactory, val trustManager: X509TrustManager)
