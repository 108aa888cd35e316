/*
 * Stand-in for the Umeng share SDK's share request (no registry serves the Umeng share SDK): the
 * content goes to the platform's app as an ACTION_SEND intent, started for a result that
 * UMShareAPI hands to the listener. A platform without keys, or whose app can't take the share,
 * ends in onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMQQMini;

public class ShareAction {
    public static final String EXTRA_APP_ID = "umeng.share.app_id";
    public static final String EXTRA_IMAGE_URL = "umeng.share.image_url";
    public static final String EXTRA_MINI_PROGRAM = "umeng.share.mini_program";
    public static final String EXTRA_MINI_PATH = "umeng.share.mini_path";

    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        PlatformConfig.Platform keys = PlatformConfig.getPlatform(platform);
        if (activity == null || keys.appId == null || keys.appId.isEmpty()) {
            fail(new IllegalStateException(platform + " 未配置或没有可用的界面"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(platform.getAppPackage())
                .setType("text/plain")
                .putExtra(EXTRA_APP_ID, keys.appId);
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        // In this stub an image share sends only the image's URL as an extra on a text/plain
        // intent, not the picture itself, unlike the Umeng SDK, which hands the image to the
        // platform's own SDK.
        if (media instanceof UMImage) {
            intent.putExtra(EXTRA_IMAGE_URL, media.toUrl());
        } else if (media != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
            if (media.getDescription() != null) body.append(media.getDescription()).append('\n');
            if (media.toUrl() != null) body.append(media.toUrl());
            if (media.getThumbImage() != null) intent.putExtra(EXTRA_IMAGE_URL, media.getThumbImage().toUrl());
            if (media instanceof UMMin) {
                intent.putExtra(EXTRA_MINI_PROGRAM, ((UMMin) media).getUserName())
                        .putExtra(EXTRA_MINI_PATH, ((UMMin) media).getPath());
            } else if (media instanceof UMQQMini) {
                intent.putExtra(EXTRA_MINI_PROGRAM, ((UMQQMini) media).getMiniAppId())
                        .putExtra(EXTRA_MINI_PATH, ((UMQQMini) media).getPath());
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            fail(new ActivityNotFoundException(platform.getAppPackage() + " 无法接收分享"));
            return;
        }
        UMShareAPI.get(activity).setPending(platform, listener);
        activity.startActivityForResult(intent, UMShareAPI.REQUEST_SHARE);
    }

    private void fail(Throwable t) {
        if (listener != null) {
            listener.onError(platform, t);
        }
    }
}
