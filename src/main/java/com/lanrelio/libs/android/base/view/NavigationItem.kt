/*
 * Holds the label, icon, colours and badge count of one navigation entry, compared by value. It is
 * Parcelable by packing every field into a single Bundle under prefixed keys. writeToParcel writes
 * that Bundle, and CREATOR reads it back into the private Bundle constructor. The icon is stored
 * and restored through ImageModel's own bundle methods under the icon key.
 */
package com.lanrelio.libs.android.base.view

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.lanrelio.libs.android.base.model.ImageModel

class NavigationItem : Parcelable {
    val text: CharSequence
    val icon: ImageModel
    var textColor: Int = 0

    @DrawableRes
    var background: Int = 0
    var badge: Long = 0L

    /**
     * Both convenience constructors wrap the icon in a new ImageModel and delegate to the
     * ImageModel constructor.
     */
    constructor(text: CharSequence, @DrawableRes icon: Int) : this(text, ImageModel().set(icon))

    constructor(text: CharSequence, icon: String) : this(text, ImageModel().set(icon))

    constructor(text: CharSequence, icon: ImageModel) {
        this.text = text
        this.icon = icon
    }

    /**
     * Any missing key falls back to a default: empty text, zero colour and background, zero badge.
     */
    private constructor(`in`: Bundle) : this(`in`.getCharSequence(KEY_TEXT, ""), ImageModel.formBundle(`in`, KEY_ICON)) {
        textColor = `in`.getInt(KEY_TEXT_COLOR, 0)
        background = `in`.getInt(KEY_BACKGROUND, 0)
        badge = `in`.getLong(KEY_BADGE, 0L)
    }

    /**
     * Key order does not matter, since the Bundle constructor reads each value back by key.
     */
    private fun toBundle(): Bundle = Bundle().also {
        icon.toBundle(it, KEY_ICON)
        it.putInt(KEY_BACKGROUND, background)
        it.putInt(KEY_TEXT_COLOR, textColor)
        it.putCharSequence(KEY_TEXT, text)
        it.putLong(KEY_BADGE, badge)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is NavigationItem) {
            return false
        }
        // All five fields take part; keep this in step with hashCode.
        return text == other.text
                && textColor == other.textColor
                && icon == other.icon
                && background == other.background
                && badge == other.badge
    }

    override fun hashCode(): Int {
        // Folds the same five fields with multiplier 31, so equal items hash equally.
        return (((text.hashCode() * 31 + textColor) * 31 + icon.hashCode()) * 31 + background) * 31 + badge.hashCode()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBundle(toBundle())
    }

    companion object {
        private const val KEY_TEXT = "NavigationItem:text"
        private const val KEY_TEXT_COLOR = "NavigationItem:textColor"
        private const val KEY_ICON = "NavigationItem:icon"
        private const val KEY_BACKGROUND = "NavigationItem:background"
        private const val KEY_BADGE = "NavigationItem:badge"

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationItem> = object : Parcelable.Creator<NavigationItem> {
            override fun createFromParcel(`in`: Parcel): NavigationItem {
                // A null Bundle becomes an empty one, giving an item with all defaults.
                return NavigationItem(`in`.readBundle(NavigationItem::class.java.classLoader) ?: Bundle())
            }

            override fun newArray(size: Int): Array<NavigationItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
