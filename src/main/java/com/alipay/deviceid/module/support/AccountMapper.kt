/*
 * Converts between the security settings held in memory and the per-user row stored for them,
 * copying the same three fields in the same order in both directions.
 */
package com.alipay.deviceid.module.support

import com.lanrelio.libs.android.account.repository.local.entity.UserExtrasEntity

/** [AccountSecuritySettings] 与其落库实体 [UserExtrasEntity] 之间的互转。 */
object AccountMapper {
    fun toAccount(entity: UserExtrasEntity): AccountSecuritySettings =
        AccountSecuritySettings(entity.isFingerprintOpen, entity.locusPassword, entity.isSecuritySettingsWizardShowed)

    /**
     * The settings carry no user id, so the caller supplies the row's key. The derived flags are
     * not stored; toAccount recomputes them when it builds the settings again.
     */
    fun toEntity(account: AccountSecuritySettings, userId: String): UserExtrasEntity =
        UserExtrasEntity(userId, account.isFingerprintOpen, account.locusPassword, account.isSecuritySettingsWizardShowed)
}
