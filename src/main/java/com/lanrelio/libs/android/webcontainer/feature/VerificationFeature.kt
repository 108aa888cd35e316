package com.lanrelio.libs.android.webcontainer.feature

import android.net.Uri

interface VerificationFeature: WebResult {

    /**
     * 获取实名状态
     */
    fun getStatus(): VerificationStatus?

    /**
     * 获取用户实名信息
     */
    fun getRealName(): String?

    /**
     * 获取实名认证URL
     */
    fun getVerifyUrl(): Uri

    /**
     * 是否已实名
     */
    suspend fun isPassedAwait(): Boolean

    /**
     * 调起认证
     */
    suspend fun verifyAwait(): Boolean

    /**
     * 获取认证是否有实名信息
     */
    fun hasRealName(): Boolean {
        // A null name and an empty string both count as no real-name info; a whitespace-only name
        // counts as present.
        return this.getRealName()?.isNotEmpty() == true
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
