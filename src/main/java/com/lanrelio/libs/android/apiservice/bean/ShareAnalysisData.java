/*
 * Mutable holder of share-related fields: service code, URL, name, thumbnail, city code, a
 * service-type string and a numeric channel. It can be built empty and filled through setters, or
 * filled in one step with the seven-argument constructor; @Keep stops shrinking tools from
 * removing or renaming the class.
 */
package com.lanrelio.libs.android.apiservice.bean;

import androidx.annotation.Keep;

@Keep
public class ShareAnalysisData {

    //服务code
    private String serviceCode;

    //shareUrl
    private String serviceUrl;

    //serviceName
    private String serviceName;

    //缩略图
    private String imageUrl;


    //城市码
    private String cityCode;

    //服务类型，见ShareWebService
    private String isWebService;

    //channelId
    private int channelId;


    /**
     * Leaves every String null and channelId at 0 until the setters run.
     */
    public ShareAnalysisData() {
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIsWebService() {
        return isWebService;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsWebService(String isWebService) {
        this.isWebService = isWebService;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    /**
     * Argument order differs from field order: isWebService is second and channel, stored in
     * channelId, is last, so two swapped String arguments compile without warning.
     */
    public ShareAnalysisData(String serviceCode, String isWebService, String serviceName, String serviceUrl, String imageUrl, String cityCode, int channel) {
        this.serviceCode = serviceCode;
        this.isWebService = isWebService;
        this.serviceName = serviceName;
        this.serviceUrl = serviceUrl;
        this.imageUrl = imageUrl;
        this.cityCode = cityCode;
        this.channelId = channel;
    }
}
