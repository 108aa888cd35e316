/*
 * Collects OkHttp and Retrofit settings (dispatcher, connection pool, timeouts, fixed headers,
 * interceptors, event listener factory, call adapter and converter factories, certificate sources)
 * behind chainable setters that each return the same builder. Each new builder starts from the
 * mutable companion defaults and copies their collections, so its own additions do not flow back
 * into them. saveAsDefaults writes the current values into those defaults for builders created
 * afterwards. Collection fields stay null until first touched, when their internal getters create
 * and store them. The finished builder is handed to HttpApiClient, which is either returned
 * directly or also registered.
 */
package com.lanrelio.libs.android.http

import android.content.Context
import androidx.annotation.RawRes
import androidx.collection.ArrayMap
import com.alipay.deviceid.module.support.CertificateSource
import okhttp3.ConnectionPool
import java.io.InputStream
import okhttp3.Dispatcher
import okhttp3.EventListener
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * ClientConfig构造器，如果有一次构建多次执行Retrofit创建的需求，请使用[saveAsDefaults]保存配置信息
 */
class ClientConfigBuilder() {

    companion object {
        /**
         * The same Dispatcher instance is given to every new builder, so unless replaced it is one
         * shared object; maxRequestsPerHost is raised from OkHttp's default of 5 to 10.
         */
        var defaultDispatcher: Dispatcher = Dispatcher().apply { maxRequestsPerHost = 10 }
        var defaultConnectionPool: ConnectionPool = ConnectionPool()
        /**
         * Values are in milliseconds, per the setters below: the call timeout starts at 0, while
         * connect, read and write start at 5000 (5 seconds).
         */
        var defaultCallTimeout: Long = 0
        var defaultConnectTimeout: Long = 5000
        var defaultReadTimeout: Long = 5000
        var defaultWriteTimeout: Long = 5000
        var defaultHeaders: MutableMap<String, String>? = null
        var defaultInterceptors: MutableList<Interceptor>? = null
        var defaultNetworkInterceptors: MutableList<Interceptor>? = null
        var defaultEventListenerFactory: EventListener.Factory? = null
        var defaultCallAdapterFactories: MutableList<CallAdapter.Factory>? = null
        var defaultConverterFactories: MutableList<Converter.Factory>? = null
        var defaultCertificates: MutableSet<CertificateSource>? = null
    }

    /**
     * Read-only from outside; inside the class it changes only through its chainable setter or the
     * copy constructor.
     */
    var dispatcher: Dispatcher = defaultDispatcher
        private set

    var connectionPool: ConnectionPool = defaultConnectionPool
        private set

    var callTimeout: Long = defaultCallTimeout
        private set

    var connectTimeout: Long = defaultConnectTimeout
        private set

    var readTimeout: Long = defaultReadTimeout
        private set

    var writeTimeout: Long = defaultWriteTimeout
        private set

    /**
     * The collections are copied from the defaults, so add calls on this builder do not change the
     * companion lists; a null default stays null until a getter creates the collection.
     */
    private var headers = defaultHeaders?.toMutableMap()

    private var interceptors = defaultInterceptors?.toMutableList()

    private var networkInterceptors = defaultNetworkInterceptors?.toMutableList()

    private var eventListenerFactory: EventListener.Factory? = defaultEventListenerFactory

    private var callAdapterFactories = defaultCallAdapterFactories?.toMutableList()

    private var converterFactories = defaultConverterFactories?.toMutableList()

    private var certificates = defaultCertificates?.let { HashSet(it) }

    /**
     * Creates and stores an empty set on first use, so the field is non-null after any certificate
     * call; saveAsDefaults relies on this.
     */
    private fun ensureCertificates() = certificates
        ?: HashSet<CertificateSource>().also { certificates = it }

    /**
     * Delegating to this() first loads the companion defaults, and then every field is overwritten
     * from the source builder, so the defaults have no effect on the copy.
     */
    constructor(builder: ClientConfigBuilder) : this() {
        this.dispatcher = builder.dispatcher
        this.connectionPool = builder.connectionPool
        this.callTimeout = builder.callTimeout
        this.connectTimeout = builder.connectTimeout
        this.readTimeout = builder.readTimeout
        this.writeTimeout = builder.writeTimeout

        // The collections are copied so the two builders can change independently, while the
        // dispatcher, pool and event listener factory above stay the same instances.
        this.headers = builder.headers?.toMutableMap()
        this.interceptors = builder.interceptors?.toMutableList()
        this.networkInterceptors = builder.networkInterceptors?.toMutableList()
        this.eventListenerFactory = builder.eventListenerFactory
        this.callAdapterFactories = builder.callAdapterFactories?.toMutableList()
        this.converterFactories = builder.converterFactories?.toMutableList()
        this.certificates = builder.certificates?.let { HashSet(it) }
    }

    /**
     * 自定义线程池发送任务
     */
    fun dispatcher(dispatcher: Dispatcher): ClientConfigBuilder {
        this.dispatcher = dispatcher
        return this
    }

    /**
     * 连接池配置
     */
    fun connectionPool(connectionPool: ConnectionPool): ClientConfigBuilder {
        this.connectionPool = connectionPool
        return this
    }

    /**
     * 请求执行过程超时，单位毫秒
     */
    fun callTimeout(callTimeoutMillis: Long): ClientConfigBuilder {
        this.callTimeout = callTimeoutMillis
        return this
    }

    /**
     * 连接超时，单位毫秒
     */
    fun connectTimeout(connectTimeoutMillis: Long): ClientConfigBuilder {
        this.connectTimeout = connectTimeoutMillis
        return this
    }

    /**
     * 读取超时，单位毫秒
     */
    fun readTimeout(readTimeoutMillis: Long): ClientConfigBuilder {
        this.readTimeout = readTimeoutMillis
        return this
    }

