package com.lanrelio.libs.android.account.facade

/**
 * 身份验证状态
 *
 */
sealed class VerificationState {

    /**
     * 空闲状态
     *
     */
    object Idle : VerificationState()

    /**
     * 已开始验证流程
     *
     * @param idCard  身份证号
     * @param name  用户姓名
     * @param picture 照片
     */
    data class Verifying(
        @JvmField val idCard: String,
        @JvmField val name: String,
        @JvmField val picture: String,
    ) : VerificationState()

    /**
     * 验证成功
     *
     * @param idCard  身份证号
     * @param name  用户姓名
     * @param gender 性别
     *
     */
    data class Passed(
        @JvmField val idCard: String,
        @JvmField val name: String,
        @JvmField val gender: String,
    ) : VerificationState()

    /**
     * 验证失败
     *
     * @param idCard  身份证号
     * @param name  用户姓名
     * @param picture 照片
     * @param reason 失败原因
     *
     */
    data class Denied(
        @JvmField val idCard: String,
        @JvmField val name: String,
        @JvmField val picture: String,
        @JvmField val reason: String,
    ) : VerificationState()

}
