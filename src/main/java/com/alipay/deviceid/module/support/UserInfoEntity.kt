/*
 * Room entity for the tb_user_info table, keyed by id, with a unique index on mobile, so no two
 * rows can share the same non-null mobile value.
 */
package com.alipay.deviceid.module.support

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "tb_user_info", indices = [Index("mobile", unique = true)])
data class UserInfoEntity(
    @PrimaryKey @JvmField val id: String,
    @JvmField val nickname: String?,
    @JvmField val avatar: String?,
    @JvmField val mobile: String?,
    @JvmField val idCard: String?,
    @JvmField val realname: String?,
    @JvmField val gender: String?,
    @JvmField val picture: String?,
    @JvmField val deniedReason: String?,
)
