/*
 * Holds one advert as plain data, with no logic in any of its members. Every field is a String
 * with a getter and a setter, so values that look numeric, such as the display duration and the
 * weight, arrive and leave as text, and any parsing is left to the caller. @Keep tells the Android
 * shrinker to keep the class and its members, so their names survive a minified build.
 */
package valnetor.android.library.advert.repository.bean;

import androidx.annotation.Keep;

/**
 * No constructor or setter supplies defaults, so any field never set stays null. Each setter
 * stores its argument as given, including null or an empty string.
 */
@Keep
public class AdvertBean {

    /**
     * 展示控制时间
     */
    private String displayDuration;
    /**
     * 广告内容
     */
    private String text;
    /**
     * 广告图片
     */
    private String img;
    /**
     * 广告ID
     */
    private String adId;
    /**
     * 人员姓名
     */
    private String personName;
    /**
     * 卡片样式
     */
    private String style;
    /**
     * Identifier held as text next to adId. Nothing in this class relates the two values.
     */
    private String spaceId;
    /**
     * 名称
     */
    private String name;
    /**
     * 人员头像
     */
    private String avatar;
    /**
     * 按钮颜色
     */
    private String buttonColor;
    /**
     * 城市编码
     */
    private String cityCode;
    /**
     * 按钮文案
     */
    private String buttonPrompt;
    /**
     * 权重
     */
    private String displayWeight;
    /**
     * 活动链接
     */
    private String actionUrl;

    /**
     * Returned as stored. Nothing here checks that the value is a usable link.
     */
    public String getActionUrl() {
        return actionUrl;
    }

    public String getAdId() {
        return adId;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returned as received text. No colour format is checked or enforced here.
     */
    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonPrompt() {
        return buttonPrompt;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Raw text. A caller that needs a number must parse it and handle null or non-numeric values
     * itself.
     */
    public String getDisplayDuration() {
        return displayDuration;
    }

    /**
     * Also raw text, so any comparison by weight needs parsing by the caller first, and null must
     * be handled there.
     */
    public String getDisplayWeight() {
        return displayWeight;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPersonName() {
        return personName;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public String getStyle() {
        return style;
    }

    public String getText() {
        return text;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public void setButtonPrompt(String buttonPrompt) {
        this.buttonPrompt = buttonPrompt;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDisplayDuration(String displayDuration) {
        this.displayDuration = displayDuration;
    }

    public void setDisplayWeight(String displayWeight) {
        this.displayWeight = displayWeight;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setText(String text) {
        this.text = text;
    }
}
