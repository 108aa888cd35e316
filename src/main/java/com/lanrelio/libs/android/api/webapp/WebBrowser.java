/*
 * Declares a chainable web-browser service, registered under the WEB_BROWSER_PATH route, together
 * with Impl, a fallback that opens nothing. Callers configure a page through setters that each
 * return a WebBrowser, then call launchBrowser with a Context or launchBrowserInFragment with a
 * Fragment. Impl stores no state. Every setter except setCacheEnabled simply returns this, and
 * both launch methods only write a log line, so any configuration passed in is dropped.
 * setCacheEnabled is the one call that leaves this type: it hands the instance to
 * WebBrowserDefaults and returns that call's result.
 */
package com.lanrelio.libs.android.api.webapp;

import android.app.Application;
import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alipay.deviceid.module.support.WebBrowserDefaults;
import com.lanrelio.libs.android.support.router.api.ServiceProvider;
import com.lanrelio.libs.android.support.utils.LogUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 浏览器接口
 *
 * @see WebBrowser.Impl
 */
public interface WebBrowser extends ServiceProvider {
    /**
     * 浏览器路由路径
     */
    String WEB_BROWSER_PATH = "/web/browser";

    /**
     * 设置页面标题
     */
    @NotNull
    WebBrowser setTitle(@NotNull String title);

    /**
     * 启动浏览器
     */
    void launchBrowser(@NotNull Context ctx);

    /**
     * 在Fragment中启动浏览器
     */
    void launchBrowserInFragment(@NotNull Fragment fragment);

    /**
     * 加载URL地址
     */
    @NotNull
    WebBrowser setUrl(@NotNull String url);

    /**
     * 设置UserAgent
     */
    @NotNull
    WebBrowser setUserAgent(@Nullable String userAgent);

    /**
     * 设置Referer
     */
    @NotNull
    WebBrowser setReferer(@Nullable String referer);

    /**
     * 设置Cookie
     */
    @NotNull
    WebBrowser setCookie(@NotNull String cookie);

    /**
     * 设置工具栏背景色
     */
    @NotNull
    WebBrowser setToolbarColor(@ColorInt int color);

    /**
     * 设置背景图片
     */
    @NotNull
    WebBrowser setBackgroundImage(@Nullable String path);

    /**
     * 设置AppId
     */
    @NotNull
    WebBrowser setAppId(@Nullable String appId);

    /**
     * 设置菜单显示隐藏
     */
    @NotNull
    WebBrowser setShowMenu(boolean show);

    /**
     * 设置页面刷新按钮显示隐藏
     */
    @NotNull
    WebBrowser setRefreshEnabled(boolean enable);

    /**
     * 设置全屏
     */
    @NotNull
    WebBrowser setFullScreen(boolean fullScreen);

    /**
     * 设置WebView缓存
     */
    @NonNull
    WebBrowser setCacheEnabled(boolean enable);

    /**
     * 设置分组
     */
    @NotNull
    WebBrowser setGroup(@NotNull String group);

    /**
     * 重置标志
     */
    void reset();


    /**
     * 默认实现
     */
    class Impl implements WebBrowser {

        //============================================================================================================//
        //                                                                                                            //
        //                                        ServiceProvider                                                     //
        //                                                                                                            //
        //============================================================================================================//

        @Override
        public void init(Context context) {
            // Calls the init default that WebBrowser inherits from ServiceProvider, so this
            // override adds no behaviour of its own.
            WebBrowser.super.init(context);
        }

        @Override
        public void initApplication(Application application) {
            // Same pass-through as init, aimed at the application-level default.
            WebBrowser.super.initApplication(application);
        }

        /**
         * Logs and returns without opening anything; because Impl keeps no fields, nothing set
         * earlier in a chain reaches here.
         */
        @Override
        public void launchBrowser(@NotNull Context ctx) {
            LogUtils.info("默认实现无真正启动浏览器的能力");
        }

        /**
         * Fragment counterpart of launchBrowser, with the same log-only behaviour.
         */
        @Override
        public void launchBrowserInFragment(@NotNull Fragment fragment) {
            LogUtils.info("默认实现无真正启动浏览器的能力");
        }

        /**
         * Ignores url and returns this, so a chain such as
         * setUrl(u).setTitle(t).launchBrowser(ctx) still runs end to end and ends in the log call.
         */
        @NotNull
        @Override
        public WebBrowser setUrl(@NotNull String url) {
            return this;
        }

        /**
         * Null is accepted and, like any other value, discarded.
         */
        @NotNull
        @Override
        public WebBrowser setUserAgent(@Nullable String userAgent) {
            return this;
        }

        @NotNull
        @Override
        public WebBrowser setReferer(@Nullable String referer) {
            return this;
        }

        /**
         * Unlike the other setters, this returns whatever WebBrowserDefaults.setCacheEnabled gives back for this and enable,
         * which need not be this instance.
         */
        @Override
        public WebBrowser setCacheEnabled(boolean enable) {
            return WebBrowserDefaults.setCacheEnabled(this, enable);
        }

        @NotNull
        @Override
        public WebBrowser setTitle(@NotNull String title) {
            return this;
        }

        @NotNull
        @Override
        public WebBrowser setCookie(@Nullable String cookie) {
            return this;
        }

        @NotNull
        @Override
        public WebBrowser setToolbarColor(int color) {
            return this;
        }

        @NotNull
        @Override
        public WebBrowser setBackgroundImage(@Nullable String path) {
            return this;
        }

        @NotNull
        @Override
        public WebBrowser setAppId(@Nullable String appId) {
            return this;
        }

        @NotNull
        @Override
        public WebBrowser setShowMenu(boolean show) {
            return this;
        }

        @NotNull
        @Override
        public WebBrowser setRefreshEnabled(boolean enable) {
            return this;
        }

        /**
         * fullScreen has no effect, since neither launch method reads any setting.
         */
        @NotNull
        @Override
        public WebBrowser setFullScreen(boolean fullScreen) {
            return this;
        }

        /**
         * group is dropped like every other setter argument.
         */
        @NotNull
        @Override
        public WebBrowser setGroup(@NotNull String group) {
            return this;
        }

        /**
         * Empty because Impl holds no fields to clear, so calling it at any point is a no-op.
         */
        @Override
        public void reset() {

        }
    }

}
