/*
 * Exposes four suspend bridge methods to web pages. Each one fetches the container's menuFactory
 * feature through requireFeature and returns a JsonObjectMap built by success or failure.
 * getUserStatus and isUserLogined only report state. userIdentityAuth and userLogin await an
 * operation whose true, false or null outcome becomes success, failure, or a success marked with
 * errorCode 1.
 */
package valnetor.android.webcontainer.javascriptinterfaceimpl

import com.lanrelio.libs.android.webcontainer.feature.VerificationFeature.VerificationStatus
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap

class UserAccountJavascriptInterfaces : JsBridgeHandler() {

    /**
     * 获取用户当前的登录与身份验证状态。
     */
    @JavascriptInterface(name = "getUserStatus", compat = JavascriptInterface.CompatMode.ALL)
    suspend fun getUserStatus(): JsonObjectMap {
        val menuFactory = webContainer.requireFeature { menuFactory }
        return success(JsonObjectMap()).also {
            it.putBoolean("isLogined", menuFactory.isEnabled)
            // identityLevel folds a null status into the same 0 as NON; VERIFYING gives 1, PASSED
            // gives 2 and FAILED gives -1. For example, a check still in progress reports 1.
            it.putInt("identityLevel", when (menuFactory.status) {
                null, VerificationStatus.NON -> 0
                VerificationStatus.VERIFYING -> 1
                VerificationStatus.PASSED -> 2
                VerificationStatus.FAILED -> -1
            })
        }
    }

    /**
     * 获取用户当前的登录状态。
     */
    @Deprecated("此方法不建议使用", ReplaceWith("getUserStatus()"))
    @JavascriptInterface(name = "isUserLogined", compat = JavascriptInterface.CompatMode.ALL)
    suspend fun isUserLogined(): JsonObjectMap {
        val menuFactory = webContainer.requireFeature { menuFactory }
        return success(JsonObjectMap()).also {
            it.putBoolean("value", menuFactory.isEnabled)
        }
    }

    @JavascriptInterface(name = "userIdentityAuth", compat = JavascriptInterface.CompatMode.ALL)
    suspend fun userIdentityAuthentication(): JsonObjectMap {
        val menuFactory = webContainer.requireFeature { menuFactory }
        return menuFactory.resetCertification().let {
            when (it) {
                true -> success(JsonObjectMap())
                false -> failure(JsonObjectMap())
                // A null outcome is reported as success with a message and errorCode 1, not as
                // failure, so the page can tell an undecided result apart from a rejected one.
                null -> putErrorCode(success(JsonObjectMap(), "请于稍后手动确认结果"))
            }
        }
    }

    @JavascriptInterface(name = "userLogin", compat = JavascriptInterface.CompatMode.ALL)
    suspend fun userLogin(): JsonObjectMap {
        val menuFactory = webContainer.requireFeature { menuFactory }
        return menuFactory.isPassedAwait().let {
            when (it) {
                true -> success(JsonObjectMap())
                false -> failure(JsonObjectMap())
                null -> putErrorCode(success(JsonObjectMap(), "请于稍后手动确认结果"))
            }
        }
    }

    /**
     * Writes errorCode into the given map itself and returns that same map.
     */
    private fun putErrorCode(future: JsonObjectMap) = future.apply { putInt("errorCode", 1) }
}
