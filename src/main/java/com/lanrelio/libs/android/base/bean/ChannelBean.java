/*
 * Carries one channel entry: ids, titles, images, an action type and URL, a sort key and several
 * int flags. It can be passed between Android components as a Parcelable, compared field by field,
 * and ordered by its sort value. writeToParcel and the Parcel constructor must list the fields in
 * the same order. equals and hashCode cover the same 24 fields, so equal beans hash alike.
 * String-taking setters parse numbers with Integer.valueOf and fall back to 0, logging the error,
 * when parsing fails.
 */
package com.lanrelio.libs.android.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanrelio.libs.android.support.utils.LogUtils;

import java.util.Objects;

@Deprecated
public final class ChannelBean implements Comparable<ChannelBean>, Parcelable {
    /**
     * Used by the Parcel framework to rebuild instances. createFromParcel reads through the
     * protected Parcel constructor.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel parcel) {
            return new ChannelBean(parcel);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };
    private int actionType;
    private String actionUrl;
    private int angleType;
    private int appId;
    private boolean authentication;
    private String code;
    private String company;
    private int defaultDisplay;
    private String description;
    /**
     * Both constructors that do not read a Parcel leave this at "0". Reading from a Parcel
     * overwrites it, even with null if null was written.
     */
    private String eventId = "0";
    private String icon;
    private int id;
    private String imageUrl;
    private String imageWord;
    private int loginAuthority;
    private String markWord;
    private String screenShotImagePath;
    private int sort;
    private int status;
    private String subtitle;
    private String title;
    private int type;
    private String typeName;
    private String webImage;

