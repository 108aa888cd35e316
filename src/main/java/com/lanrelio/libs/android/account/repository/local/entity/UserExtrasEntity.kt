/*
 * Room entity for table tb_user_extras, with one row per userId as the primary key, holding a
 * fingerprint flag, a nullable locus password and a wizard flag.
 */
package com.lanrelio.libs.android.account.repository.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_user_extras")
data class UserExtrasEntity(
    @PrimaryKey @JvmField val userId: String,
    @JvmField val isFingerprintOpen: Boolean,
    @JvmField val locusPassword: String?,
    @JvmField val isSecuritySettingsWizardShowed: Boolean,
) {
    companion object {
        /**
         * Both flags start false and locusPassword starts null; UserExtrasDao.findOrCreate inserts
         * this row when none exists for the userId.
         */
        fun createDefault(userId: String): UserExtrasEntity {
            return UserExtrasEntity(
                userId = userId,
                isFingerprintOpen = false,
                locusPassword = null,
                isSecuritySettingsWizardShowed = false
            )
        }
    }
}
