/*
 * Holds process-wide settings for the robot feature: externally installed callbacks for location
 * lookup and for starting a service, plus a production/development URL pair that airobotBaseUrl
 * chooses between on every read using the global develop-environment flag.
 */
package com.lanrelio.mobile.ai

import com.alipay.deviceid.module.support.AirobotLocation
import com.lanrelio.libs.android.support.GlobalConfigFacade

object AiRobotConfig {
    /**
     * 获取当前位置的接口
     */
    var getLocationFunction: (suspend (Int, Int?, Boolean) -> AirobotLocation?)? = null

    /**
     * 由外部来决定如何启动
     */
    var startAiRobotServiceFunction: (AiRobotService) -> Unit = { service ->

    }

    /**
     * first is the production URL and second the development URL; both stay empty until
     * setBaseAirobotUrl is called.
     */
    private var baseAirobotUrlPair: Pair<String, String> = Pair("", "")

    @JvmStatic
    val airobotBaseUrl: String
        @JvmName("airobotBaseUrl")
        get() = if (isDevelopEnv()) baseAirobotUrlPair.second else baseAirobotUrlPair.first

    private fun isDevelopEnv() = GlobalConfigFacade.isDevelopEnv

    fun setBaseAirobotUrl(pro: String, dev: String) {
        baseAirobotUrlPair = pro to dev
    }

    @JvmStatic
    fun apply(block: AiRobotConfig.() -> Unit): AiRobotConfig {
        block()
        return this
    }

}
