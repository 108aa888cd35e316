/*
 * Stand-in for the Umeng share SDK's platform keys (no registry serves the Umeng share SDK):
 * keeps the app id, key, redirect URL and file provider given for each platform.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {

    public static class Platform {
        public final SHARE_MEDIA media;
        public String appId;
        public String appKey;
        public String redirectUrl;
        public String fileProvider;

        Platform(SHARE_MEDIA media) {
            this.media = media;
        }
    }

    private static final Map<SHARE_MEDIA, Platform> PLATFORMS = new EnumMap<>(SHARE_MEDIA.class);

    private static Platform platform(SHARE_MEDIA media) {
        synchronized (PLATFORMS) {
            Platform p = PLATFORMS.get(media);
            if (p == null) {
                p = new Platform(media);
                PLATFORMS.put(media, p);
            }
            return p;
        }
    }

    private static void set(SHARE_MEDIA media, String appId, String appKey, String redirectUrl) {
        Platform p = platform(media);
        p.appId = appId;
        p.appKey = appKey;
        p.redirectUrl = redirectUrl;
    }

    public static void setWeixin(String appId, String appSecret) {
        set(SHARE_MEDIA.WEIXIN, appId, appSecret, null);
    }

    public static void setWXFileProvider(String authority) {
        platform(SHARE_MEDIA.WEIXIN).fileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        set(SHARE_MEDIA.QQ, appId, appKey, null);
    }

    public static void setQQFileProvider(String authority) {
        platform(SHARE_MEDIA.QQ).fileProvider = authority;
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        set(SHARE_MEDIA.SINA, appKey, appSecret, redirectUrl);
    }

    public static void setSinaFileProvider(String authority) {
        platform(SHARE_MEDIA.SINA).fileProvider = authority;
    }

    public static Platform getPlatform(SHARE_MEDIA media) {
        return platform(media.getConfigMedia());
    }
}
