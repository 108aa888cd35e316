/*
 * Carries one share receiver report: Int fields for download-and-wake, download, wake, open and
 * channel, plus a nullable city, appId, code and share point name.
 */
package com.lanrelio.libs.android.apiservice.bean

import androidx.annotation.Keep

@Keep
data class ShareReceiverReportBean
(
    /**
     * 下载拉起
     */
    var downloadWake: Int,
    /**
     * 下载
     */
    var download: Int,
    /**
     * 拉起
     */
    var wake: Int,
    /**
     * 打开
     */
    var open: Int,
    /**
     *分享渠道
     */
    var channel: Int,
    /**
     * 分享业务关联的城市
     */
    var city: String?,
    /**
     * 分享业务对应的appId
     */
    var appId: String?,
    /**
     * 分享业务对应的编号
     */
    var code: String?,
    /**
     * 分享点对应的名称
     */
    var name: String?,
)
