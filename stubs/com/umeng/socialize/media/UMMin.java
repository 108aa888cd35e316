/*
 * Stand-in for the Umeng share SDK's WeChat mini program card (no registry serves the Umeng
 * share SDK): the mini program's user name and page path, with a web page as fallback.
 */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private String userName;
    private String path;

    public UMMin(String url) {
        super(url);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
