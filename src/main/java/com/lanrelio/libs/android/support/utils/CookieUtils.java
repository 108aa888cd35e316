package com.lanrelio.libs.android.support.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import androidx.core.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cookie 工具类
 */
@Deprecated
public final class CookieUtils {

    /**
     * 清理所有 Cookie
     */
    public static void flushCookies() {
        // Calls clearCookies, as removeAllCookies below also does.
        valnetor.android.util.CookieUtils.clearCookies();
    }

    /**
     * 移除所有 Cookie
     */
    public static void removeAllCookies() {
        valnetor.android.util.CookieUtils.clearCookies();
    }

    /**
     * 按域名取 cookies
     *
     * @param url 完整 URL的
     * @return 域名的全部 Cookie
     */
    @NonNull
    public static Map<String, String> getCookies(@NonNull final String url) {
        return valnetor.android.util.CookieUtils.getCookies(url);
    }

    /**
     * 设置 cookie
     *
     * @param url       完整url，如 http://example.com
     * @param cookieKey cookie 的键
     * @param cookieVal cookie 的值
     */
    public static void setCookie(@NonNull final String url,
                                 @NonNull final String cookieKey,
                                 @NonNull final String cookieVal) {
        valnetor.android.util.CookieUtils.setCookie(url, cookieKey, cookieVal);
    }

    /**
     * 组合设置多个 Cookies
     *
     * @param url     完整 URL的
     * @param cookies cookie 集合
     */
    public static void setCookies(@NonNull final String url,
                                  @NonNull final Map<String, String> cookies) {
        valnetor.android.util.CookieUtils.setCookieMap(url, cookies);
    }

    /**
     * 设置多个 Cookies
     *
     * @param url         完整 URL的
     * @param cookiePairs cookie 键值对集合
     */
    @SafeVarargs
    public static void setCookiePairs(@NonNull final String url,
                                      @NonNull final Pair... cookiePairs) {
        // An empty url or no pairs makes no call at all. If every pair is filtered out,
        // setCookieMap still runs with an empty map.
        if (!TextUtils.isEmpty(url) && cookiePairs.length != 0) {
            // LinkedHashMap keeps argument order. A repeated first replaces the earlier second but keeps
            // its first position, so (k,1),(k,2) gives {k=2}.
            final Map<String, String> map = new LinkedHashMap<>();
            for (final Pair pair : cookiePairs) {
                // Pairs whose first or second is null or empty are skipped. Both must be Strings, or
                // these casts throw ClassCastException.
                if (!TextUtils.isEmpty((CharSequence) pair.first) && !TextUtils.isEmpty((CharSequence) pair.second)) {
                    map.put((String) pair.first, (String) pair.second); // 过滤空键值
                }
            }
            valnetor.android.util.CookieUtils.setCookieMap(url, map);
        }
    }
}
