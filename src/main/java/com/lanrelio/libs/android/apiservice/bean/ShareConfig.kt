/*
 * Holds what a share shows: title, text, image URL, link, share type and optional mini program
 * fields, plus a bitmap or file path set after construction. from builds one from a loosely typed
 * map, while CREATOR and writeToParcel move it through a Parcel. Reads and writes keep the same
 * order: five strings, then the bitmap, then the image path. equals and hashCode use the same
 * seven values.
 */
package com.lanrelio.libs.android.apiservice.bean

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ShareConfig(
    val title: String?,
    val text: String?,
    val imageUrl: String?,
    val link: String?,
    val shareType: String? = "",

    // 小程序share数据
    val miniProgramTitle: String? = null,
    val miniProgramImageUrl: String? = null,
    val wxMiniProgramAppID: String? = null,
    val wxPagePath: String? = null,
    val qqMiniProgramAppID: String? = null,
    val qqPagePath: String? = null,
    val wxVersionType: String? = "release"
) : Parcelable {
    /**
     * These are outside the primary constructor, so copy() and the generated componentN functions
     * do not carry them.
     */
    var imageData: Bitmap? = null
    var imagePath: String? = null

    /**
     * A four-argument form with a non-null imageUrl, which sets shareType to an empty string.
     */
    constructor(title: String?, text: String?, imageUrl: String, link: String?) : this(title, text, imageUrl, link, "")

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareConfig> {
            override fun createFromParcel(parcel: Parcel): ShareConfig {
                // Any null string read from the parcel becomes an empty string, and the mini
                // program fields keep their defaults; for example, wxVersionType stays "release".
                val config = ShareConfig(
                    parcel.readString()?: "",
                    parcel.readString()?: "",
                    parcel.readString()?: "",
                    parcel.readString()?: "",
                    parcel.readString()?: ""
                )
                config.imageData = parcel.readParcelable(Bitmap::class.java.classLoader)
                config.imagePath = parcel.readString()
                return config
            }

            override fun newArray(size: Int): Array<ShareConfig?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun from(map: Map<String, Any>?): ShareConfig {
            // A null map gives a config with all five strings empty.
            if (map == null) {
                return ShareConfig(
                    "", "", "", "", ""
                )
            }
            // The map keys differ from the field names: description fills text, url fills imageUrl
            // and site fills link, and each value is turned into a string with toString().
            return ShareConfig(
                map["title"]?.toString() ?: "",
                map["description"]?.toString() ?: "",
                map["url"]?.toString() ?: "",
                map["site"]?.toString() ?: "",
                map["shareType"]?.toString()?: "",
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is ShareConfig &&
                title == other.title &&
                text == other.text &&
                imageUrl == other.imageUrl &&
                link == other.link &&
                imageData == other.imageData &&
                imagePath == other.imagePath &&
                shareType == other.shareType
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier hash in which each null field adds 0, so a config whose seven
        // compared values are all null hashes to 0.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (imageData?.hashCode() ?: 0)
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (shareType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShareConfig(title='$title', text='$text', imageUrl='$imageUrl', link='$link', imageData=$imageData, imagePath=$imagePath)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(imageUrl)
        dest.writeString(link)
        // 与 createFromParcel 的读取顺序保持一致
        dest.writeString(shareType)
        dest.writeParcelable(imageData, flags)
        dest.writeString(imagePath)
    }

}
