/*
 * Holds a Parcelable web app record whose only constructor value is homeUrl; every other field is
 * a mutable property set after construction. Four display values each read an optional private
 * override and fall back to another field: title to appName, openLabel to a label built from
 * appName, subtitle to description, and launchUrl to homeUrl. equals and hashCode compare these
 * resolved values. Parceling writes the resolved values and reads them back through the setters,
 * so the read order must match the write order.
 */
package com.lanrelio.libs.android.webcontainer.webapp.dataclass

import android.os.Parcel
import android.os.Parcelable

/**
 * Only homeUrl is in the primary constructor, so the generated copy() carries only homeUrl, and
 * every body property returns to its default.
 */
data class Webapp(
    val homeUrl: String,
): Parcelable {
    @get:JvmName("getAppId")
    @set:JvmName("setAppId")
    var appId: String = ""
    @get:JvmName("getVersion")
    @set:JvmName("setVersion")
    var version: String = ""
    @get:JvmName("getAppName")
    @set:JvmName("setAppName")
    var appName: String = ""

    @get:JvmName("getDescription")
    @set:JvmName("setDescription")
    var description: String = ""
    @get:JvmName("getCategory")
    @set:JvmName("setCategory")
    var category: String = ""
    @get:JvmName("getDeveloper")
    @set:JvmName("setDeveloper")
    var developer: String = ""
    /**
     * Null means unset; it is written with writeValue so that null survives a parcel round trip.
     */
    @get:JvmName("getSortOrder")
    @set:JvmName("setSortOrder")
    var sortOrder: Int? = null

    /**
     * Null means no override, and the setters never store a blank string.
     */
    private var titleOverride: String? = null
    private var openLabelOverride: String? = null
    private var subtitleOverride: String? = null
    private var launchUrlOverride: String? = null

    val title: String
        @JvmName("getTitle")
        get() = titleOverride ?: appName

    /**
     * For example, with no override and appName "Maps", this gives "点击打开Maps".
     */
    val openLabel: String
        @JvmName("getOpenLabel")
        get() = openLabelOverride ?: ("点击打开${appName}")

    val subtitle: String
        @JvmName("getSubtitle")
        get() = subtitleOverride ?: description

    val launchUrl: String
        @JvmName("getLaunchUrl")
        get() = launchUrlOverride ?: homeUrl

    @JvmName("setTitle")
    fun setTitle(value: String?) {
        // A blank value such as "  " becomes null, so title goes back to following appName.
        titleOverride = value?.takeIf { it.isNotBlank() }
    }

    @JvmName("setOpenLabel")
    fun setOpenLabel(value: String?) {
        openLabelOverride = value?.takeIf { it.isNotBlank() }
    }

    @JvmName("setSubtitle")
    fun setSubtitle(value: String?) {
        subtitleOverride = value?.takeIf { it.isNotBlank() }
    }

    @JvmName("setLaunchUrl")
    fun setLaunchUrl(value: String?) {
        launchUrlOverride = value?.takeIf { it.isNotBlank() }
    }

    /**
     * Only resolved values are compared, so an object whose title override equals its appName is
     * equal to one with no override.
     */
    override fun equals(other: Any?): Boolean {
        return other is Webapp
                && this.homeUrl == other.homeUrl
                && this.appId == other.appId
                && this.version == other.version
                && this.appName == other.appName
                && this.description == other.description
                && this.category == other.category
                && this.developer == other.developer
                && this.sortOrder == other.sortOrder
                && this.title == other.title
                && this.openLabel == other.openLabel
                && this.subtitle == other.subtitle
                && this.launchUrl == other.launchUrl
    }

    /**
     * This hashes the same fields, in the same order, as equals, so equal objects get equal
     * hashes; a null sortOrder counts as 0.
     */
    override fun hashCode(): Int {
        var result = homeUrl.hashCode()
        result = result * 31 + appId.hashCode()
        result = result * 31 + version.hashCode()
        result = result * 31 + appName.hashCode()
        result = result * 31 + description.hashCode()
        result = result * 31 + category.hashCode()
        result = result * 31 + developer.hashCode()
        result = result * 31 + (sortOrder?.hashCode() ?: 0)
        result = result * 31 + title.hashCode()
        result = result * 31 + openLabel.hashCode()
        result = result * 31 + subtitle.hashCode()
        result = result * 31 + launchUrl.hashCode()
        return result
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Webapp> = object : Parcelable.Creator<Webapp> {
            // Reads follow writeToParcel's order exactly, and a null string becomes "".
            override fun createFromParcel(parcel: Parcel): Webapp =
                Webapp(parcel.readString() ?: "").apply {
                    appId = parcel.readString() ?: ""
                    version = parcel.readString() ?: ""
                    appName = parcel.readString() ?: ""
                    description = parcel.readString() ?: ""
                    category = parcel.readString() ?: ""
                    developer = parcel.readString() ?: ""
                    // A value that is not an Int also gives null.
                    sortOrder = parcel.readValue(Webapp::class.java.classLoader) as? Int
                    // Values go through the setters, so a blank value read back here becomes no
                    // override.
                    setTitle(parcel.readString())
                    setOpenLabel(parcel.readString())
                    setSubtitle(parcel.readString())
                    setLaunchUrl(parcel.readString())
                }

            override fun newArray(size: Int): Array<Webapp?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(homeUrl)
        parcel.writeString(appId)
        parcel.writeString(version)
        parcel.writeString(appName)
        parcel.writeString(description)
        parcel.writeString(category)
        parcel.writeString(developer)
        parcel.writeValue(sortOrder)
        // Writing the resolved title turns a fallback into an explicit override on the copy: if
        // appName is later changed on the copy, its title no longer follows it.
        parcel.writeString(title)
        parcel.writeString(openLabel)
        parcel.writeString(subtitle)
        parcel.writeString(launchUrl)
    }

    /**
     * Only homeUrl is shown, so two unequal objects can print the same text.
     */
    override fun toString(): String {
        return "Webapp(homeUrl=$homeUrl)"
    }
}
