package com.alipay.deviceid.module.support;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lists browser-chrome callbacks that mirror those of WebChromeClient, with the WebView always
 * passed in, so one implementation can serve any WebView it is attached to. The void methods
 * report events. The boolean methods tell the caller whether the implementation handled the event
 * itself.
 */
public interface WebChromeEvents {

    void onPermissionRequest(@NonNull WebView view, @NonNull PermissionRequest request);

    void onReceivedTitle(@NonNull WebView view, @Nullable String title);

    void onCloseWindow(@NonNull WebView window);

    void getVisitedHistory(@NonNull WebView view, @Nullable ValueCallback<String[]> callback);

    void onGeolocationPermissionsHidePrompt(@NonNull WebView view);

    void onPermissionRequestCanceled(@NonNull WebView view, @NonNull PermissionRequest request);

    void onRequestFocus(@NonNull WebView view);

    void onReceivedTouchIconUrl(@NonNull WebView view, @NonNull String url, boolean precomposed);

    /**
     * Returning true means the implementation takes over the prompt and must finish result by
     * confirming or cancelling it. Until then, the page script stays blocked.
     */
    boolean onJsPrompt(@NonNull WebView view, @NonNull String url, @Nullable String message, @Nullable String defaultValue, @NonNull JsPromptResult result);

    boolean onJsAlert(@NonNull WebView view, @NonNull String url, @Nullable String message, @NonNull JsResult result);

    void onGeolocationPermissionsShowPrompt(@NonNull WebView view, @NonNull String origin, @NonNull GeolocationPermissions.Callback callback);

    void onFileChooserStrings(@NonNull WebView view, ValueCallback<String[]> filePathCallback);

    /**
     * Returning null lets WebView fall back to its own default view.
     */
    @Nullable
    View getVideoLoadingProgressView(@NonNull WebView view);

    void onWebViewTransition(@NonNull WebView view, @NonNull WebView previousWebView);

    void onShowCustomView(@NonNull WebView webView, @NonNull View view, @NonNull WebChromeClient.CustomViewCallback callback);

    void onHideCustomView(@NonNull WebView webView);

    boolean onJsConfirm(@NonNull WebView view, @NonNull String url, @Nullable String message, @NonNull JsResult result);

    boolean onJsBeforeUnload(@NonNull WebView view, @NonNull String url, @Nullable String message, @NonNull JsResult result);

    void onProgressChanged(@NonNull WebView view, int newProgress);

    void onReceivedIcon(@NonNull WebView webView, @Nullable Bitmap icon);

    boolean onConsoleMessage(@NonNull WebView webView, @NonNull ConsoleMessage message);

    /**
     * Returning true commits to supplying a new WebView through the transport in resultMsg and
     * sending that message. Returning false declines the new window.
     */
    boolean onCreateWindow(@NonNull WebView view, boolean isDialog, boolean isUserGesture, @NonNull Message resultMsg);

    @Nullable
    Bitmap getDefaultVideoPoster(@NonNull WebView webView);

    /**
     * Returning true commits to calling filePathCallback later, with null if the user cancels.
     */
    boolean onShowFileChooser(@NonNull WebView webView, @NonNull ValueCallback<Uri[]> filePathCallback, @NonNull WebChromeClient.FileChooserParams fileChooserParams);
}
