/*
 * Stand-in for the Umeng share SDK's platform handlers (no registry serves the Umeng share SDK):
 * a platform can share once its app is installed.
 */
package com.umeng.socialize.handler;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.PlatformConfig;

public class UMSSOHandler {
    private Context context;
    private PlatformConfig.Platform platform;

    public void onCreate(Context context, PlatformConfig.Platform platform) {
        this.context = context.getApplicationContext();
        this.platform = platform;
    }

    public boolean isInstall() {
        try {
            context.getPackageManager().getPackageInfo(platform.media.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
