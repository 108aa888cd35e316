/*
 * Holds a title, an action URL, a balance string and a show flag, each read and written with no
 * checks.
 */
package com.lanrelio.libs.android.main.bean;

import androidx.annotation.Keep;

@Keep
public class MineMyDataBean {

    private String title;
    private String actionUrl;
    private String balance;
    private boolean isShow;

    public String getActionUrl() {
        return actionUrl;
    }

    public String getBalance() {
        return balance;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The accessors are isShow and setShow, so bean-style introspection sees a property named show
     * rather than isShow; the flag is false until set.
     */
    public boolean isShow() {
        return isShow;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
