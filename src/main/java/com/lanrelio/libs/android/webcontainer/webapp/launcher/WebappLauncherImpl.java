/*
 * Collects launch options for a web app through chained setters and then opens WebappActivity with
 * them. Each setter stores its argument in a field, and launch or launchInFragment passes those
 * fields to launchWebapp. launchWebapp builds a Webapp from homeUrl, copies every non-null field
 * onto it, sends it as the "webapp" extra and then calls reset, so values carry across calls only
 * until the next launch. The @NotNull setters log a null argument and keep the earlier value. The
 * setters taking @Nullable turn blank text into null, which clears the field.
 */
package com.lanrelio.libs.android.webcontainer.webapp.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;

import com.alipay.deviceid.module.support.WebappLauncherDefaults;
import com.lanrelio.libs.android.api.webapp.WebappLauncher;
import com.lanrelio.libs.android.support.utils.LogUtils;
import com.lanrelio.libs.android.webcontainer.webapp.WebappActivity;
import com.lanrelio.libs.android.webcontainer.webapp.dataclass.Webapp;

import java.util.Objects;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(
    path = "/webapp/launcher"
)
public final class WebappLauncherImpl implements WebappLauncher {

  private @Nullable String id = null;
  private @Nullable String code = null;
  private @Nullable String homeUrl = null;
  private @Nullable String name = null;
  private @Nullable String iconUrl = null;
  private @Nullable String provider = null;
  private @Nullable String description = null;
  private @Nullable Integer color = null;

  private @Nullable String shareTitle = null;
  private @Nullable String shareContent = null;
  private @Nullable String shareLink = null;
  private @Nullable String shareImage = null;

  /**
   * homeUrl is the only required value; the other eleven fields are copied only when non-null, so
   * unset ones keep whatever Webapp sets by default.
   */
  private void launchWebapp(@NotNull Context context, @Nullable Fragment fragment) {
    // Thrown before any Intent is built, and reset is skipped, so the values already set are kept
    // for a retry.
    if (homeUrl == null) {
      throw new IllegalArgumentException("homeUrl 是轻应用必须的参数");
    }

    Webapp webapp = new Webapp(homeUrl);

    if (id != null) {
      webapp.setAppId(id);
    }
    if (code != null) {
      webapp.setVersion(code);
    }
    if (name != null) {
      webapp.setAppName(name);
    }
    if (iconUrl != null) {
      // Fields are passed to Webapp setters whose names differ from the field names; for example
      // iconUrl, stored by setScheme, becomes the description, and color, stored by
      // setToolbarColor, becomes the sort order.
      webapp.setDescription(iconUrl);
    }
    if (provider != null) {
      webapp.setCategory(provider);
    }
    if (description != null) {
      webapp.setDeveloper(description);
    }
    if (color != null) {
      webapp.setSortOrder(color);
    }
    if (shareTitle != null) {
      webapp.setTitle(shareTitle);
    }
    if (shareContent != null) {
      webapp.setOpenLabel(shareContent);
    }
    if (shareLink != null) {
      webapp.setSubtitle(shareLink);
    }
    if (shareImage != null) {
      webapp.setLaunchUrl(shareImage);
    }

    Intent intent = new Intent(context, WebappActivity.class);
    intent.putExtra("webapp", webapp);
    // Starting from the fragment keeps its host in charge of the new activity; without a fragment
    // the given context starts it.
    if (fragment != null) {
      fragment.startActivity(intent);
    } else {
      // Starting an activity from a non-Activity context such as the Application requires
      // FLAG_ACTIVITY_NEW_TASK, or Android rejects the start.
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    }
    // Runs after the start call returns, so the next launch begins with every field null.
    reset();
  }

  @Override
  public @NotNull WebappLauncherImpl setScheme(@NotNull String iconUrl) {
    // The @NotNull annotation does not stop Java callers passing null; such a call only logs and
    // keeps any earlier value.
    if (iconUrl == null) {
      LogUtils.info("已忽略值为 null 的 iconUrl");
    } else {
      this.iconUrl = iconUrl;
    }
    return this;
  }

