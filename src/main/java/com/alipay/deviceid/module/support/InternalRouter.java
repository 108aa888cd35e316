/*
 * Opens activities inside the app from a URI string whose scheme equals the app alias in global
 * config. openUri parses the string and checks the scheme with isInternalUri. It then builds an
 * implicit intent whose action is the package name plus ".action.INTERNAL", resolves it through
 * the package manager and starts it from the application context. Each failure path shows a toast
 * and logs instead of throwing.
 */
package com.alipay.deviceid.module.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lanrelio.libs.android.support.AppFacade;
import com.lanrelio.libs.android.support.GlobalConfigFacade;
import com.lanrelio.libs.android.support.ui.toast.ToastCompat;
import com.lanrelio.libs.android.support.utils.LogUtils;

import org.jetbrains.annotations.Nullable;

/**
 * 内部路由
 */
public class InternalRouter {

    private InternalRouter() {
        // empty
    }

    private static Context appContext() {
        return AppFacade.getApplication();
    }

    private static String getInternalAction() {
        return appContext().getPackageName() + ".action.INTERNAL";
    }

    private static String getScheme() {
        return GlobalConfigFacade.appAlias();
    }

    public static boolean isInternalUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        // The comparison is exact and case-sensitive; a URI with no scheme gives false.
        return getScheme().equals(uri.getScheme());
    }

    public static void openUri(String uri) {
        if (uri == null) {
            return;
        }

        // A parse failure yields null, which isInternalUri rejects, so a malformed string takes
        // the unsupported branch.
        Uri target = parseUri(uri);
        if (!isInternalUri(target)) {
            ToastCompat.showShort2("不支持该目标");
            LogUtils.warn("不受支持的 uri -> " + target);
            return;
        }

        Intent intent = new Intent(getInternalAction(), target);
        // NEW_TASK is required because the start comes from the application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Adds the default category so the intent matches filters declared for ordinary implicit
        // starts.
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        Context context = appContext();
        PackageManager packageManager = context.getPackageManager();
        // Resolving first lets a missing target end in a toast instead of an
        // ActivityNotFoundException.
        ComponentName componentName = intent.resolveActivity(packageManager);

        if (componentName == null) { // no activity
            ToastCompat.showShort2("找不到该目标");
            LogUtils.warn("找不到这个目标 -> " + target);
            return;
        }

        // The start can still fail after resolution, for example on a permission check, so any
        // throwable is caught and reported.
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            ToastCompat.showLong2("跳转失败");
            LogUtils.error(e);
        }
    }

    @Nullable
    private static Uri parseUri(String uri) {
        try {
            return Uri.parse(uri);
        } catch (Throwable throwable) {
            LogUtils.error(throwable);
            return null;
        }
    }
}
