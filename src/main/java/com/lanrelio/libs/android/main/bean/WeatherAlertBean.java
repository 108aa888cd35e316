/*
 * Holds one weather alert: text fields such as title, level, content and pubtime plus a nested
 * CityBean for the place. Every string getter and string setter parameter carries @Nullable,
 * telling callers and lint to expect null; the annotation is a static hint only, and nothing at
 * run time rejects or replaces null. city is not annotated but is equally null until setCity is
 * called, and getCity returns the stored instance itself, so edits to it affect this alert.
 */
package com.lanrelio.libs.android.main.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class WeatherAlertBean {

    /**
     * Unannotated, unlike the string fields, yet still null on a fresh instance; check it before
     * reading cityId or name through it.
     */
    private CityBean city;
    private String content;
    private String infoId;
    private String level;
    private String name;
    private String pubtime;
    private String title;
    private String type;
    private String updateTime;

    public CityBean getCity() {
        return city;
    }

    @Nullable
    public String getContent() {
        return content;
    }

    @Nullable
    public String getInfoId() {
        return infoId;
    }

    @Nullable
    public String getLevel() {
        return level;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPubtime() {
        return pubtime;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Nullable
    public String getUpdateTime() {
        return updateTime;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public void setContent(@Nullable String content) {
        this.content = content;
    }

    public void setInfoId(@Nullable String infoId) {
        this.infoId = infoId;
    }

    public void setLevel(@Nullable String level) {
        this.level = level;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setPubtime(@Nullable String pubtime) {
        this.pubtime = pubtime;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    public void setUpdateTime(@Nullable String updateTime) {
        this.updateTime = updateTime;
    }

    @Keep
    public static class CityBean {
        private String cityId;
        private String counName;
        private String name;
        private String pname;
        private String timezone;

        @Nullable
        public String getCityId() {
            return cityId;
        }

        @Nullable
        public String getCounName() {
            return counName;
        }

        @Nullable
        public String getName() {
            return name;
        }

        @Nullable
        public String getPname() {
            return pname;
        }

        @Nullable
        public String getTimezone() {
            return timezone;
        }

        public void setCityId(@Nullable String cityId) {
            this.cityId = cityId;
        }

        public void setCounName(@Nullable String counName) {
            this.counName = counName;
        }

        public void setName(@Nullable String name) {
            this.name = name;
        }

        public void setPname(@Nullable String pname) {
            this.pname = pname;
        }

        public void setTimezone(@Nullable String timezone) {
            this.timezone = timezone;
        }
    }
}