    public ChannelBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly. Parcels carry no field names, so swapping
     * two reads would place, for example, the appId value into id.
     */
    protected ChannelBean(Parcel in) {
        eventId = in.readString();
        id = in.readInt();
        appId = in.readInt();
        icon = in.readString();
        webImage = in.readString();
        imageUrl = in.readString();
        imageWord = in.readString();
        actionType = in.readInt();
        actionUrl = in.readString();
        sort = in.readInt();
        // The boolean travels as one byte. Any non-zero byte reads back as true, and writeToParcel
        // only writes 1 or 0.
        authentication = in.readByte() != 0;
        loginAuthority = in.readInt();
        subtitle = in.readString();
        title = in.readString();
        type = in.readInt();
        code = in.readString();
        typeName = in.readString();
        status = in.readInt();
        markWord = in.readString();
        angleType = in.readInt();
        defaultDisplay = in.readInt();
        company = in.readString();
        description = in.readString();
        screenShotImagePath = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The instanceof check runs first, so null returns false before any field is touched.
        if (!(obj instanceof ChannelBean)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ChannelBean that = (ChannelBean) obj;
        // The &= chain evaluates every comparison rather than stopping at the first mismatch.
        // TextUtils.equals treats two null strings as equal.
        boolean ok = true;
        ok &= TextUtils.equals(this.getEventId(), that.getEventId());
        ok &= this.getId() == that.getId();
        ok &= this.getAppId() == that.getAppId();
        ok &= TextUtils.equals(this.getIcon(), that.getIcon());
        ok &= TextUtils.equals(this.getWebImage(), that.getWebImage());
        ok &= TextUtils.equals(this.getImageUrl(), that.getImageUrl());
        ok &= TextUtils.equals(this.getImageWord(), that.getImageWord());
        ok &= this.getActionType() == that.getActionType();
        ok &= TextUtils.equals(this.getActionUrl(), that.getActionUrl());
        ok &= this.getSort() == that.getSort();
        ok &= this.isAuthentication() == that.isAuthentication();
        ok &= this.getLoginAuthority() == that.getLoginAuthority();
        ok &= TextUtils.equals(this.getSubtitle(), that.getSubtitle());
        ok &= TextUtils.equals(this.getTitle(), that.getTitle());
        ok &= this.getType() == that.getType();
        ok &= TextUtils.equals(this.getCode(), that.getCode());
        ok &= TextUtils.equals(this.getTypeName(), that.getTypeName());
        ok &= this.getStatus() == that.getStatus();
        ok &= TextUtils.equals(this.getMarkWord(), that.getMarkWord());
        ok &= this.getAngleType() == that.getAngleType();
        ok &= this.getDefaultDisplay() == that.getDefaultDisplay();
        ok &= TextUtils.equals(this.getCompany(), that.getCompany());
        ok &= TextUtils.equals(this.getDescription(), that.getDescription());
        ok &= TextUtils.equals(this.getScreenShotImagePath(), that.getScreenShotImagePath());
        return ok;
    }

    public int getActionType() {
        return actionType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public int getAngleType() {
        return angleType;
    }

    public int getAppId() {
        return appId;
    }

    public boolean getAuthentication() {
        return authentication;
    }

    public String getCode() {
        return code;
    }

    public String getCompany() {
        return company;
    }

    public int getDefaultDisplay() {
        return defaultDisplay;
    }

    public String getDescription() {
        return description;
    }

    public String getEventId() {
        return eventId;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageWord() {
        return imageWord;
    }

    public int getLoginAuthority() {
        return loginAuthority;
    }

    public String getMarkWord() {
        return markWord;
    }

    public String getScreenShotImagePath() {
        return screenShotImagePath;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getWebImage() {
        return webImage;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields in the same order as equals, folding each one in with base * 31 +
        // value. For a bean with only eventId null and all else default, every step adds 0, so the
        // result is 0. Overflow simply wraps, as int arithmetic does.
        int base = 0;
        base = base * 31 + Objects.hashCode(getEventId());
        base = base * 31 + getId();
        base = base * 31 + getAppId();
        base = base * 31 + Objects.hashCode(getIcon());
        base = base * 31 + Objects.hashCode(getWebImage());
        base = base * 31 + Objects.hashCode(getImageUrl());
        base = base * 31 + Objects.hashCode(getImageWord());
        base = base * 31 + getActionType();
        base = base * 31 + Objects.hashCode(getActionUrl());
        base = base * 31 + getSort();
        base = base * 31 + (isAuthentication() ? 1 : 0);
        base = base * 31 + getLoginAuthority();
        base = base * 31 + Objects.hashCode(getSubtitle());
        base = base * 31 + Objects.hashCode(getTitle());
        base = base * 31 + getType();
        base = base * 31 + Objects.hashCode(getCode());
        base = base * 31 + Objects.hashCode(getTypeName());
        base = base * 31 + getStatus();
        base = base * 31 + Objects.hashCode(getMarkWord());
        base = base * 31 + getAngleType();
        base = base * 31 + getDefaultDisplay();
        base = base * 31 + Objects.hashCode(getCompany());
        base = base * 31 + Objects.hashCode(getDescription());
        base = base * 31 + Objects.hashCode(getScreenShotImagePath());
        return base;
    }

    public boolean isAuthentication() {
        return authentication;
    }

    /**
     * True only for exactly 1, so 2 or -1 read as false.
     */
    public boolean isDefaultDisplay() {
        return defaultDisplay == 1;
    }

    /**
     * Same rule as isDefaultDisplay: only 1 counts as true.
     */
    public boolean isLoginAuthority() {
        return loginAuthority == 1;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setAngleType(int angleType) {
        this.angleType = angleType;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDefaultDisplay(int defaultDisplay) {
        this.defaultDisplay = defaultDisplay;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageWord(String imageWord) {
        this.imageWord = imageWord;
    }

    public void setLoginAuthority(int loginAuthority) {
        this.loginAuthority = loginAuthority;
    }

    public void setMarkWord(String markWord) {
        this.markWord = markWord;
    }

    public void setScreenShotImagePath(String screenShotImagePath) {
        this.screenShotImagePath = screenShotImagePath;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setWebImage(String webImage) {
        this.webImage = webImage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the Parcel layout the Parcel constructor depends on. A field
        // added here must be read back at the same position there.
        dest.writeString(eventId);
        dest.writeInt(id);
        dest.writeInt(appId);
        dest.writeString(icon);
        dest.writeString(webImage);
        dest.writeString(imageUrl);
        dest.writeString(imageWord);
        dest.writeInt(actionType);
        dest.writeString(actionUrl);
        dest.writeInt(sort);
        dest.writeByte((byte) (authentication ? 1 : 0));
        dest.writeInt(loginAuthority);
        dest.writeString(subtitle);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeString(code);
        dest.writeString(typeName);
        dest.writeInt(status);
        dest.writeString(markWord);
        dest.writeInt(angleType);
        dest.writeInt(defaultDisplay);
        dest.writeString(company);
        dest.writeString(description);
        dest.writeString(screenShotImagePath);
    }

    @Override
    public int compareTo(ChannelBean o) {
        // Orders by sort ascending, and any bean sorts after null. Two beans with equal sort
        // compare as 0 even when equals returns false. A sorted set using this order would
        // therefore keep only one of them.
        return o == null ? 1 : Integer.compare(this.getSort(), o.getSort());
    }

    /**
     * Integer.valueOf throws NumberFormatException for null, blank, " 5" or "abc", which leaves 0
     * and logs a warning. "12" sets 12. The same pattern repeats in the String setters below.
     */
    public void setActionType(String value) {
        try {
            this.setActionType(Integer.valueOf(value));
        } catch (Throwable w) {
            this.setActionType(0);
            LogUtils.warn(w);
        }
    }

    public void setAngleType(String value) {
        try {
            this.setAngleType(Integer.valueOf(value));
        } catch (Throwable w) {
            this.setAngleType(0);
            LogUtils.warn(w);
        }
    }

    public void setAppId(String value) {
        try {
            this.setAppId(Integer.valueOf(value));
        } catch (Throwable w) {
            this.setAppId(0);
            LogUtils.warn(w);
        }
    }

    /**
     * Only "true" in any letter case gives true. "1", "yes" and null all give false, and no
     * warning is logged.
     */
    public void setAuthentication(String value) {
        this.setAuthentication("true".equalsIgnoreCase(value));
    }

    public void setDefaultDisplay(String value) {
        try {
            this.setDefaultDisplay(Integer.valueOf(value));
        } catch (Throwable w) {
            this.setDefaultDisplay(0);
            LogUtils.warn(w);
        }
    }

    public void setId(String value) {
        try {
            this.setId(Integer.valueOf(value));
        } catch (Throwable w) {
            this.setId(0);
            LogUtils.warn(w);
        }
    }

    /**
     * The parsed value feeds isLoginAuthority, so "1" makes it true and unparsable input makes it
     * false.
     */
    public void setLoginAuthority(String value) {
        try {
            this.setLoginAuthority(Integer.valueOf(value));
        } catch (Throwable w) {
            this.setLoginAuthority(0);
            LogUtils.warn(w);
        }
    }

    /**
     * Unparsable input sets sort to 0, which moves the bean ahead of any bean with a positive sort
     * in compareTo.
     */
    public void setSort(String value) {
        try {
            this.setSort(Integer.valueOf(value));
        } catch (Throwable w) {
            this.setSort(0);
            LogUtils.warn(w);
        }
    }

    public void setStatus(String value) {
        try {
            this.setStatus(Integer.valueOf(value));
        } catch (Throwable w) {
            this.setStatus(0);
            LogUtils.warn(w);
        }
    }

    public void setType(String value) {
        try {
            this.setType(Integer.valueOf(value));
        } catch (Throwable w) {
            this.setType(0);
            LogUtils.warn(w);
        }
    }

    /**
     * Only id and typeName are set. eventId keeps its "0" default, and every other field stays
     * null, 0 or false.
     */
    public ChannelBean(int id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }
}
