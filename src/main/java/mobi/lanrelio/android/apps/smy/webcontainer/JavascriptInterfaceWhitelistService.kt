/*
 * Decides, page by page, whether a JavaScript interface may be used, based on a versioned
 * whitelist of origins. loadWhitelist reads the cached version and asks the remote API for a newer
 * list. It stores the new list, or falls back to the cached one, and then posts the result to both
 * the shared whitelist and a per-call LiveData. observeFlag returns true in production or for
 * built-in hosts and false for unparseable URLs. Otherwise it checks the page origin against the
 * whitelist, loading the whitelist first when none has been posted yet.
 */
package mobi.lanrelio.android.apps.smy.webcontainer

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.alipay.deviceid.module.support.FeatureFlagSource
import com.lanrelio.libs.android.http.HttpApiClient
import com.lanrelio.libs.android.httpx.coroutines.HttpApiFailureHandler
import valnetor.android.common.GlobalConfig2
import valnetor.android.logger.Logger
import valnetor.android.logger.internal.LogUtils
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * JavascriptInterface 接口是否可用的白名单数据的提供者。
 */
object JavascriptInterfaceWhitelistService : FeatureFlagSource {
    private const val TAG = "JavascriptInterfaceWhitelistService"

    /**
     * The main-thread dispatcher lets observeFlag call observeForever, which LiveData only allows
     * on the main thread. The SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineName(TAG))

    private val apiService: WhitelistApi by lazy {
        HttpApiClient.getInstance(GlobalConfig2.baseAccountUrl)
            .createService(WhitelistApi::class.java)
    }

    private val dao by lazy { JsapiWhitelistCache }

    /**
     * 默认的域名
     */
    private val hosts = listOf(
        "apps.valnetor.info",
        "testapps.valnetor.info",
        "national.valnetor.info",
        "testnational.valnetor.info",
        "kunpeng.valnetor.info"
    )

    private val _whitelist = MutableLiveData<List<String>>()

    /**
     * 白名单数据列表，由 [loadWhitelist] 更新。
     */
    @JvmField
    val whitelist: LiveData<List<String>> = _whitelist

    /**
     * 更新白名单，并返回一个 [LiveData] 来获取最新的 [whitelist] 数据。
     *
     * 根据缓存的版本号信息，从远程接口获取最新域名列表并保存；没有新的列表时使用缓存中的白名单。
     */
    @JvmStatic
    fun loadWhitelist(): LiveData<List<String>> {
        val resultLiveData = MutableLiveData<List<String>>()
        // This handler is installed in the launch context. If a failure escapes the coroutine, it
        // posts an empty list so observers of the returned LiveData still get a value.
        val ceh = HttpApiFailureHandler { _, exception ->
            // 标记异常已被处理，并返回空的白名单
            exception.clearPending()
            resultLiveData.postValue(emptyList())
        }

        scope.launch(ceh) {
            // 查询版本号
            val version = dao.readVersion() ?: "0"

            // 获取最新版本号的白名单
            val bean = try {
                // Any fetch failure becomes null, which makes the code below fall back to the
                // cached list.
                apiService.fetchWhitelist(version)
            } catch (e: Throwable) {
                null
            }

            // 返回新的版本号的情况下，保存白名单并更新版本号
            val newVersion = bean?.version

            // A response whose version is null or empty counts as "no update". A version of "5"
            // with a null list saves and returns an empty list.
            val list = if (!newVersion.isNullOrEmpty() && bean != null) {
                // 1. 保存白名单
                // 2. 保存成功后更新版本号
                val newList = bean.list ?: emptyList()
                // The version is written only after the list is saved. If the save fails, the old
                // version stays and the next load asks for the list again.
                if (dao.writeWhitelist(newList)) {
                    dao.writeVersion(newVersion)
                }
                newList.toList()
            } else {
                // 没有新的白名单时使用缓存中的白名单
                (dao.readWhitelist() ?: emptyList()).toList()
            }
            _whitelist.postValue(list)
            resultLiveData.postValue(list)

            // 取最终结果显示到日志中
            if (Logger.isEnabled()) {
                val hostsWithPrtStr = hosts.joinToString(separator = "\n", prefix = "\n默认域名：\n")
                val listStr = list.joinToString(separator = "\n", prefix = "\n白名单：\n")
                LogUtils.println(Log.DEBUG, TAG, hostsWithPrtStr + listStr, null)
            }
        }
        return resultLiveData
    }

    /**
     * The answer is posted asynchronously, so observers see it only after this method returns.
     */
    override fun observeFlag(pageUrl: String, interfaceName: String): LiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        // 生产环境不用判断白名单，可以跳过
        if (GlobalConfig2.isProduction) {
            result.postValue(true)
            return result
        }
        val url = try {
            URL(pageUrl)
        } catch (e: Throwable) {
            null
        }
        if (url == null) {
            result.postValue(false)
            return result
        }
        scope.launch {
            // 默认域名，不用判断白名单列表
            if (withContext(Dispatchers.IO) { hosts.contains(url.host) }) {
                result.postValue(true)
                return@launch
            }

            // 白名单尚未加载时，等待加载完成后的列表
            val list = whitelist.value ?: suspendCoroutine<List<String>> { continuation ->
                val loading = loadWhitelist()
                // The observer removes itself on the first value, so the continuation is resumed
                // only once.
                loading.observeForever(object : Observer<List<String>> {
                    override fun onChanged(value: List<String>) {
                        loading.removeObserver(this)
                        continuation.resume(value)
                    }
                })
            }

            // 返回是否在白名单列表中
            val origin = "${url.protocol}://${url.host}"
            result.postValue(withContext(Dispatchers.IO) { list.contains(origin) })
        }

        return result
    }
}
