/*
 * Stand-in for the Umeng share SDK's web page card (no registry serves the Umeng share SDK).
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
