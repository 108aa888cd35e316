/*
 * Builds behavior records for app start, account actions, page durations, message buttons, app
 * launch and caller-defined events. Each record is a map of features, featuresCode, category,
 * duration, starttime and endtime that is handed to BehaviorReporter.recordBehavior. Every method
 * returns at once when StatisticsConfig reports the feature disabled. reportAppStart records
 * nothing itself: it saves start baselines, sends device info and forces an upload.
 * reportAppLaunch takes its start time and duration from StatisticsDeviceUtils.qdTime and
 * qdDuration, so the saves in reportAppStart need to run before it.
 */
package com.lanrelio.apps.android.library.statistics.smy.utils

import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.CategoryEnum
import java.util.LinkedHashMap

object BehaviorEvents {
    /**
     * 上报app打开事件
     */
    fun reportAppStart() {
        if (!StatisticsConfig.config.isEnabled()) return
        // Baselines are saved before the device report and the upload, so a later reportAppLaunch
        // measures from this start.
        StatisticsDeviceUtils.saveQdTime()
        StatisticsDeviceUtils.saveQdDuration()
        BehaviorReporter.reportDeviceInfo()
        // Type 1 uploads every pending record and skips the batch-size threshold that type 0
        // applies.
        BehaviorReporter.upload(1)
    }


    /**
     * 上报账户行为事件
     */
    fun reportAccountEvent(type: Int) {
        if (!StatisticsConfig.config.isEnabled()) return
        val hashMap = mutableMapOf<String, Any?>()
        // Types other than 1, 2 and 3 match no branch, so the record still goes out with only
        // duration and times set.
        when (type) {
            // 注册
            2 -> {
                hashMap["features"] = "注册"
                hashMap["featuresCode"] = CategoryEnum.DL.name
                hashMap["category"] = CategoryEnum.DL.category
            }
            // 登录
            1 -> {
                hashMap["features"] = "登录成功"
                hashMap["featuresCode"] = CategoryEnum.DL.name
                hashMap["category"] = CategoryEnum.DL.category
            }
            // 登出
            3 -> {
                hashMap["features"] = "退出成功"
                hashMap["featuresCode"] = CategoryEnum.DL.name
                hashMap["category"] = CategoryEnum.DL.category
            }
        }
        // Account events are instantaneous: duration is 0 and both times are read from the clock
        // now.
        hashMap["duration"] = 0L
        hashMap["starttime"] = StatisticsDeviceUtils.getCurrentTimeString()
        hashMap["endtime"] = StatisticsDeviceUtils.getCurrentTimeString()
        // Type 1 here is passed on to BehaviorManager.fetchBehavior; the other events use 2.
        BehaviorReporter.recordBehavior(1, hashMap)
    }

    /**
     * 上报页面浏览总时长事件
     * @param duration 时长
     * @param starttime 开始时间
     * @param endtime 结束时间
     * @param features 页面名称
     */
    fun reportPageDuration(
        duration: Long,
        starttime: String?,
        endtime: String?,
        features: String?
    ) {
        if (!StatisticsConfig.config.isEnabled()) return
        val hashMap = mutableMapOf<String, Any?>()
        hashMap["features"] = features
        hashMap["featuresCode"] = CategoryEnum.PD.name
        hashMap["category"] = CategoryEnum.PD.category
        // Duration and both times come from the caller unchecked.
        hashMap["duration"] = duration
        hashMap["starttime"] = starttime
        hashMap["endtime"] = endtime
        BehaviorReporter.recordBehavior(2, hashMap)
    }

    /**
     * 上报信息系统推送按钮事件
     * @param features 按钮名称
     */
    fun reportMessage(features: String?) {
        if (!StatisticsConfig.config.isEnabled()) return
        val hashMap = mutableMapOf<String, Any?>()
        hashMap["features"] = features
        hashMap["featuresCode"] = CategoryEnum.SM.name
        hashMap["category"] = CategoryEnum.SM.category
        hashMap["duration"] = 0L
        hashMap["starttime"] = StatisticsDeviceUtils.getCurrentTimeString()
        hashMap["endtime"] = StatisticsDeviceUtils.getCurrentTimeString()
        BehaviorReporter.recordBehavior(2, hashMap)
    }

    /**
     * 上报app启动事件
     */
    fun reportAppLaunch() {
        if (!StatisticsConfig.config.isEnabled()) return
        val hashMap = mutableMapOf<String, Any?>()
        hashMap["features"] = "启动APP"
        hashMap["featuresCode"] = CategoryEnum.QD.name
        hashMap["category"] = CategoryEnum.QD.category
        val currentTimeMillis = System.currentTimeMillis()
        // For example, qdDuration 1000 and a current time of 4500 give a duration of 3500, in the
        // unit of currentTimeMillis.
        hashMap["duration"] = currentTimeMillis - StatisticsDeviceUtils.qdDuration
        hashMap["starttime"] = StatisticsDeviceUtils.qdTime
        hashMap["endtime"] = StatisticsDeviceUtils.getCurrentTimeString()
        BehaviorReporter.recordBehavior(2, hashMap)
    }


    /**
     * 上报信息点击事件。
     *
     * @param features    行为代码
     * @param featuresCode 操作类型代码
     */
    fun reportEvent(
        features: String?,
        featuresCode: String?,
        duration: Long?,
        category: String?,
        starttime: String?,
        endtime: String?
    ) {
        if (!StatisticsConfig.config.isEnabled()) return
        // Events missing features or featuresCode, whether null or empty, are dropped silently;
        // duration, category and times may be null.
        if (features.isNullOrEmpty() || featuresCode.isNullOrEmpty()) return
        // Insertion order does not affect the result, since recordBehavior maps each key to its
        // own field.
        val hashMap = LinkedHashMap<String, Any?>()
        hashMap["features"] = features
        hashMap["featuresCode"] = featuresCode
        hashMap["duration"] = duration
        hashMap["category"] = category
        hashMap["starttime"] = starttime
        hashMap["endtime"] = endtime
        BehaviorReporter.recordBehavior(2, hashMap)
    }

}
