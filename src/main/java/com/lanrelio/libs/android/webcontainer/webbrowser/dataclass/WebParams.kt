/*
 * Carries the settings for one web page screen as a Parcelable, so they can travel between Android
 * components in an Intent or Bundle. Four text overrides keep a private backing field that stores
 * null for null or blank input. Their getters fall back to title, subtitle, webUrl, or a fixed
 * text followed by title, so reading them never yields null. writeToParcel and CREATOR handle the
 * fields in the same order. equals and hashCode cover the same thirteen values.
 */
package com.lanrelio.libs.android.webcontainer.webbrowser.dataclass

import android.os.Parcel
import android.os.Parcelable

data class WebParams(val webUrl: String) : Parcelable {
  var title = ""

  var subtitle = ""

  var footnote = ""

  /**
   * Null means no size was set; it is written with writeValue so that null survives parceling.
   */
  var iconSize: Int? = null

  var showToolbar = false

  var showProgress = false

  private var _customTitle: String? = null

  var customTitle: String?
    set(value) {
      // Example: setting "  " stores null, so the getter returns the current title, and a later
      // change to title shows through.
      _customTitle = if (value.isNullOrBlank()) null else value
    }
    get() = when {
      _customTitle.isNullOrBlank() -> title
      else -> _customTitle!!
    }

  private var _customSubtitle: String? = null

  var customSubtitle: String?
    set(value) {
      _customSubtitle = if (value.isNullOrBlank()) null else value
    }
    get() = when {
      _customSubtitle.isNullOrBlank() -> subtitle
      else -> _customSubtitle!!
    }

  private var _customUrl: String? = null

  var customUrl: String?
    set(value) {
      _customUrl = if (value.isNullOrBlank()) null else value
    }
    get() = when {
      _customUrl.isNullOrBlank() -> webUrl
      else -> _customUrl!!
    }

  private var _buttonText: String? = null

  var buttonText: String?
    set(value) {
      _buttonText = if (value.isNullOrBlank()) null else value
    }
    get() = when {
      // With title "News" and no button text set, this returns the fixed text with "News"
      // appended; changing title later changes the result.
      _buttonText.isNullOrBlank() -> "点击打开$title"
      else -> _buttonText!!
    }

  var allowShortcut = false

  var allowCache = false


  /**
   * Writes the values the getters resolve, not the backing fields, so an unset override is written
   * as its fallback text and is stored as an explicit override after reading back.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(webUrl)
    parcel.writeString(title)
    parcel.writeString(subtitle)
    parcel.writeString(footnote)
    // writeValue tags the type, which lets a null Int be written where writeInt could not.
    parcel.writeValue(iconSize)
    // Booleans are written as 1 or 0, and createFromParcel treats only 1 as true.
    parcel.writeInt(if (showToolbar) 1 else 0)
    parcel.writeInt(if (showProgress) 1 else 0)
    parcel.writeString(customTitle)
    parcel.writeString(buttonText)
    parcel.writeString(customSubtitle)
    parcel.writeString(customUrl)
    parcel.writeInt(if (allowShortcut) 1 else 0)
    parcel.writeInt(if (allowCache) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  // Compares every field, not only the constructor's webUrl.
  override fun equals(other: Any?): Boolean {
    return other is WebParams &&
      webUrl == other.webUrl &&
      title == other.title &&
      subtitle == other.subtitle &&
      footnote == other.footnote &&
      iconSize == other.iconSize &&
      showToolbar == other.showToolbar &&
      showProgress == other.showProgress &&
      customTitle == other.customTitle &&
      buttonText == other.buttonText &&
      customSubtitle == other.customSubtitle &&
      customUrl == other.customUrl &&
      allowShortcut == other.allowShortcut &&
      allowCache == other.allowCache
  }

  override fun hashCode(): Int {
    // Combines the same fields that equals compares, multiplying by 31 at each step, so objects
    // equal under equals get the same hash.
    var result = webUrl.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + subtitle.hashCode()
    result = 31 * result + footnote.hashCode()
    result = 31 * result + (iconSize?.hashCode() ?: 0)
    result = 31 * result + showToolbar.hashCode()
    result = 31 * result + showProgress.hashCode()
    result = 31 * result + (customTitle?.hashCode() ?: 0)
    result = 31 * result + (buttonText?.hashCode() ?: 0)
    result = 31 * result + (customSubtitle?.hashCode() ?: 0)
    result = 31 * result + (customUrl?.hashCode() ?: 0)
    result = 31 * result + allowShortcut.hashCode()
    result = 31 * result + allowCache.hashCode()
    return result
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WebParams> = object : Parcelable.Creator<WebParams> {
      override fun createFromParcel(parcel: Parcel): WebParams {
        // Reads must follow the exact order of writeToParcel; a null string read for webUrl or the
        // plain texts becomes an empty string.
        val params = WebParams(webUrl = parcel.readString() ?: "")
        params.title = parcel.readString() ?: ""
        params.subtitle = parcel.readString() ?: ""
        params.footnote = parcel.readString() ?: ""
        // as? Int turns a null or non-Int value into null instead of throwing.
        params.iconSize = parcel.readValue(WebParams::class.java.classLoader) as? Int
        params.showToolbar = parcel.readInt() == 1
        params.showProgress = parcel.readInt() == 1
        // Going through the setters again maps a null or blank string to null.
        params.customTitle = parcel.readString()
        params.buttonText = parcel.readString()
        params.customSubtitle = parcel.readString()
        params.customUrl = parcel.readString()
        params.allowShortcut = parcel.readInt() == 1
        params.allowCache = parcel.readInt() == 1
        return params
      }

      override fun newArray(size: Int): Array<WebParams?> = arrayOfNulls(size)
    }
  }
}
