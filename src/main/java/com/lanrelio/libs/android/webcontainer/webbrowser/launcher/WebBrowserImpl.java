/*
 * Collects browser launch options through chained setters into nullable fields, packs them into a
 * WebParams and starts WebBrowserActivity with it. Callers must call setUrl before launchBrowser
 * or launchBrowserInFragment, because startBrowser throws when no URL is held. Only options that
 * were set are copied, so unset ones keep whatever WebParams holds by default. A launch that gets
 * past startActivity ends with reset, so options never carry over to the next launch. The @Route
 * path lets the implementation be looked up by "/web/browser".
 */
package com.lanrelio.libs.android.webcontainer.webbrowser.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lanrelio.libs.android.api.webapp.WebBrowser;
import com.lanrelio.libs.android.support.utils.LogUtils;
import com.lanrelio.libs.android.webcontainer.webbrowser.WebBrowserActivity;
import com.lanrelio.libs.android.webcontainer.webbrowser.dataclass.WebParams;

import java.util.Objects;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/web/browser")
public final class WebBrowserImpl implements WebBrowser {

    /**
     * Every option is boxed or a reference so that null can mean "not set"; startBrowser copies a
     * field only when it is non-null.
     */
    private String homeUrl = null;
    private String title = null;
    private String iconUrl = null;
    private String code = null;
    private Integer color = null;
    private Boolean fullScreen = null;
    private Boolean hideNavBar = null;
    private String shareTitle = null;
    private String shareContent = null;
    private String shareIcon = null;
    private String shareUrl = null;
    private Boolean showBack = null;
    private Boolean showClose = null;

    @Override
    public void launchBrowser(@NotNull Context context) {
        // requireNonNull throws NullPointerException for a null context before any option is read.
        // Passing no fragment makes startBrowser launch through the context itself.
        startBrowser(Objects.requireNonNull(context), null);
    }

    @Override
    public void launchBrowserInFragment(@NotNull Fragment fragment) {
        Objects.requireNonNull(fragment);
        // getActivity is null when the fragment is not attached to an activity. requireContext
        // then still yields a context or throws IllegalStateException, so startBrowser never
        // receives null here.
        Context context = fragment.getActivity();
        if (context == null) {
            context = fragment.requireContext();
        }

        startBrowser(context, fragment);
    }

    /**
     * 启动 Browser
     *
     * @param context  Context
     * @param fragment Fragment
     */
    private void startBrowser(@NotNull Context context, @Nullable Fragment fragment) {
        // Checked before the intent is built. The exception skips reset, so the other options stay
        // set for a retry after setUrl.
        if (this.homeUrl == null) {
            throw new IllegalArgumentException("homeUrl 是轻应用必须的参数");
        }

        WebParams params = new WebParams(homeUrl);

        // Each non-null option goes to its WebParams setter; null ones leave WebParams' own values
        // in place.
        if (this.title != null) {
            params.setTitle(this.title);
        }
        if (this.iconUrl != null) {
            params.setSubtitle(this.iconUrl);
        }
        if (this.code != null) {
            params.setFootnote(this.code);
        }
        if (this.color != null) {
            params.setIconSize(this.color);
        }
        if (this.fullScreen != null) {
            params.setShowToolbar(this.fullScreen);
        }
        if (this.hideNavBar != null) {
            params.setShowProgress(this.hideNavBar);
        }
        if (this.shareTitle != null) {
            params.setCustomTitle(this.shareTitle);
        }
        if (this.shareContent != null) {
            params.setButtonText(this.shareContent);
        }
        if (this.shareIcon != null) {
            params.setCustomSubtitle(this.shareIcon);
        }
        if (this.shareUrl != null) {
            params.setCustomUrl(this.shareUrl);
        }
        if (this.showBack != null) {
            params.setAllowShortcut(this.showBack);
        }
        if (this.showClose != null) {
            params.setAllowCache(this.showClose);
        }

        Intent intent = new Intent(context, WebBrowserActivity.class);
        // putExtra only accepts an object of a type it has an overload for, such as Parcelable or
        // Serializable, so WebParams must be one of these for this call to compile.
        intent.putExtra("web_params", params);
        // With a fragment, the start goes through Fragment.startActivity and so runs from the
        // fragment's host rather than from the bare context.
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            // Starting an activity from a non-Activity context such as an Application needs
            // FLAG_ACTIVITY_NEW_TASK; otherwise Android throws AndroidRuntimeException.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        }

        // Reached only when startActivity returns; if it throws, the options are kept.
        this.reset();
    }

