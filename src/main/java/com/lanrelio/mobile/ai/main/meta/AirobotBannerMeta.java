/*
 * Holds one banner entry's data: image URLs, welcome and guide text, a category, a robot id, a
 * summary and a list of guide questions. Values are read and written through plain getters and
 * setters with no checks or defaults, so every field is null until set.
 */
package com.lanrelio.mobile.ai.main.meta;

import java.util.List;

public class AirobotBannerMeta {

    private String id;
    private String bgUrl;
    private String iconUrl;
    private String welcome;
    private String guide;
    private String cardBg;
    private String cate;
    private String robotId;
    private String summary;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getGuideQuestion.
     */
    private List<String> guideQuestion;

    public String getBgUrl() {
        return bgUrl;
    }

    public String getCardBg() {
        return cardBg;
    }

    public String getCate() {
        return cate;
    }

    public String getGuide() {
        return guide;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this object's state.
     */
    public List<String> getGuideQuestion() {
        return guideQuestion;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getRobotId() {
        return robotId;
    }

    public String getSummary() {
        return summary;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setCardBg(String cardBg) {
        this.cardBg = cardBg;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setGuideQuestion(List<String> guideQuestion) {
        this.guideQuestion = guideQuestion;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }
}
