/*
 * Encrypts the parameters of outgoing OkHttp requests and decrypts an encrypted data field in JSON
 * responses. Subclasses supply the parameter encoding, the key-expired code check and the
 * interceptor entry point. An RSA public key and its expiry are cached in SharedPreferences
 * through PublicKeyCache. There, refreshKey arms a latch, the provider's callback stores the
 * results and releases it, and the key getters block until that release. Every request path
 * funnels through encryptParams, which refreshes an expired key and encodes once more.
 * decryptResponse either replaces the body with pretty-printed plaintext, throws
 * KeyExpiredException so the caller can re-send, or passes the response through unchanged.
 */
package com.lanrelio.libs.android.httpx.secure

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Size
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler.EncryptFlag
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils
import androidx.annotation.WorkerThread
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.CountDownLatch
import okhttp3.internal.http.promisesBody
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

/**
 * 数字信封处理的抽象类。定义了数字信封处理的标准流程和常用工具方法
 *
 * @property appContext [Context]
 * @property keyCache RSA 公钥缓存管理器
 *
 * @param context 应用上下文
 * @param publicKeyProvider 提供公钥的接口对象。如果获取到的公钥数据不符合要求则应该抛出异常
 */
abstract class AbstractDigitalEnvelopeHandler(context: Context, publicKeyProvider: PublicKeyProvider) {

    /**
     * The application context is kept, so the handler holds no reference to whatever shorter-lived
     * context was passed in.
     */
    protected val appContext: Context = context.applicationContext
    /**
     * This one cache is shared by encryptParams and decryptResponse, and either of them may
     * trigger a refresh.
     */
    protected val keyCache = PublicKeyCache(appContext, publicKeyProvider)

    /**
     * RSA 公钥缓存管理器
     *
     * @property publicKey 存在可能，公钥存储在本地时需要使用到文件I/O，需要运行于非UI线程
     * @property isExpired 密钥是否已过有效期
     */
    class PublicKeyCache(
        context: Context,
        private val provider: PublicKeyProvider
    ) {

        // These are the entry names inside the per-key preferences file.
        companion object {
            private const val EXPIRE_TIME_KEY = "expire_time"
            private const val PUBLIC_KEY_KEY = "public_key"
        }

        private val appContext = context.applicationContext

        // A count of 0 means no refresh is pending. refreshKey swaps in a count-1 latch and update
        // counts it down. The field is volatile so that getters on other threads see the swapped
        // latch.
        @Volatile
        private var unlockLatch = CountDownLatch(0)

        // This is an in-memory copy of the stored key, so reads usually avoid preferences. It is
        // cleared when an empty key is saved.
        private var cachedPublicKey: String? = null

        // The latch field is read once, at call time. An interrupt while waiting is swallowed and
        // the read proceeds anyway.
        private inline fun <reified T> awaitUnlockThen(onUnlocked: () -> T): T {
            runCatching { unlockLatch.await() }
            return onUnlocked()
        }

        // The file name includes keyName, so providers with different names never share stored
        // keys or expiry times.
        private fun getPreferences(): SharedPreferences {
            return appContext.getSharedPreferences("PublicKey-${provider.keyName}", Context.MODE_PRIVATE)
        }

        // This is true only between refreshKey arming the latch and update counting it down.
        private val isLocked: Boolean
            get() = unlockLatch.count > 0

        @WorkerThread
        private fun saveExpireTime(expireTime: Long) {
            // Writes are ignored unless a refresh is pending, so a callback arriving outside a
            // refresh stores nothing.
            if (isLocked) {
                getPreferences().edit().putLong(EXPIRE_TIME_KEY, expireTime).apply()
            }
        }

        @WorkerThread
        private fun savePublicKey(publicKey: String) {
            if (isLocked) {
                // A non-empty key is both cached and persisted. An empty key clears the memory
                // copy and the stored entry, which makes isExpired report true.
                cachedPublicKey = publicKey.takeIf(String::isNotEmpty)?.also { key ->
                    getPreferences().edit().putString(PUBLIC_KEY_KEY, key).apply()
                } ?: run {
                    getPreferences().edit().remove(PUBLIC_KEY_KEY).apply()
                    null
                }
            }
        }

        /**
         * 存储密钥
         *
         * @param publicKey 公钥
         * @param expireTime 公钥的过期时间(UTC毫秒时间戳)
         */
        private fun update(publicKey: String?, expireTime: Long?) {
            // The expiry and key are written before countDown, so waiting getters observe both new
            // values. A null expiry becomes 0, which is always in the past. A second callback
            // after the release only logs a warning.
            if (isLocked) {
                saveExpireTime(expireTime ?: 0L)
                savePublicKey(publicKey.orEmpty())
                unlockLatch.countDown()
            } else Logger.warnWithTagAndThrowable(TAG, "不能在此时更新本地密钥")
        }

        @WorkerThread
        fun getExpireTime(): Long = awaitUnlockThen {
            // A missing entry reads as 0, so a never-fetched key counts as expired.
            getPreferences().getLong(EXPIRE_TIME_KEY, 0)
        }

        @WorkerThread
        fun getPublicKey(): String = awaitUnlockThen {
            // Memory is preferred. A stored empty string is not cached and comes back as "".
            val key = cachedPublicKey ?: getPreferences().getString(PUBLIC_KEY_KEY, null)?.also {
                if (it.isNotEmpty()) {
                    cachedPublicKey = it
                }
            }
            key ?: ""
        }

        @WorkerThread
        fun isExpired(): Boolean {
            // Each getter waits on the latch separately. For example, with key "abc", expiry 1000
            // and now 2000, the result is true because 1000 <= 2000.
            return getPublicKey().isEmpty() || getExpireTime() <= System.currentTimeMillis()
        }

        /**
         * 刷新密钥。可能会异步进行网络I/O，调用方需要注意
         */
        fun refreshKey() {
            // The lock makes only the first caller arm the latch. Concurrent callers return at
            // once without waiting; they block later inside the getters instead.
            synchronized(this) {
                if (isLocked) return

                unlockLatch = CountDownLatch(1)
            }
            runCatching {
                // The provider may invoke update on another thread. Until it does, getExpireTime
                // and getPublicKey block.
                provider.getPublicKey(::update)
            }.onFailure {
                // If the provider throws, update(null, null) clears the stored key and releases
                // any waiters. If update had already run, this second call only logs a warning.
                Logger.errorWithTagAndThrowable(TAG, "获取数字信封 RSA 公钥失败", it)
                // 获取失败时清空本地公钥并解除等待
                update(null, null)
            }
        }
    }

