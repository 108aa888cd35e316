/*
 * Describes one channel entry: display data, an action type, URL and parameter, a sort key, login
 * and authentication settings, and an LZMeta. Instances order by sort through compareTo, so
 * sorting a list of them puts the lowest sort first. The no-argument constructor leaves the field
 * defaults in place, and the three-argument one fills only the word, action type and URL.
 */
package com.lanrelio.mobile.ai.main.meta;

public class ChannelMeta implements Comparable<ChannelMeta> {

    /**
     * Defaults set here: id is -1, eventId 0 and loginAuthority 1 until a setter changes them; the
     * other ints start at 0.
     */
    private int id = -1;
    private int appId;
    private String imageUrl;
    private String imageWord;
    private String actionType;
    private String actionParameter;
    private String actionUrl;
    private int sort;
    private boolean authentication;
    private int eventId = 0;
    private int loginAuthority = 1;
    private LZMeta lzMeta;
    private String tag;
    private String subtitle;
    private int orderStatus;
    private String title;
    private int type;
    private String typeName;
    private String code;
    private String status;
    private String angleType;

    public ChannelMeta() {
    }

    public String getActionParameter() {
        return actionParameter;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getAngleType() {
        return angleType;
    }

    /**
     * Returns the value written by setAppId.
     */
    public int getAppLA() {
        return appId;
    }

    /**
     * Named getAuthentication rather than isAuthentication; the primitive reads false until set.
     */
    public boolean getAuthentication() {
        return authentication;
    }

    public String getCode() {
        return code;
    }

    public int getEventId() {
        return eventId;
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

    public LZMeta getLzMeta() {
        return lzMeta;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTag() {
        return tag;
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

    public void setActionParameter(String actionParameter) {
        this.actionParameter = actionParameter;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setAngleType(String angleType) {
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

    public void setEventId(int eventId) {
        this.eventId = eventId;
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

    public void setLzMeta(LZMeta lzMeta) {
        this.lzMeta = lzMeta;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTag(String tag) {
        this.tag = tag;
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

    @Override
    public String toString() {
        // Lists most fields but leaves out lzMeta, typeName, code and angleType, so two objects
        // that differ only in those print the same text.
        return "ChannelMeta{" +
               "id=" + id +
               ", appId=" + appId +
               ", imageUrl='" + imageUrl + '\'' +
               ", imageWord='" + imageWord + '\'' +
               ", actionType='" + actionType + '\'' +
               ", actionParameter='" + actionParameter + '\'' +
               ", actionUrl='" + actionUrl + '\'' +
               ", sort=" + sort +
               ", authentication=" + authentication +
               ", eventId=" + eventId +
               ", loginAuthority=" + loginAuthority +
               ", tag='" + tag + '\'' +
               ", subtitle='" + subtitle + '\'' +
               ", orderStatus=" + orderStatus +
               ", title='" + title + '\'' +
               ", type=" + type +
               ", status='" + status + '\'' +
               '}';
    }

    @Override
    public int compareTo(ChannelMeta meta) {
        // Orders ascending by sort: sort 2 against sort 5 gives -1, so the 2 comes first.
        // Integer.compareTo avoids the overflow that subtraction would hit for extremes such as
        // Integer.MIN_VALUE against 1. A null meta throws NullPointerException when getSort is
        // called on it.
        return new Integer(getSort()).compareTo(meta.getSort());
    }

    /**
     * id stays -1, eventId 0 and loginAuthority 1 from the field initializers, and every other
     * field keeps its null or 0 default.
     */
    public ChannelMeta(String imageWord, String actionType, String actionUrl) {
        this.imageWord = imageWord;
        this.actionType = actionType;
        this.actionUrl = actionUrl;
    }
}
