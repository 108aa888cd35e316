/*
 * Wraps the WebView-wide CookieManager singleton to clear, read and write cookies. Every write
 * path turns on cookie acceptance, stores each cookie as a name=value string for the given URL,
 * then calls flush so the change is persisted. setCookieArray turns its pairs into a map and
 * passes it to setCookieMap. getCookies parses the header-style string that CookieManager returns
 * into a map that keeps cookie order.
 */
package valnetor.android.util;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CookieUtils {

  public static void clearCookies() {
    CookieManager cookieManager = CookieManager.getInstance();
    // Removes both persistent and session cookies. The removals report back through callbacks that
    // ignore the result, and flush is called right after both removals are requested.
    cookieManager.removeAllCookies(CookieUtils::onAllCookiesRemoved);
    cookieManager.removeSessionCookies(CookieUtils::onSessionCookiesRemoved);
    cookieManager.flush();
  }

  public static void clearSessionCookies() {
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.removeSessionCookies(CookieUtils::onSessionCookiesCleared);
    cookieManager.flush();
  }

  private static void onAllCookiesRemoved(Boolean value) {

  }

  private static void onSessionCookiesRemoved(Boolean value) {

  }

  private static void onSessionCookiesCleared(Boolean value) {

  }

  private static Application getApplication() {
    return AppContext.getApplication();
  }

  @NonNull
  public static Map<String, String> getCookies(@NonNull String url) {
    Map<String, String> cookies = new LinkedHashMap<>();
    if (TextUtils.isEmpty(url)) {
      return cookies;
    }
    CookieManager cookieManager = CookieManager.getInstance();
    String rawCookie = cookieManager.getCookie(url);
    if (rawCookie == null) {
      return cookies;
    }
    // Splits on "; " and then on the first "=" only, so "a=1; b=x=y; c" maps a to 1, b to x=y and
    // c to an empty string. A repeated name keeps its first position in the map but takes the last
    // value.
    for (String cookie : rawCookie.split("; ")) {
      String[] pairs = cookie.split("=", 2);
      if (pairs.length < 1) {
        continue;
      }
      String value = pairs.length == 1 ? "" : pairs[1];
      cookies.put(pairs[0], value);
    }
    return cookies;
  }

  public static void setCookie(@NonNull String url, @NonNull String name, @NonNull String value) {
    // Any empty argument turns the call into a no-op rather than writing a partial cookie.
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
      return;
    }
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    cookieManager.setCookie(url, name + "=" + value);
    cookieManager.flush();
  }

  public static void setCookieMap(@NonNull String url, @NonNull Map<String, String> cookies) {
    if (TextUtils.isEmpty(url) || cookies.isEmpty()) {
      return;
    }
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    for (Map.Entry<String, String> entry : cookies.entrySet()) {
      // Entries with an empty name or value are skipped, and flush runs once after the loop
      // instead of once per cookie.
      if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
        continue;
      }
      cookieManager.setCookie(url, entry.getKey() + "=" + entry.getValue());
    }
    cookieManager.flush();
  }

  @SafeVarargs
  public static void setCookieArray(@NonNull String url, @NonNull Pair... cookies) {
    if (TextUtils.isEmpty(url) || cookies.length == 0) {
      return;
    }
    Map<String, String> cookieMap = new LinkedHashMap<>();
    for (Pair cookie : cookies) {
      // Each Pair component is cast to String, so every pair must hold two strings. Pairs with an
      // empty part are dropped, and a repeated name keeps the later value.
      if (TextUtils.isEmpty((CharSequence) cookie.getFirst()) || TextUtils.isEmpty((CharSequence) cookie.getSecond())) {
        continue;
      }
      cookieMap.put((String) cookie.getFirst(), (String) cookie.getSecond());
    }
    setCookieMap(url, cookieMap);
  }

}