    /**
     * 提供 RSA 公钥的接口
     */
    interface PublicKeyProvider {
        /**
         * 数字信封公钥名称, 用来SP作为目录名, 区分不同的密钥
         */
        val keyName: String

        /**
         * 获取 RSA 公钥
         * @param callback 获取数字信封公钥回调。如果获取到的公钥数据不符合要求则应该抛出异常
         */
        @WorkerThread
        @Throws(Throwable::class)
        fun getPublicKey(callback: (publicKey: String?, expireTime: Long?) -> Unit)
    }

    /**
     * 公钥过期异常, 属于 OkHttp 拦截器内部的一个异常流转信号
     */
    class KeyExpiredException @JvmOverloads constructor(cause: Throwable? = null) :
        IllegalArgumentException(cause)

    companion object {
        private const val TAG = "DigitalEnvelopeHandler"
        private const val EMPTY_JSON = "{}"

        /**
         * Each of these holders builds its value on first access through its provider object.
         */
        private val JSON_MEDIA_TYPE_LAZY = lazy(JsonMediaTypeProvider)

        // 使用懒加载的方式加载
        private val STRING_MAP_TYPE_LAZY = lazy(StringHashMapTypeProvider)

        private fun getJsonMediaType(): MediaType? {
            return JSON_MEDIA_TYPE_LAZY.value
        }

        private fun getStringHashMapType(): Type {
            return STRING_MAP_TYPE_LAZY.value
        }
    }

    /**
     * 使用 [GsonBuilder.create] 创建 [Gson] 实例并转换json数据
     */
    private val normalGsonLazy = lazy(PlainGsonProvider)
    /**
     * Both Gson instances are created per handler, on first use.
     */
    private val normalGson get() = normalGsonLazy.value

    /**
     * 使用 [GsonBuilder.setPrettyPrinting] 创建 [Gson] 实例并转换json数据
     */
    private val prettyGsonLazy = lazy(PrettyGsonProvider)
    private val prettyGson get() = prettyGsonLazy.value

    /**
     * 获取默认的AES密钥
     */
    protected open val defaultAesKey: String?
        get() = DigitalEnvelopeHelper.generateAesKey()

