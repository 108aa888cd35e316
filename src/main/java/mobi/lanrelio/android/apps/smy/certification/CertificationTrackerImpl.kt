/*
 * Reports certification events to analytics. Free-form messages go to BehaviorEvents. Page shows,
 * button clicks and results become Umeng events with fixed names, all sent through the application
 * context. A result is sent as either real_name_result_success or real_name_result_fail, and
 * carries its auth type name under real_name_way.
 */
package mobi.lanrelio.android.apps.smy.certification

import com.alipay.deviceid.module.support.CertificationEventListener
import com.lanrelio.apps.android.lib.statistics.UmengStatistics
import com.lanrelio.apps.android.library.statistics.smy.utils.BehaviorEvents
import com.lanrelio.libs.android.certification.facade.CertificationResult
import valnetor.android.util.AppContext

object CertificationTrackerImpl : CertificationEventListener {
    override fun onEvent(message: String) {
        BehaviorEvents.reportMessage(message)
    }

    override fun onRealNameListShown() {
        // Events without parameters pass null as the map.
        UmengStatistics.onEventWithParams(AppContext.application, "real_name_list_page", null)
    }

    override fun onCertificationResult(result: CertificationResult) {

        if (result.isSuccess) reportRealNameSuccess(result.authTypeName)
        else reportRealNameFail(result.authTypeName)
    }

    override fun onInformationButtonClicked() {
        UmengStatistics.onEventWithParams(AppContext.application, "real_name_information_button", null)
    }

    /**
     * 统计 实名认证失败
     */
    private fun reportRealNameFail(type: String) {
        // Only one parameter is sent, so the fail and success reports differ only in event name.
        val map = LinkedHashMap<String, String>()
        map["real_name_way"] = type
        UmengStatistics.onEventWithParams(AppContext.application, "real_name_result_fail", map)
    }

    /**
     * 统计 实名认证成功
     */
    private fun reportRealNameSuccess(type: String) {
        val map = LinkedHashMap<String, String>()
        map["real_name_way"] = type
        UmengStatistics.onEventWithParams(AppContext.application, "real_name_result_success", map)
    }
}
