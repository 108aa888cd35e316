/*
 * Holds one chat message's data: text as a single content string and as a contents list, options,
 * a list of HotMeta.HotRequestsBean, type codes, a session id, a state, welcome text, and flags
 * for auth, more results and add. Getters and setters store values as given, so ints read 0,
 * booleans false and references null until set.
 */
package com.lanrelio.mobile.ai.main.meta;

import java.util.List;

public class ContentMsg {

    private int actionType;
    private int bizType;
    /**
     * Kept as a String while the type and count fields around it are ints; nothing here parses it.
     */
    private String countTimer;
    private String content;
    private int contentType;
    /**
     * The list setters keep the caller's reference, so later edits to that list show through
     * getBeanList, getOptions or getContents.
     */
    private List<HotMeta.HotRequestsBean> beanList;
    private List<String> options;
    private int type;
    private int evaluation;
    private int login;
    private String state;
    private String sessionId;
    private List<String> contents;
    private boolean auth;
    private String welcome;
    private boolean hasMore;
    /**
     * Read through isAdd() and written through setAdd(boolean); hasMore is likewise read through
     * isHasMore().
     */
    private boolean isAdd;

    public int getActionType() {
        return actionType;
    }

    public List<HotMeta.HotRequestsBean> getBeanList() {
        return beanList;
    }

    public int getBizType() {
        return bizType;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public List<String> getContents() {
        return contents;
    }

    public String getCountTimer() {
        return countTimer;
    }

    public int getEvaluation() {
        return evaluation;
    }

    public int getLogin() {
        return login;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getWelcome() {
        return welcome;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isAuth() {
        return auth;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    /**
     * Assigns the field by its bare name, which is possible because the parameter is named add and
     * so does not shadow it.
     */
    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public void setBeanList(List<HotMeta.HotRequestsBean> beanList) {
        this.beanList = beanList;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setContents(List<String> contents) {
        this.contents = contents;
    }

    public void setCountTimer(String countTimer) {
        this.countTimer = countTimer;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
    }
}
