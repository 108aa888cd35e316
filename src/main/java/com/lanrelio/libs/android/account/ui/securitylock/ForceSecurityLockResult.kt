/*
 * Parcelable outcome of the security lock screen, which parseResult reads back from the result
 * intent. Each of the two flags travels as a single byte.
 */
package com.lanrelio.libs.android.account.ui.securitylock

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * 安全锁验证结果
 *
 * @param fingerprint  指纹是否通过
 * @param locusPassword    手势密码是否通过
 * @property eitherPassed 是否至少通过其中一种验证方式
 * @see [ForceSecurityLockParams]
 */
data class ForceSecurityLockResult(
    @JvmField val fingerprint: Boolean,
    @JvmField val locusPassword: Boolean,
) : Parcelable {

    /**
     * This is derived in the class body, so it is not written to the parcel and takes no part in
     * data-class equality. It is recomputed on each construction: for example, (false, true) gives
     * true.
     */
    @JvmField
    val eitherPassed = fingerprint || locusPassword

    private constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is written as a 1 or a 0. The reader treats any non-zero byte as true.
        parcel.writeByte(if (fingerprint) 1 else 0)
        parcel.writeByte(if (locusPassword) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ForceSecurityLockResult> {
        override fun createFromParcel(parcel: Parcel): ForceSecurityLockResult = ForceSecurityLockResult(parcel)

        override fun newArray(size: Int): Array<ForceSecurityLockResult?> = arrayOfNulls(size)
    }
}
