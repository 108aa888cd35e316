package com.lanrelio.libs.android.news;

import kotlin.Pair;
import com.lanrelio.libs.android.support.GlobalConfigFacade;

import java.net.URI;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Process-wide singleton holding production and development channel ids and base urls. Setters
 * change the shared instance and return it for chaining.
 */
public class NewsConfig {

    private @NotNull
    Pair<String, String> channelIds;

    private @NotNull
    Pair<String, String> urls;

    /**
     * Accepts only http or https, with no query or fragment, and requires a trailing '/'. The
     * input is returned unchanged. IllegalStateException is rethrown as is; any other failure,
     * such as a URI syntax error, becomes IllegalArgumentException.
     */
    private String validateUrl(String url) {
        try {
            URI uri = URI.create(url);
            if (!Objects.equals(uri.getScheme(), "http") && !Objects.equals(uri.getScheme(), "https")) {
                throw new IllegalStateException("Url 必须是 http 或 https 协议");
            }

            if (uri.getQuery() != null || uri.getFragment() != null) {
                throw new IllegalStateException("url 不能存在 query 和 fragment");
            }

            if (!url.endsWith("/")) {
                throw new IllegalStateException("url 必须以/结尾");
            }
            return url;
        } catch (Exception e) {
            if (e instanceof IllegalStateException) {
                throw e;
            }
            throw new IllegalArgumentException("url 非法", e);
        }
    }

    public static NewsConfig getInstance() {
        return ConfigHolder.INSTANCE;
    }

    /**
     * Reads the second in the develop environment and the first otherwise. Any exception, including a
     * NullPointerException before setChannelIds has run, is rethrown as IllegalArgumentException.
     */
    public String getChannelId() {
        try {
            if (GlobalConfigFacade.isDevelopEnv()) {
                return channelIds.getSecond();
            } else {
                return channelIds.getFirst();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("渠道ID 异常", e);
        }
    }

    public String getUrl() {
        try {
            if (GlobalConfigFacade.isDevelopEnv()) {
                return urls.getSecond();
            } else {
                return urls.getFirst();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("url 异常", e);
        }
    }

    /**
     * The holder is initialised on the first getInstance call, which the JVM runs once even under
     * concurrent access.
     */
    private static class ConfigHolder {
        private static NewsConfig INSTANCE = new NewsConfig();
    }

    /**
     * @param channelIdProd 正式环境的渠道id
     * @param channelIdDev  非正式环境的渠道id
     */
    public NewsConfig setChannelIds(@NotNull String channelIdProd, @NotNull String channelIdDev) {
        channelIds = new Pair<>(channelIdProd, channelIdDev);
        return this;
    }

    public NewsConfig setUrls(@NotNull String urlProd, @Nullable String urlDev) {
        // Both urls are validated before the field is assigned, so a failing url leaves the
        // previous pair in place.
        urls = new Pair<>(validateUrl(urlProd), validateUrl(urlDev == null ? urlProd : urlDev));
        return this;
    }

    private NewsConfig() {
    }
}