    /**
     * 使用 [encodeParams] 加密请求参数，并处理公钥过期时刷新公钥的操作进行重试
     */
    @Throws(IOException::class)
    private fun encryptParams(
        request: Request,
        params: Map<String, String>,
        aesKey: String
    ): Map<String, String> {
        // A key past its expiry, or a KeyExpiredException thrown by encodeParams itself, leads to
        // one refresh and one more encoding attempt. Other exceptions from the first attempt
        // propagate unwrapped.
        val encryptedParams = try {
            // 公钥已到达过期时间, 抛出异常, 进入刷新公钥流程
            if (keyCache.isExpired()) throw KeyExpiredException()
            encodeParams(params, aesKey)
        } catch (e: KeyExpiredException) {
            // 刷新公钥
            keyCache.refreshKey()
            // 再次加密
            try {
                // The refresh is not awaited here. Only the cache getters block until the new key
                // arrives.
                encodeParams(params, aesKey)
            } catch (t: Throwable) {
                // Any failure of the second attempt surfaces as an IOException, the type OkHttp
                // callers expect.
                throw IOException("加密请求参数时发生错误", t)
            }
        }
        // The log text is built only when logging is enabled.
        if (Logger.isEnabled()) {
            LogUtils.println(
                4,
                TAG,
                """
            |---
            |数字信封加密
            |--> ${request.method} ${request.url}
            |
            |$encryptedParams
            """.trimMargin(),
                null
            )
        }
        return encryptedParams
    }

    /**
     * 获取指定 K-V Map 遍历字段名称列表，获取第一个非空值，如果未获取到则返回null
     */
    private fun findFirstNonEmpty(
        map: Map<String, String>,
        @Size(min = 1) vararg fieldName: String
    ): String? {
        // @Size is only a lint hint, so an empty name list is rejected at runtime.
        if (fieldName.isEmpty()) {
            throw IllegalStateException("fieldName 至少应包含一个值")
        }
        // Empty values are skipped. For example, with map {code="", status="0"} and names ("code",
        // "status"), the result is "0".
        return fieldName.firstNotNullOfOrNull { map[it]?.takeIf(String::isNotEmpty) }
    }

    /**
     * 加密表单请求体
     *
     * @param request 原请求
     * @param aesKey AES密钥
     * @return 加密后的请求
     */
    @Throws(IOException::class)
    private fun encryptFormBody(request: Request, aesKey: String): Request {
        // A LinkedHashMap keeps the field order. A repeated field name keeps only its last value.
        val params = LinkedHashMap<String, String>()
        // A body that is not a FormBody returns the request unchanged, which matters when
        // ONLY_BODY_FORM forces this path.
        val currentBody = request.body as? FormBody ?: return request
        for (i in 0 until currentBody.size) {
            params[currentBody.name(i)] = currentBody.value(i)
        }
        val newFormBuilder = FormBody.Builder()
        for ((k, v) in this.encryptParams(request, params, aesKey)) {
            newFormBuilder.add(k, v)
        }
        // The encrypted fields fully replace the original form, and the method becomes POST.
        return request.newBuilder().post(newFormBuilder.build()).build()
    }

    /**
     * 加密 JSON 请求体
     *
     * @param request 原请求
     * @param aesKey AES密钥
     * @return 加密后的请求
     */
    @Throws(IOException::class)
    private fun encryptJsonBody(request: Request, aesKey: String): Request {
        // A missing body, or content Gson can't read as a string-to-string map, yields an empty
        // map. Encryption then proceeds with no parameters.
        val params: Map<String, String> = try {
            val buffer = Buffer()
            val currentBody = request.body
            currentBody?.writeTo(buffer)
            normalGson.fromJson(buffer.readUtf8(), getStringHashMapType())
        } catch (e: Throwable) {
            emptyMap()
        }
        // An empty result map is serialized as "{}" by toJsonString.
        return request.newBuilder().post(
            toJsonString(encryptParams(request, params, aesKey))
                .toRequestBody(getJsonMediaType())
        ).build()
    }

    /**
     * 加密查询参数
     *
     * @param request 原请求
     * @param aesKey AES密钥
     * @return 加密后的请求
     */
    @Throws(IOException::class)
    private fun encryptQueryParams(request: Request, aesKey: String): Request {
        // Each original parameter is read and then removed, so only the encrypted pairs remain in
        // the URL. A repeated name keeps its last value.
        val params = LinkedHashMap<String, String>()
        val currentUrl = request.url
        val newUrlBuilder = currentUrl.newBuilder()
        for (i in 0 until currentUrl.querySize) {
            val paramName = currentUrl.queryParameterName(i)
            // A name with no value, such as "?a", is recorded as "".
            params[paramName] = currentUrl.queryParameterValue(i) ?: ""
            newUrlBuilder.removeAllQueryParameters(paramName)
        }
        for ((k, v) in this.encryptParams(request, params, aesKey)) {
            newUrlBuilder.addQueryParameter(k, v)
        }
        return request.newBuilder().url(newUrlBuilder.build()).build()
    }

