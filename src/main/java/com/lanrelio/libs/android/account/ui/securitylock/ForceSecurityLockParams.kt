/*
 * Parcelable carrier for the user details that startForceSecurityLock puts into the lock
 * activity's intent. Each field is written and read as a string, in declaration order.
 */
package com.lanrelio.libs.android.account.ui.securitylock

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * 安全锁验证参数
 *
 * @param userId    用户ID
 * @param avatarUrl 用户头像地址
 * @param username  用户名
 * @see [ForceSecurityLockResult]
 */
data class ForceSecurityLockParams(
    @JvmField val userId: String,
    @JvmField val avatarUrl: String?,
    @JvmField val username: String?,
) : Parcelable {

    // 读取不到用户ID时使用空字符串
    private constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * The private Parcel constructor reads the fields in this same order. Reordering either side
     * would shift values between userId, avatarUrl and username.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(avatarUrl)
        parcel.writeString(username)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ForceSecurityLockParams> {
        override fun createFromParcel(parcel: Parcel): ForceSecurityLockParams = ForceSecurityLockParams(parcel)

        override fun newArray(size: Int): Array<ForceSecurityLockParams?> = arrayOfNulls(size)
    }
}
