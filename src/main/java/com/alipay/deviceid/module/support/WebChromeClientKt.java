/*
 * Static counterparts of WebChromeEvents callbacks named after WebChromeClient hooks. Each takes
 * the WebChromeEvents instance first, then the WebView, then the arguments of that hook. None of
 * them reads any argument before the throw, so no return type here, whether a view, bitmap,
 * boolean or void, ever yields a value to the caller.
 */
package com.alipay.deviceid.module.support;

import android.graphics.Bitmap;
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

import androidx.annotation.Nullable;

import kotlin.NotImplementedError;

/**
 * Default bodies for {@link WebChromeEvents}; every one of them throws.
 */
public final class WebChromeClientKt {
  @Nullable
  public static View getVideoLoadingProgressView(WebChromeEvents events, WebView view) { throw new NotImplementedError(); }

  @Nullable
  public static Bitmap getDefaultVideoPoster(WebChromeEvents events, WebView view) { throw new NotImplementedError(); }

  /**
   * The ValueCallback parameter is a raw type, so its element type is not checked here.
   */
  public static void getVisitedHistory(WebChromeEvents events, WebView view, ValueCallback callback) { throw new NotImplementedError(); }

  public static void onWebViewCreated(WebChromeEvents events, WebView view, WebView newView) { throw new NotImplementedError(); }

  public static boolean onConsoleMessage(WebChromeEvents events, WebView view, ConsoleMessage message) {
    throw new NotImplementedError();
  }

  public static boolean onCreateWindow(WebChromeEvents events, WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
    throw new NotImplementedError();
  }

  public static void onCloseWindow(WebChromeEvents events, WebView view) { throw new NotImplementedError(); }

  /**
   * Carries the origin string and the GeolocationPermissions.Callback alongside the WebView.
   */
  public static void onGeolocationPermissionsShowPrompt(WebChromeEvents events, WebView view, String origin, GeolocationPermissions.Callback callback) {
    throw new NotImplementedError();
  }

  public static void onGeolocationPermissionsHidePrompt(WebChromeEvents events, WebView view) { throw new NotImplementedError(); }

  /**
   * onJsAlert, onJsConfirm and onJsBeforeUnload share one shape: url, message and a JsResult after
   * the WebView.
   */
  public static boolean onJsAlert(WebChromeEvents events, WebView view, String url, String message, JsResult result) {
    throw new NotImplementedError();
  }

  public static boolean onJsConfirm(WebChromeEvents events, WebView view, String url, String message, JsResult result) {
    throw new NotImplementedError();
  }

  public static boolean onJsBeforeUnload(WebChromeEvents events, WebView view, String url, String message, JsResult result) {
    throw new NotImplementedError();
  }

  /**
   * The only JavaScript dialog hook that also receives a default value, and it takes a
   * JsPromptResult rather than a JsResult.
   */
  public static boolean onJsPrompt(WebChromeEvents events, WebView view, String url, String message, String defaultValue, JsPromptResult result) {
    throw new NotImplementedError();
  }

  /**
   * onPermissionRequest and onPermissionRequestCanceled take the same PermissionRequest type.
   */
  public static void onPermissionRequest(WebChromeEvents events, WebView view, PermissionRequest request) {
    throw new NotImplementedError();
  }

  public static void onPermissionRequestCanceled(WebChromeEvents events, WebView view, PermissionRequest request) {
    throw new NotImplementedError();
  }

  /**
   * newProgress is a plain int; no range is checked here.
   */
  public static void onProgressChanged(WebChromeEvents events, WebView view, int newProgress) {
    throw new NotImplementedError();
  }

  public static void onReceivedIcon(WebChromeEvents events, WebView view, Bitmap icon) {
    throw new NotImplementedError();
  }

  public static void onReceivedTitle(WebChromeEvents events, WebView view, String title) {
    throw new NotImplementedError();
  }

  /**
   * The precomposed flag arrives together with the icon URL.
   */
  public static void onReceivedTouchIconUrl(WebChromeEvents events, WebView view, String url, boolean precomposed) {
    throw new NotImplementedError();
  }

  public static void onHideCustomView(WebChromeEvents events, WebView view) { throw new NotImplementedError(); }

  /**
   * The CustomViewCallback is passed next to the custom view it belongs to.
   */
  public static void onShowCustomView(WebChromeEvents events, WebView view, View customView, WebChromeClient.CustomViewCallback callback) {
    throw new NotImplementedError();
  }

  /**
   * The file-path ValueCallback is raw as well, and the params type is nested in WebChromeClient.
   */
  public static boolean onShowFileChooser(WebChromeEvents events, WebView view, ValueCallback filePathCallback, WebChromeClient.FileChooserParams params) {
    throw new NotImplementedError();
  }
}
