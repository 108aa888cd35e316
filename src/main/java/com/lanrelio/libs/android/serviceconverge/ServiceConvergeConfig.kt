/*
 * Holds mutable global settings for the service-converge module. App and city codes live in a
 * LiveData that updateCodes changes only when a value differs, and appCode and cityCode read back
 * from it. Base URLs are parsed with OkHttp before they are stored, and baseUrl picks one of them
 * by GlobalConfig2.isProduction. Initialization registers InterceptorDelegate with
 * ConvergeInterceptorHolder, so an interceptor set through setInterceptor can wrap
 * ServiceConvergeServiceImpl.
 */
package com.lanrelio.libs.android.serviceconverge

import androidx.collection.ArraySet
import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.MutableValueLiveData
import com.alipay.deviceid.module.support.ServiceConvergeCodes
import com.alipay.deviceid.module.support.ServiceBean2
import com.alipay.deviceid.module.support.NativePageNavigator
import androidx.core.util.Consumer
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.serviceconverge.interfaces.AccountInterface
import com.lanrelio.libs.android.serviceconverge.interfaces.NoOpAccount
import okhttp3.HttpUrl.Companion.toHttpUrl
import valnetor.android.common.GlobalConfig2
import java.util.Collections
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

@Suppress("unused")
object ServiceConvergeConfig {

    var thingCode = ""

    var callback: NativePageNavigator? = null

    private val specialTypeCodes = ArraySet<String>(2).apply {
        add("codeY8hS1jI7fV1dL2zb")
        add("codeA1zW2mY4ePdW4xab")
    }

    /**
     * Starts with both codes empty, so appCode and cityCode read as empty strings until
     * updateCodes changes them.
     */
    private val mutableCodes = MutableValueLiveData(ServiceConvergeCodes("", ""))

    @JvmField
    val codes: LiveData<ServiceConvergeCodes> = mutableCodes

    // first: production base url, second: test base url
    private var baseUrls = Pair(System.getProperty("smy.server", "https://apps.converge.example/"), System.getProperty("smy.server", "https://testapps.converge.example/"))

    private val specialTypeCodesView: Set<String> = Collections.unmodifiableSet(specialTypeCodes)

    /**
     * Both default handlers discard every event until a caller replaces them.
     */
    var eventHandler: Consumer<ServiceBean2> = Consumer<ServiceBean2> { ignoreFirstEvent(it) }
    var secondEventHandler: Consumer<ServiceBean2> = Consumer<ServiceBean2> { ignoreSecondEvent(it) }
    var implementation: AccountInterface = NoOpAccount

    private fun ignoreFirstEvent(event: ServiceBean2) {
        // ignore
    }

    private fun ignoreSecondEvent(event: ServiceBean2) {
        // ignore
    }

    @JvmStatic
    fun runWith(block: Consumer<ServiceConvergeConfig>) {
        block.accept(this)
    }

    /**
     * Empty codes are dropped, and a code already in the set leaves it unchanged.
     */
    fun addSpecialTypeCode(typeCode: String) {
        if (typeCode.isEmpty()) {
            return
        }
        specialTypeCodes.add(typeCode)
    }

    /**
     * With one argument the test URL equals the production one, so baseUrl is the same in both
     * modes.
     */
    @JvmOverloads
    fun setBaseUrls(pro: String, dev: String = pro) {
        applyBaseUrls(Pair(pro, dev))
    }

    private fun applyBaseUrls(urls: Pair<String, String>) {
        // Each URL is parsed (a malformed one throws) before the pair is stored. When both URLs are equal it is parsed
        // only once.
        urls.first.toHttpUrl()
        if (urls.second != urls.first) {
            urls.second.toHttpUrl()
        }
        baseUrls = urls
    }

    val appCode: String
        get() = codes.value?.appCode ?: ""

    val cityCode: String
        get() = codes.value?.cityCode ?: ""

    val baseUrl: String
        get() = if (GlobalConfig2.isProduction) baseUrls.first else baseUrls.second

    fun getSpecialTypeCodes(): Set<String> = specialTypeCodesView

    /**
     * Current values read as empty when none are set, so calling this with two empty strings at
     * start changes nothing.
     */
    fun updateCodes(appCode: String, cityCode: String) {
        if (this.appCode != appCode || this.cityCode != cityCode) {
            mutableCodes.q(ServiceConvergeCodes(appCode, cityCode))
        }
    }

    /**
     * Fills an empty appCode with the city code: with appCode empty, updateCityCode("X") calls
     * updateCodes("X", "X"), and with appCode "A" it calls updateCodes("A", "X").
     */
    fun updateCityCode(cityCode: String) {
        updateCodes(appCode.ifEmpty { null } ?: cityCode, cityCode)
    }

    fun setInterceptor(interceptor: ((ServiceConverge) -> ServiceConverge)?) {
        InterceptorDelegate.delegate = interceptor
    }

    /**
     * Ignores its argument and always passes ServiceConvergeServiceImpl to the delegate. When no
     * delegate is set, it returns ServiceConvergeServiceImpl itself.
     */
    private object InterceptorDelegate : (ServiceConverge) -> ServiceConverge {

        var delegate: ((ServiceConverge) -> ServiceConverge)? = null

        override fun invoke(unused: ServiceConverge): ServiceConverge {
            return delegate?.invoke(ServiceConvergeServiceImpl) ?: ServiceConvergeServiceImpl
        }
    }

    /**
     * Runs on first access to this object, so the registration happens only once the object has
     * been touched.
     */
    init {
        ConvergeInterceptorHolder.setInterceptor(InterceptorDelegate)
    }
}
