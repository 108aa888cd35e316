/*
 * Resumes a waiting coroutine with the weather result passed to c, which forwards it to onResult.
 */
package valnetor.android.main.appwidget

import com.alipay.deviceid.module.support.FailureLiveData
import com.lanrelio.libs.android.main.bean.WeatherBean

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope

/**
 * 默认的回调接口实现
 */
internal class ResumeCallback(
    private val scope: CoroutineScope,
    private val continuation: Continuation<WeatherBean?>,
) : FailureLiveData<WeatherBean> {

    override fun c(bean: WeatherBean?) = onResult(bean)

    fun onResult(bean: WeatherBean?) {
        // runCatching absorbs the exception thrown by a second resume, so only the first delivered
        // result counts.
        kotlin.runCatching {
            continuation.resume(bean)
        }
    }
}