    /**
     * 解密文本
     *
     * @param text 待解密的文本
     * @param aesKey AES密钥
     * @return 解密后的明文，或null（如果解密失败）
     */
    protected open fun decryptText(text: String?, aesKey: String): String? =
        DigitalEnvelopeHelper.decryptAes(text, aesKey)

    /**
     * 加密文本
     *
     * @param text 待加密的文本
     * @param aesKey AES密钥
     * @return 加密后的密文，或null（如果加密失败）
     */
    protected open fun encryptText(text: String?, aesKey: String): String? =
        DigitalEnvelopeHelper.encryptAes(text, aesKey)

    /**
     * 解密响应数据中的加密文本
     *
     * @param responseData 响应数据
     * @param aesKey AES密钥
     * @return 解密后的明文，或null（如果解密失败）
     */
    protected open fun decryptResponseText(responseData: String, aesKey: String): String? =
        decryptText(responseData, aesKey)

    /**
     * 判断请求是否为 GET 请求
     *
     * @param request 请求
     * @return true表示 GET 请求，false则不是
     */
    protected fun isGetRequest(request: Request) = request.method == "GET"

    /**
     * 判断请求是否为 POST 表单请求。该法仅判断请求方式，并不包含其它校验操作
     *
     * @param request 请求
     * @return true表示 POST 表单请求，false则代表不是
     */
    protected fun isFormPostRequest(request: Request) =
        request.method == "POST" && request.body is FormBody

    /**
     * 判断请求是否为 POST JSON 请求。该法仅判断请求方式，并不包含其它校验操作
     *
     * @param request 请求
     * @return true表示 POST JSON 请求，false则代表不是
     */
    protected fun isJsonPostRequest(request: Request) =
        request.method == "POST" && request.body?.contentType()?.let {
            // Only type and subtype are compared, so "application/json" with or without a charset
            // both match.
            it.type == getJsonMediaType()?.type && it.subtype == getJsonMediaType()?.subtype
        } == true

    /**
     * 将 Map 转换为 JSON 字符串。如果 map 是空的，则会返回字符串 [EMPTY_JSON]
     *
     * @param map 要转换的 Map
     * @return JSON 字符串
     */
    protected open fun toJsonString(map: Map<*, *>): String =
        if (map.isEmpty()) EMPTY_JSON else normalGson.toJson(map)

    /**
     * 使用给定的公钥加密数据
     *
     * @param text 待加密的数据
     * @param publicKey 公钥
     * @return 加密后的密文，如果加密失败则为null
     */
    protected open fun encryptWithPublicKey(text: String, publicKey: String): String? =
        DigitalEnvelopeHelper.encryptRsa(text, publicKey)

    /**
     * 加密请求
     * @param request [Request]
     * @param encryptFlag [EncryptFlag]
     * @param aesKey AES密钥
     * @return 处理后的请求
     */
    @Throws(IOException::class)
    protected fun encryptRequest(
        request: Request,
        encryptFlag: EncryptFlag,
        aesKey: String
    ): Request {
        var newRequest = request
        // In AUTO mode, GET goes to the query, a POST form body to the form and a POST JSON body
        // to the JSON. Other requests, such as PUT, pass through unchanged.
        when (encryptFlag) {
            EncryptFlag.AUTO ->
                when {
                    isGetRequest(newRequest) -> newRequest =
                        encryptQueryParams(newRequest, aesKey)

                    isFormPostRequest(newRequest) -> newRequest =
                        encryptFormBody(newRequest, aesKey)

                    isJsonPostRequest(newRequest) -> newRequest =
                        encryptJsonBody(newRequest, aesKey)
                }

            // The explicit flags ignore the method. ONLY_BODY_JSON always rebuilds the request as
            // a POST with a JSON body, even when there was no body.
            EncryptFlag.ONLY_QUERY -> newRequest = encryptQueryParams(newRequest, aesKey)
            EncryptFlag.ONLY_BODY_FORM -> newRequest = encryptFormBody(newRequest, aesKey)
            EncryptFlag.ONLY_BODY_JSON -> newRequest = encryptJsonBody(newRequest, aesKey)
        }
        return newRequest
    }

