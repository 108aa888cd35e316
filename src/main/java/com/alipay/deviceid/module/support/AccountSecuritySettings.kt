/*
 * The two derived flags are computed once, at construction, from the stored fields, so copy() with
 * new values recomputes them.
 */
package com.alipay.deviceid.module.support

/**
 * 当前账号的本机安全设置：是否开启指纹解锁，手势密码（编码后），是否已展示过安全设置向导；
 * 以及是否已设置手势密码、是否设有任一解锁方式。
 */
data class AccountSecuritySettings(
    @JvmField val isFingerprintOpen: Boolean,
    @JvmField val locusPassword: String?,
    @JvmField val isSecuritySettingsWizardShowed: Boolean,
) {
    @JvmField
    val hasLocusPassword: Boolean = locusPassword != null

    /**
     * For example, fingerprint off with a stored locus password gives true, while fingerprint off
     * with a null password gives false.
     */
    @JvmField
    val hasUnlockMethod: Boolean = isFingerprintOpen || hasLocusPassword
}
