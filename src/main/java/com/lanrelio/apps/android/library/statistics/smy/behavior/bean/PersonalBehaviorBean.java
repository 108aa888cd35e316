/*
 * Room maps each private field to a column of the same name through its getter and setter, except
 * citycode, stored as Citycode. The int fields become NOT NULL INTEGER columns, while every String
 * and the boxed duration may be null.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.bean;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One recorded behaviour, a row of the PersonalBehavior table. uploadStatus is 0 while it waits
 * for an upload and 1 while one is under way.
 */
@Keep
@Entity(tableName = "PersonalBehavior")
public class PersonalBehaviorBean {
    /**
     * Room treats a traceId of 0 as unset, so inserting a new bean lets SQLite assign the next id;
     * any other value is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int traceId;
    private String place;
    private String time;
    private String features;
    private String featuresCode;
    /**
     * Boxed so the column accepts null, unlike the three int fields below.
     */
    private Long duration;
    private String machineIP;
    private String source;
    private String category;
    /**
     * The schema check in BehaviorDatabase_Impl expects a column named exactly Citycode.
     */
    @ColumnInfo(name = "Citycode")
    private String citycode;
    private String cityName;
    private String starttime;
    private String endtime;
    private String thingCode;
    private String unionCode;
    private String longitude;
    private String latitude;
    private String mode;
    private String version;
    /**
     * A new bean starts these three at 0, so uploadStatus is already 0 before any setter runs.
     */
    private int errorUpload;
    private int uploadStatus;
    private int isLogined;
    private String platform;
    private String phoneNumber;

    public int getTraceId() {
        return traceId;
    }

    public void setTraceId(int traceId) {
        // Setting a nonzero id before an insert makes Room store the row under that id instead of
        // a new one.
        this.traceId = traceId;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        // Kept as a String, so Room stores it as TEXT without parsing it.
        this.time = time;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getFeaturesCode() {
        return featuresCode;
    }

    public void setFeaturesCode(String featuresCode) {
        this.featuresCode = featuresCode;
    }

    /**
     * Can return null for a row stored without a duration; unboxing that into a long throws
     * NullPointerException.
     */
    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getMachineIP() {
        return machineIP;
    }

    public void setMachineIP(String machineIP) {
        this.machineIP = machineIP;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getThingCode() {
        return thingCode;
    }

    public void setThingCode(String thingCode) {
        this.thingCode = thingCode;
    }

    public String getUnionCode() {
        return unionCode;
    }

    public void setUnionCode(String unionCode) {
        this.unionCode = unionCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getErrorUpload() {
        return errorUpload;
    }

    public void setErrorUpload(int errorUpload) {
        this.errorUpload = errorUpload;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    /**
     * Changes only this object; the row keeps its old status until the bean is written back
     * through the DAO.
     */
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getIsLogined() {
        return isLogined;
    }

    public void setIsLogined(int isLogined) {
        this.isLogined = isLogined;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