    /**
     * 解密响应
     *
     * @param response [Response]
     * @param responseFieldName 服务端响应数据中的字段名称，包括状态码和数据字段名称
     * @param aesKey AES密钥
     * @param shouldRetry 是否重试，如果返回错误是单纯的密钥过期，则此值传入true旧通知刷新公钥并重试一次
     * @return 处理后的响应
     */
    @Throws(KeyExpiredException::class, IOException::class)
    protected fun decryptResponse(
        response: Response,
        responseFieldName: DigitalEnvelopeHandler.FieldNames,
        aesKey: String,
        shouldRetry: Boolean
    ): Response {
        // A return inside this block exits decryptResponse directly and skips onFailure. Thrown
        // exceptions land in onFailure.
        return runCatching {
            // Responses without a body, such as HEAD or 204, are returned untouched.
            if (!response.promisesBody()) return response
            // peekBody copies the body without consuming it, so the original response can still be
            // returned intact on any early exit.
            val responseBody: Map<String, String> = normalGson.fromJson(
                response.peekBody(Long.MAX_VALUE).charStream(),
                getStringHashMapType()
            )
            // 获取状态码字段
            val code = findFirstNonEmpty(responseBody, *responseFieldName.codeNames)
                ?: return response
            // 如果是密钥过期且需要重试，则刷新公钥并抛出异常，否则直接返回
            if (isKeyExpiredCode(code)) {
                // With shouldRetry set, the key is refreshed and the exception signals the caller
                // to re-send. Otherwise the expired-key response passes through as-is.
                if (shouldRetry) {
                    keyCache.refreshKey()
                    throw KeyExpiredException()
                } else return response
            }
            // 获取加密文本
            val encryptString = findFirstNonEmpty(responseBody, *responseFieldName.dataNames)
                ?: return response
            // 获取消息
            val msg = findFirstNonEmpty(responseBody, *responseFieldName.messageNames)
            if (Logger.isEnabled()) {
                LogUtils.println(
                    4,
                    TAG,
                    """
            |---
            |数字信封解密
            |<-- ${response.protocol} ${response.request.url} (${response.receivedResponseAtMillis - response.sentRequestAtMillis}ms)
            |
            |($code) $msg
            |${encryptString}
            """.trimMargin(),
                    null
                )
            }
            // A decryption failure is logged by onFailure, and the original response is returned.
            val str = decryptResponseText(encryptString, aesKey)
                ?: throw Exception("使用当前密钥无法解密服务器响应")
            val element: JsonElement = try {
                JsonParser.parseString(str)
            } catch (e: JsonSyntaxException) {
                // The exception is re-wrapped so that the message carries the decrypted string.
                throw JsonSyntaxException("string: $str", e)
            }
            // The plaintext is reformatted with indentation before becoming the new body.
            val respString = prettyGson.toJson(element)
            // 创建新的 Response 对象，设置新的 ResponseBody
            val newResponse = response.newBuilder()
                .body(respString.toResponseBody(getJsonMediaType()))
                .receivedResponseAtMillis(System.currentTimeMillis())
                .build()
            return newResponse
        }.onFailure {
            // Only KeyExpiredException escapes. Any other failure is logged, and getOrElse returns
            // the original response.
            if (it is KeyExpiredException) throw it
            Logger.errorWithTagAndThrowable(TAG, "解析服务器响应失败", it)
        }.getOrElse { return response }
    }

    /**
     * 编码请求参数
     *
     * @param params 请求参数
     * @param aesKey AES密钥
     * @return 加密后的参数
     */
    @Throws(KeyExpiredException::class, IOException::class)
    protected abstract fun encodeParams(params: Map<String, String>, aesKey: String): Map<String, String>

    /**
     * 数字信封解析拦截器处理
     *
     * @param chain [Interceptor.Chain]
     * @param encryptFlag 拦截器加解密标志。默认为 [EncryptFlag.AUTO], 此时拦截器会自动根据请求方式来判断对应进行参数加密。
     * @param responseFieldName 服务端响应数据中的字段名称，包括状态码和数据字段名称。如果在服务端返回成功时没有携带加密文本，应为该字段提供一个空值。
     */
    @Throws(IOException::class)
    abstract fun intercept(
        chain: Interceptor.Chain,
        encryptFlag: EncryptFlag,
        responseFieldName: DigitalEnvelopeHandler.FieldNames
    ): Response

    /**
     * 判断状态码是否为公钥过期
     */
    protected abstract fun isKeyExpiredCode(code: String): Boolean
}