    @Override
    public void reset() {
        // homeUrl is cleared too, so a later launch without a new setUrl call throws.
        this.homeUrl = null;
        this.title = null;
        this.iconUrl = null;
        this.code = null;
        this.color = null;
        this.fullScreen = null;
        this.hideNavBar = null;
        this.shareTitle = null;
        this.shareContent = null;
        this.shareIcon = null;
        this.shareUrl = null;
        this.showBack = null;
        this.showClose = null;
    }

    @NotNull
    @Override
    public WebBrowser setUrl(@NotNull String homeUrl) {
        // A null argument is logged and ignored, and the earlier value is kept:
        // setUrl("a").setUrl(null) still launches "a". setTitle, setGroup and setCookie follow the
        // same rule.
        if (homeUrl == null) {
            LogUtils.info("已忽略值为 null 的 webUrl");
        } else {
            this.homeUrl = homeUrl;
        }
        return this;
    }

    @NotNull
    @Override
    public WebBrowser setTitle(@NotNull String title) {
        if (title == null) {
            LogUtils.info("已忽略值为 null 的 title");
        } else {
            this.title = title;
        }
        return this;
    }

    @NotNull
    @Override
    public WebBrowser setGroup(@NotNull String iconUrl) {
        if (iconUrl == null) {
            LogUtils.info("已忽略值为 null 的 iconUrl");
        } else {
            this.iconUrl = iconUrl;
        }
        return this;
    }

    @NotNull
    @Override
    public WebBrowser setCookie(@NotNull String code) {
        if (code == null) {
            LogUtils.info("已忽略值为 null 的 code");
        } else {
            this.code = code;
        }
        return this;
    }

    @NotNull
    @Override
    public WebBrowser setToolbarColor(@ColorInt int color) {
        // Any int, 0 included, counts as set, since startBrowser skips only a null field.
        this.color = color;
        return this;
    }

    @NotNull
    @Override
    public WebBrowser setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    @NotNull
    @Override
    public WebBrowser setShowMenu(boolean hideNavBar) {
        this.hideNavBar = hideNavBar;
        return this;
    }

    @NotNull
    @Override
    public WebBrowser setUserAgent(@Nullable String shareTitle) {
        // Null, empty or whitespace-only input stores null and so clears an earlier value, unlike
        // setTitle, where null is ignored. For example, setUserAgent("x") followed by
        // setUserAgent("  ") leaves nothing to pass on. setReferer, setAppId and
        // setBackgroundImage do the same.
        this.shareTitle = (shareTitle == null || shareTitle.trim().isEmpty()) ? null : shareTitle;
        return this;
    }

    @NotNull
    @Override
    public WebBrowser setReferer(@Nullable String shareContent) {
        this.shareContent = (shareContent == null || shareContent.trim().isEmpty()) ? null : shareContent;
        return this;
    }

    @Override
    public void initApplication(Application app) {
        // Adds nothing to the interface's default behaviour; init below does the same.
        WebBrowser.super.initApplication(app);
    }

    @Override
    public void init(Context context) {
        WebBrowser.super.init(context);
    }

    @NotNull
    @Override
    public WebBrowser setAppId(@Nullable String shareIcon) {
        this.shareIcon = (shareIcon == null || shareIcon.trim().isEmpty()) ? null : shareIcon;
        return this;
    }

    @NotNull
    @Override
    public WebBrowser setBackgroundImage(@Nullable String shareUrl) {
        this.shareUrl = (shareUrl == null || shareUrl.trim().isEmpty()) ? null : shareUrl;
        return this;
    }

    @NotNull
    @Override
    public WebBrowser setRefreshEnabled(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    @Override
    @NonNull
    public WebBrowser setCacheEnabled(boolean showClose) {
        this.showClose = showClose;
        return this;
    }
}
