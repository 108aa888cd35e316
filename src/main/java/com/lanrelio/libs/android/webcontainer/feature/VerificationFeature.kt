/*
 * Exposes the user's login and real-name verification state. Properties give the current status,
 * the name and the verification URL, and suspend calls check whether verification passed or start
 * it again. Only hasRealName has a default body.
 */
package com.lanrelio.libs.android.webcontainer.feature

import android.net.Uri

interface VerificationFeature: WebResult {

    /**
     * 是否已登录
     */
    val isEnabled: Boolean

    /**
     * 获取实名状态
     */
    val status: VerificationStatus?

    /**
     * 获取用户实名信息
     */
    val realName: String?

    /**
     * 获取实名认证URL
     */
    val verifyUrl: Uri

    /**
     * 是否已实名
     */
    suspend fun isPassedAwait(): Boolean

    /**
     * 调起认证
     */
    suspend fun resetCertification(): Boolean?

    /**
     * 获取认证是否有实名信息
     */
    fun hasRealName(): Boolean {
        // A null name and an empty name both count as having no real name.
        return this.realName?.isNotEmpty() == true
    }


    enum class VerificationStatus {
        /**
         * 非认证
         */
        NON,
        /**
         * 待认证
         */
        VERIFYING,
        /**
         * 认证通过
         */
        PASSED,
        /**
         * 认证未通过
         */
        FAILED
    }
}