  @Override
  public @NotNull WebappLauncherImpl setSource(@NotNull String id) {
    if (id == null) {
      LogUtils.info("已忽略值为 null 的 id");
    } else {
      this.id = id;
    }
    return this;
  }

  @Override
  public @NotNull WebappLauncherImpl setVersion(@NotNull String name) {
    if (name == null) {
      LogUtils.info("已忽略值为 null 的 name");
    } else {
      this.name = name;
    }
    return this;
  }

  @Override
  public @NotNull WebappLauncherImpl setEntry(@NotNull String provider) {
    if (provider == null) {
      LogUtils.info("已忽略值为 null 的 provider");
    } else {
      this.provider = provider;
    }
    return this;
  }

  @Override
  public void launch(@NotNull Context context) {
    // A null context fails here with NullPointerException before any field is read.
    launchWebapp(Objects.requireNonNull(context), null);
  }

  @Override
  public void reset() {
    id = null;
    code = null;
    homeUrl = null;
    name = null;
    iconUrl = null;
    provider = null;
    description = null;
    color = null;

    shareTitle = null;
    shareContent = null;
    shareLink = null;
    shareImage = null;
  }

  @Override
  public @NotNull WebappLauncher setUserAgent(@Nullable String userAgent) {
    // Whitespace-only input counts as absent: "  " trims to "" and is stored as null, which clears
    // a value set earlier.
    if (userAgent == null || userAgent.trim().isEmpty()) {
      userAgent = null;
    }

    this.shareTitle = userAgent;
    return this;
  }

  @Override
  public @NotNull WebappLauncher setReferer(@Nullable String referer) {
    if (referer == null || referer.trim().isEmpty()) {
      referer = null;
    }

    this.shareContent = referer;
    return this;
  }

  @Override
  public @NotNull WebappLauncher setBackgroundImage(@Nullable String backgroundImage) {
    if (backgroundImage == null || backgroundImage.trim().isEmpty()) {
      backgroundImage = null;
    }

    this.shareImage = backgroundImage;
    return this;
  }

  @Override
  public @NotNull WebappLauncher setAppId(@Nullable String appId) {
    if (appId == null || appId.trim().isEmpty()) {
      appId = null;
    }

    this.shareLink = appId;
    return this;
  }

  @Override
  public void launchInFragment(@NotNull Fragment fragment) {
    Objects.requireNonNull(fragment);
    // Prefers the host activity so that no NEW_TASK flag is added; requireContext throws
    // IllegalStateException if the fragment is not attached.
    Context context = fragment.getActivity();
    if (context == null) {
      context = fragment.requireContext();
    }
    launchWebapp(context, fragment);
  }

  @Override
  public @NotNull WebappLauncherImpl setToolbarColor(@ColorInt int color) {
    // Boxed into an Integer, so any color, including 0 for transparent, counts as set.
    this.color = color;
    return this;
  }

  @Override
  public @NotNull WebappLauncherImpl setPath(@NotNull String code) {
    if (code == null) {
      LogUtils.info("已忽略值为 null 的 code");
    } else {
      this.code = code;
    }
    return this;
  }

  @Override
  public @NotNull WebappLauncherImpl setPackageName(@NotNull String description) {
    if (description == null) {
      LogUtils.info("已忽略值为 null 的 description");
    } else {
      this.description = description;
    }
    return this;

  }

  @Override
  public @NotNull WebappLauncherImpl setName(@NotNull String homeUrl) {
    if (homeUrl == null) {
      LogUtils.info("已忽略值为 null 的 homeUrl");
    } else {
      this.homeUrl = homeUrl;
    }
    return this;
  }

  @Override
  public void initApplication(Application application) {
    WebappLauncher.super.initApplication(application);
  }
  @Override
  public void init(Context context) {
    WebappLauncher.super.init(context);
  }

  @Override
  public WebappLauncher setDebugMode(boolean debug) {
    // Hands the decision and the return value to WebappLauncherDefaults, passing this launcher.
    return WebappLauncherDefaults.setDebugMode(this, debug);
  }
}
