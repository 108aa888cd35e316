/*
 * Declares a chainable service for starting a web app, registered under WEBAPP_LAUNCHER_PATH, plus
 * Impl, a fallback that starts nothing. A caller describes the app through setters such as name,
 * entry page, resource version, resource-package path and scheme, each returning a WebappLauncher,
 * then calls launch or launchInFragment. Impl keeps no state. All setters but setDebugMode return
 * this unchanged, and both launch methods only log, so the chained values are lost. setDebugMode,
 * the single deprecated setter, hands the instance to WebappLauncherDefaults.
 */
package com.lanrelio.libs.android.api.webapp;

import android.app.Application;
import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import com.alipay.deviceid.module.support.WebappLauncherDefaults;
import com.lanrelio.libs.android.support.router.api.ServiceProvider;
import com.lanrelio.libs.android.support.utils.LogUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 轻应用启动接口
 *
 * @see WebappLauncher.Impl
 */
public interface WebappLauncher extends ServiceProvider {
    /**
     * 轻应用路由路径
     */
    String WEBAPP_LAUNCHER_PATH = "/webapp/launcher";

    /**
     * 启动一个webapp
     */
    void launch(@NotNull Context ctx);

    /**
     * 在Fragment中启动webapp
     */
    void launchInFragment(@NotNull Fragment fragment);

    /**
     * 服务名称
     */
    @NotNull
    WebappLauncher setName(@NotNull String name);

    /**
     * 默认首页
     */
    @NotNull
    WebappLauncher setEntry(@NotNull String entry);

    /**
     * 资源文件版本号
     */
    @NotNull
    WebappLauncher setVersion(@NotNull String version);

    /**
     * 应用Id
     */
    @NotNull
    WebappLauncher setAppId(@Nullable String appId);

    /**
     * 应用包名
     */
    @NotNull
    WebappLauncher setPackageName(@NotNull String appId);

    /**
     * 资源包url地址
     */
    @NotNull
    WebappLauncher setPath(@NotNull String path);

    /**
     * 设置Scheme
     */
    @NotNull
    WebappLauncher setScheme(@NotNull String scheme);

    /**
     * 页面跳转来源
     */
    @NotNull
    WebappLauncher setSource(@NotNull String source);

    /**
     * Accepts null, per the annotation, and follows the same chaining contract as the documented
     * setters above.
     */
    @NotNull
    WebappLauncher setUserAgent(@Nullable String userAgent);

    @NotNull
    WebappLauncher setReferer(@Nullable String referer);

    @NotNull
    WebappLauncher setToolbarColor(@ColorInt int color);

    @NotNull
    WebappLauncher setBackgroundImage(@Nullable String path);

    /**
     * 调试模式
     *
     * @deprecated
     */
    @Deprecated
    @NotNull
    WebappLauncher setDebugMode(boolean isDebugMode);

    /**
     * 重置
     */
    void reset();

    /**
     * 默认实现
     */
    class Impl implements WebappLauncher {

        @Override
        public void init(Context context) {
            // Forwards to the ServiceProvider default init and adds nothing.
            WebappLauncher.super.init(context);
        }

        @Override
        public void initApplication(Application application) {
            WebappLauncher.super.initApplication(application);
        }

        /**
         * Writes one log line and returns; no app is started, and earlier setter values are not
         * available because none were kept.
         */
        @Override
        public void launch(@NotNull Context ctx) {
            LogUtils.info("默认实现无真正启动轻应用的能力");
        }

        /**
         * Same log-only behaviour as launch, for a Fragment host.
         */
        @Override
        public void launchInFragment(@NotNull Fragment fragment) {
            LogUtils.info("默认实现无真正启动轻应用的能力");
        }

        /**
         * Drops name and returns this, so the chain continues on to launch.
         */
        @NotNull
        @Override
        public WebappLauncher setName(@NotNull String name) {
            return this;
        }

        @NotNull
        @Override
        public WebappLauncher setEntry(@NotNull String entry) {
            return this;
        }

        @NotNull
        @Override
        public WebappLauncher setVersion(@NotNull String version) {
            return this;
        }

        @NotNull
        @Override
        public WebappLauncher setAppId(@Nullable String appId) {
            return this;
        }

        /**
         * The argument, named appId here as in the interface, is discarded like all other setter
         * inputs.
         */
        @NotNull
        @Override
        public WebappLauncher setPackageName(@NotNull String appId) {
            return this;
        }

        /**
         * path is neither checked nor stored, so an empty or malformed value behaves the same as a
         * valid one.
         */
        @NotNull
        @Override
        public WebappLauncher setPath(@NotNull String path) {
            return this;
        }

        @NotNull
        @Override
        public WebappLauncher setScheme(@NotNull String scheme) {
            return this;
        }

        @NotNull
        @Override
        public WebappLauncher setSource(@NotNull String source) {
            return this;
        }

        /**
         * userAgent may be null; either way it is discarded.
         */
        @NotNull
        @Override
        public WebappLauncher setUserAgent(@Nullable String userAgent) {
            return this;
        }

        @NotNull
        @Override
        public WebappLauncher setReferer(@Nullable String referer) {
            return this;
        }

        @NotNull
        @Override
        public WebappLauncher setToolbarColor(int color) {
            return this;
        }

        @NotNull
        @Override
        public WebappLauncher setBackgroundImage(@Nullable String path) {
            return this;
        }

        /**
         * This setter is deprecated. Its result comes from WebappLauncherDefaults.setDebugMode rather than this, so a chain
         * continues on whatever instance that call returns.
         */
        @Override
        public WebappLauncher setDebugMode(boolean isDebugMode) {
            return WebappLauncherDefaults.setDebugMode(this, isDebugMode);
        }

        /**
         * No-op, as Impl has no fields to restore.
         */
        @Override
        public void reset() {

        }
    }
}
