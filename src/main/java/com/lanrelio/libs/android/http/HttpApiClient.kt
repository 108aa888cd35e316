package com.lanrelio.libs.android.http

import com.alipay.deviceid.module.support.CompositeEventListener
import com.alipay.deviceid.module.support.FixedHeadersInterceptor
import com.lanrelio.libs.android.http.logger.HttpLogger
import com.lanrelio.libs.android.http.logger.LoggingEventListenerFactory
import com.lanrelio.libs.android.support.GlobalConfigFacade
import java.io.InputStream
import okhttp3.EventListener
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * 封装 OkHttp 以及 Retrofit 的基础服务类。用于提供 OkHttp 的基础初始化，以及定制的 Retrofit 入口。
 *
 * 通常 App 均需要对 OkHttp / Retrofit 进行个性化配置。例如：添加拦截器、超时设置、从证书加载 KeyStore 等。该类
 * 提供软件 Application 需要个性化配置 OkHttp 等相关的类的入口。在创建 HttpApiClient 实例前，可以设置应用自身需要的
 * [ClientConfigBuilder]，便于方便的生成需要的 HttpApiClient 实例。
 */
class HttpApiClient(baseUrl: String, builder: ClientConfigBuilder) {

    private val config = builder

    /** Host 服务根路径 (根据 baseUrl 字符串创建)。 */
    val baseUrl = baseUrl.toHttpUrl()

    /** 默认的 OkHttpClient 实例对象 (懒加载) */
    private val client by lazy { buildClient(false) }

    /** 不安全的 OkHttpClient 实例对象 (懒加载，用于特定条件调用) */
    private val unsafeClient by lazy { buildClient(true) }

    /** 默认 retrofit 实例对象 (懒加载) */
    private val retrofit by lazy { buildRetrofit(client) }

    /** 不安全的 retrofit 实例对象 (懒加载，用于特定条件调用) */
    private val unsafeRetrofit by lazy { buildRetrofit(unsafeClient) }

    /**
     * 根据本地 [ClientConfigBuilder] 配置构建对应的 OkHttpClient 实例
     *
     * @param unsafeMode true 表示构建不安全的实例；false 为线上通常实例，需要安全逻辑。
     */
    private fun buildClient(unsafeMode: Boolean): OkHttpClient = OkHttpClient.Builder()
        .dispatcher(config.dispatcher)
        .connectionPool(config.connectionPool)
        .callTimeout(config.callTimeout, TimeUnit.MILLISECONDS)
        .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
        .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
        .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
        .addInterceptor(FixedHeadersInterceptor(config.getHeaders()))
        .apply {
            config.getInterceptors().forEach { addInterceptor(it) }
            config.getNetworkInterceptors().forEach { addNetworkInterceptor(it) }

            eventListenerFactory(config.getEventListenerFactory()?.run {
                // 确保封装最基础的功能统计加 EventListener
                fun loggingFactory(): EventListener.Factory =
                    LoggingEventListenerFactory(HttpLogger.create("HttpEvent"))

                CompositeEventListener.Factory(loggingFactory(), this)
            }
                ?: LoggingEventListenerFactory(HttpLogger.create("HttpEvent"))
            )
            // 根据证书构建相关的加密机制
            if (unsafeMode) { // 非安全模式
                hostnameVerifier(HttpsCertificateUtil.getTrustAllHostnameVerifier())
            } else { // 安全模式：尝试解析证书构建相关策略
                HttpsCertificateUtil.createSslSocketFactory(*config.getCertificateStreams())
                    ?.let { sslSocketFactory(it.sslSocketFactory, it.trustManager) }
            }

        }
        .build()

    /** 构建保存所有 Retrofit 实例的基本逻辑 */
    private fun buildRetrofit(client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client) // 配置 Okhttp 实现
        .apply {
            config.getConverterFactories().forEach { addConverterFactory(it) }
            config.getCallAdapterFactories().forEach { addCallAdapterFactory(it) }
        } // 配置其它 Retrofit 信息
        .build()

    fun newCall(request: Request) = client.newCall(request)

    /**
     * 获取不安全的 OkHttp 调用实例。
     *
     * 警告：在项目组未明确同意的情况下，不要在线上版本采用，以免被黑客攻击。
     */
    fun newUnsafeCall(request: Request) = unsafeClient.newCall(request)

    /**
     * Retrofit 服务实例构建。
     */
    inline fun <reified R> createService(): R = createService(R::class.java)

    fun <R> createService(clazz: Class<R>): R = retrofit.create(clazz)

    /**
     * 获取不安全的 Retrofit 服务入口。
     *
     * 警告：在项目组未明确同意的情况下，不要在线上版本采用，以免被黑客攻击。
     */
    inline fun <reified R> createUnsafeService(): R = createUnsafeService(R::class.java)

    fun <R> createUnsafeService(clazz: Class<R>): R = unsafeRetrofit.create(clazz)

    fun newBuilder() = ClientConfigBuilder(config)

    /** The certificates this client trusts, each opened anew. */
    fun certificates(): Array<InputStream> = config.getCertificateStreams()

    companion object {

        // region 单例映射信息

        /** 保存所有单例信息 */
        private val clients: MutableMap<String, HttpApiClient> = HashMap()

        private val selfType = HttpApiClient::class

        /**
         * 注册某个 HttpApiClient 的默认实例，注册信息以 [HttpApiClient.baseUrl] 作为 KEY 进行映射到 [clients]。
         *
         * 注意：同一个 [baseUrl] 的基础信息仅能注册一个 HttpApiClient 实例，如果尝试多个注册将报错。
         */
        fun register(client: HttpApiClient) {
            synchronized(selfType) {
                val host = client.baseUrl.toString()
                if (clients.containsKey(host)) throw IllegalStateException("已经存在 HttpApiClient 的默认实例！")
                else clients[host] = client
            }
        }

        /**
         * 获取默认的 [ClientConfigBuilder] 实例。
         */
        @JvmStatic
        fun builder(): ClientConfigBuilder = ClientConfigBuilder()

        /**
         * 若不存在 baseUrl 对应的实例，则以默认配置创建 HttpApiClient 实例并保存。
         */
        @JvmStatic
        @JvmName("getInstance")
        fun getInstance(baseUrl: String): HttpApiClient = synchronized(selfType) {
            val key = baseUrl.toHttpUrl().toString()
            clients[key] ?: builder().retrofitBuilder(baseUrl)
                .also { clients[key] = it }
        }

        /** The instance of the app's base URL. */
        @JvmStatic
        fun instance(): HttpApiClient = getInstance(GlobalConfigFacade.baseUrl)

        // endregion
    }

}
