/*
 * Lets a reset method pass between Android components as a Parcelable whose parceling is written
 * by hand.
 */
package com.lanrelio.libs.android.account.viewmodel

import android.os.Parcel
import android.os.Parcelable

/**
 * 一种找回密码的方式：type 方式编号（1 为短信验证码），title、content 标题与说明，icon 图标地址，
 * realNameRequired 不为 0 时要先实名核验。
 */
data class ResetPasswordMethod(
    @JvmField val type: Int,
    @JvmField val title: String?,
    @JvmField val content: String?,
    @JvmField val icon: String?,
    @JvmField val realNameRequired: Int,
) : Parcelable {
    /**
     * The write order must match the reads in createFromParcel; with three strings in a row, a
     * swap would silently mix up title, content and icon.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeString(icon)
        dest.writeInt(realNameRequired)
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResetPasswordMethod> {
            override fun createFromParcel(source: Parcel) = ResetPasswordMethod(
                source.readInt(), source.readString(), source.readString(), source.readString(), source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<ResetPasswordMethod>(size)
        }
    }
}
