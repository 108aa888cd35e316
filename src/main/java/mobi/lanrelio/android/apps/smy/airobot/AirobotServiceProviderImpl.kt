/*
 * Connects the AI robot UI to host services. getLocation suspends until LocationFacade answers one
 * request, then returns only longitude and latitude. buildAndSend turns an AiRobotService into a
 * ServiceBean2 and saves it in the shared ServiceConverge instance. The @Route path registers the
 * class so ARouter can look it up by path.
 */
package mobi.lanrelio.android.apps.smy.airobot

import com.alipay.deviceid.module.support.AirobotLocation
import com.alipay.deviceid.module.support.ServiceBean2
import com.bratetra.ui.AirobotServiceProvider
import com.lanrelio.libs.android.serviceconverge.facade.AngleType
import com.lanrelio.libs.android.serviceconverge.facade.ContentUri
import com.lanrelio.libs.android.serviceconverge.facade.ServiceConverge
import com.lanrelio.libs.android.serviceconverge.facade.UserType
import com.lanrelio.libs.android.support.lbs.LocationFacade
import com.lanrelio.mobile.ai.AiRobotService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/AirobotServiceProvider")
class AirobotServiceProviderImpl : AirobotServiceProvider {
    override suspend fun getLocation(
        type: Int,
        precision: Int?,
        withAddress: Boolean
    ): AirobotLocation? = suspendCoroutine {
        // suspendCoroutine allows only one resume per call, so each request must end in exactly
        // one resume. A missing or invalid fix resumes with null rather than throwing.
        LocationFacade.requestLocationWith({
            // Request options: type, precision (0 when not given), address flag
            timeoutSeconds = type
            maxAccuracy = precision ?: 0
            needAddress = withAddress
            intervalMillis = 0
        }) { location ->
            if (location == null || !location.isValid) {
                it.resume(null)
            } else {
                it.resume(AirobotLocation(location.longitude, location.latitude))
            }
        }
    }

    companion object {
        @JvmStatic
        fun buildAndSend(service: AiRobotService) {
            // The first matching branch wins. authentication as a case-insensitive "true" string
            // gives 2, else loginAuthority "1" gives 1, else 0. For example, "false" with "1"
            // gives 1, and "TRUE" with "1" gives 2.
            val authentication = when {
                service.authentication.toBoolean() -> 2
                service.loginAuthority == "1" -> 1
                else -> 0
            }
            // The bean always uses AngleType.NORMAL and UserType.GENERIC. Its action URL is
            // wrapped by ContentUri.create, and the four trailing fields are empty strings.
            val serviceBean = ServiceBean2(
                service.code,
                service.imageWord,
                service.imageUrl,
                AngleType.NORMAL,
                ContentUri.create(service.actionUrl),
                authentication,
                UserType.GENERIC,
                "", "", "", ""
            )

            ServiceConverge.getInstance().saveService(serviceBean)
        }
    }
}