    /**
     * 写入超时，单位毫秒
     */
    fun writeTimeout(writeTimeoutMillis: Long): ClientConfigBuilder {
        this.writeTimeout = writeTimeoutMillis
        return this
    }

    /**
     * Creates an ArrayMap on first use and stores it, so the returned map is the builder's live
     * header set and changes made through it persist.
     */
    internal fun getHeaders(): MutableMap<String, String> =
        headers ?: ArrayMap<String, String>().also { headers = it }

    /**
     * 自定义固定Header
     */
    fun addHeader(name: String, value: String): ClientConfigBuilder {
        // Empty names are ignored silently; a repeated name replaces the earlier value, because
        // put keeps one entry per key, e.g. adding "A" with "1" and then "2" leaves only "2".
        if (name.isNotEmpty()) {
            getHeaders().put(name, value)
        }
        return this
    }

    /**
     * Follows the same lazy create-and-store pattern as getHeaders, as do the other collection
     * getters below; interceptors keep insertion order.
     */
    internal fun getInterceptors(): MutableList<Interceptor> =
        interceptors ?: ArrayList<Interceptor>().also { interceptors = it }

    /**
     * 添加自定义网络拦截器
     */
    fun addInterceptor(interceptor: Interceptor): ClientConfigBuilder {
        getInterceptors().add(interceptor)
        return this
    }

    internal fun getNetworkInterceptors(): MutableList<Interceptor> =
        networkInterceptors ?: ArrayList<Interceptor>().also { networkInterceptors = it }

    /**
     * 添加自定义网络层拦截器
     */
    fun addNetworkInterceptor(interceptor: Interceptor): ClientConfigBuilder {
        getNetworkInterceptors().add(interceptor)
        return this
    }

    /**
     * 设置事件监听，用于记录HTTP请求经过整个网络过程所被执行的时间
     */
    fun eventListenerFactory(factory: EventListener.Factory?): ClientConfigBuilder {
        // Passing null clears a factory inherited from the defaults or from the copied builder.
        this.eventListenerFactory = factory
        return this
    }

    internal fun getCallAdapterFactories(): MutableList<CallAdapter.Factory> =
        callAdapterFactories ?: ArrayList<CallAdapter.Factory>().also { callAdapterFactories = it }

    /**
     * 添加自定义适配器
     */
    fun addCallAdapterFactory(factory: CallAdapter.Factory): ClientConfigBuilder {
        getCallAdapterFactories().add(factory)
        return this
    }


    internal fun getConverterFactories(): MutableList<Converter.Factory> =
        converterFactories ?: ArrayList<Converter.Factory>().also { converterFactories = it }

    /**
     * 添加自定义转换器
     */
    fun addConverterFactory(factory: Converter.Factory): ClientConfigBuilder {
        getConverterFactories().add(factory)
        return this
    }

    /**
     * 添加指定证书
     * @param id 证书文件的raw id
     */
    fun addRawCertificate(context: Context, @RawRes id: Int): ClientConfigBuilder {
        // Only the source is recorded here; files are opened later, each time
        // getCertificateStreams runs, and sources whose openStream returns null are dropped there.
        ensureCertificates().add(CertificateSource(context, id))
        return this
    }

    /**
     * 添加指定证书
     * @param filepath 证书文件路径
     */
    fun addCertificateFile(context: Context, filepath: String): ClientConfigBuilder {
        ensureCertificates().add(CertificateSource(context, filepath))
        return this
    }

    /**
     * 清空证书设置
     */
    fun clearCertificates(): ClientConfigBuilder {
        // Leaves an empty, non-null set, which also drops certificates inherited from the
        // defaults, for this builder only.
        ensureCertificates().clear()
        return this
    }

    /**
     * 获取证书
     */
    internal fun getCertificateStreams(): Array<InputStream> =
        ensureCertificates()
            .map { it.openStream() }
            .filterNotNull()
            .toTypedArray()

    fun getEventListenerFactory(): EventListener.Factory? = this.eventListenerFactory

    /**
     * 用当前配置创建一个Retrofit实例客户端，用这个客户端发起Http请求
     */
    fun createRetrofit(baseUrl: String) {
        // Unlike retrofitBuilder, this also passes the new client to HttpApiClient.register and
        // returns nothing.
        HttpApiClient.register(retrofitBuilder(baseUrl))
    }

    /**
     * 用当前配置创建一个Retrofit实例客户端，用这个客户端发起Http请求
     */
    fun retrofitBuilder(baseUrl: String): HttpApiClient {
        // The builder itself, not a copy, is passed to the client.
        return HttpApiClient(baseUrl, this)
    }


    /**
     * 将当前配置保存为之后新建构造器的默认配置
     */
    fun saveAsDefaults(): ClientConfigBuilder {
        // From now on, the dispatcher and connection pool are shared by every later builder that
        // keeps the defaults.
        defaultDispatcher = dispatcher
        defaultConnectionPool = connectionPool
        defaultCallTimeout = callTimeout
        defaultConnectTimeout = connectTimeout
        defaultReadTimeout = readTimeout
        defaultWriteTimeout = writeTimeout
        // The builder's own collections are stored rather than copies, so further add calls on
        // this builder also change what later builders start from.
        defaultHeaders = headers
        defaultInterceptors = interceptors
        defaultNetworkInterceptors = networkInterceptors
        defaultEventListenerFactory = eventListenerFactory
        defaultCallAdapterFactories = callAdapterFactories
        defaultConverterFactories = converterFactories
        // ensureCertificates makes the saved certificate set non-null even when nothing was added,
        // unlike the other collections, which stay null if never touched.
        defaultCertificates = ensureCertificates()
        return this
    }

}
