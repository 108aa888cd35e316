/*
 * Stand-in for the Umeng share SDK's entry point (no registry serves the Umeng share SDK): the
 * platform app answers a share through the activity result, which this hands to the share's
 * listener (RESULT_OK: shared, anything else: cancelled).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    public static final int REQUEST_SHARE = 10103;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private SHARE_MEDIA pendingMedia;
    private UMShareListener pendingListener;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    synchronized void setPending(SHARE_MEDIA media, UMShareListener listener) {
        pendingMedia = media;
        pendingListener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SHARE_MEDIA media;
        UMShareListener listener;
        synchronized (this) {
            if (requestCode != REQUEST_SHARE || pendingListener == null) {
                return;
            }
            media = pendingMedia;
            listener = pendingListener;
            setPending(null, null);
        }
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(media);
        } else {
            listener.onCancel(media);
        }
    }

    public synchronized void release() {
        setPending(null, null);
    }
}
