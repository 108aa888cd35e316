/*
 * Chainable description of an ARouter navigation, turned into a new Postcard by getPostcard on
 * every navigate call. from copies an existing Postcard into a builder, and getPostcard copies the
 * builder back. Each optional value is written only when it differs from its unset default: -1 for
 * request code, transition slots and priority, 0 for flags and extra, false for greenChannel and
 * null for the rest. The request code never enters the Postcard and is used only by
 * navigateFromWithCallback.
 */
package com.alipay.deviceid.module.support;

import android.content.Context;
import android.os.Bundle;

import androidx.collection.ArraySet;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.lanrelio.libs.android.support.router.api.ServiceProvider;

import java.util.Set;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RouteBuilder2 implements RouteBuilder
{
    /**
     * Value set by withTag, returned by getGroup and applied as the Postcard action.
     */
    private String action;
    /**
     * Target class. It is null unless from copies one.
     */
    private Class<?> destination;
    /**
     * The constructor puts an empty BundleBuilder here when given null.
     */
    @NotNull
    private BundleBuilder extras;
    /**
     * Returned by getTimeout and copied to Postcard.setExtra when non-zero.
     */
    private int extra;
    /**
     * Route group, set by withAction, returned by getDestination and passed as the Postcard group.
     */
    @NotNull
    private String group;
    private boolean greenChannel;
    /**
     * Intent flags: withFlags replaces them, withPriority ORs bits in and withEnterAnim clears
     * bits. Read by getDelay.
     */
    private int flags;
    /**
     * Held in an ArraySet, so a category added twice is stored once.
     */
    @NotNull
    private final Set<String> categories;
    /**
     * -1 means unset. Read by getPriority2.
     */
    private int priority;
    @NotNull
    private String path;
    /**
     * Activity options in Bundle form. withActivityOptions(null) clears them.
     */
    private Bundle optionsBundle;
    private ServiceProvider provider;
    /**
     * -1 means none. Read by getFlags.
     */
    private int requestCode;
    private RouteType routeType;
    /**
     * Slot 0 holds the enter animation, read by getExitAnim, and slot 1 the exit animation, read
     * by getPriority. -1 in a slot means unset.
     */
    @NotNull
    private final int[] transitionAnims;

    /**
     * A null postcard gives a builder for "/empty/empty", whose group is "empty". Otherwise the
     * postcard's settings are copied across, and the provider is kept only when it is a
     * ServiceProvider, the one provider type this builder stores.
     */
    @NotNull
    public static RouteBuilder from(@Nullable Postcard postcard)
    {
        if (postcard == null)
        {
            return new RouteBuilder2("/empty/empty");
        }
        RouteBuilder2 builder = new RouteBuilder2(postcard.getGroup(), postcard.getPath(), new BundleBuilder(postcard.getExtras()));
        builder.withRequestCode(-1);
        builder.withFlags(postcard.getFlags());
        // The Postcard action is stored as the tag.
        builder.withTag(postcard.getAction());
        builder.setOptionsBundle(postcard.getOptionsBundle());
        builder.withTransition(postcard.getEnterAnim(), postcard.getExitAnim());
        builder.withBooleanFlag(postcard.isGreenChannel());
        builder.setType(postcard.getType());
        builder.setDestination(postcard.getDestination());
        builder.setPriority(postcard.getPriority());
        builder.setExtra(postcard.getExtra());
        IProvider provider = postcard.getProvider();
        if (provider instanceof ServiceProvider)
        {
            ServiceProvider serviceProvider = (ServiceProvider) provider;
            builder.setProvider(serviceProvider);
        }
        return builder;
    }

    /**
     * Derives the group from the first path segment, so "/user/detail" gets group "user".
     */
    public RouteBuilder2(@NotNull String route)
    {
        this(extractGroup(route), route);
    }

    public RouteBuilder2(@NotNull String group, @NotNull String path)
    {
        this(group, path, null);
    }

    /**
     * Takes the text between the leading '/' and the next one: for "/empty/empty", indexOf("/", 1)
     * is 6 and substring(1, 6) is "empty". A route with no second '/', such as "/home", makes
     * indexOf return -1, so substring throws StringIndexOutOfBoundsException. "//x" gives an empty
     * group and the second IllegalArgumentException.
     */
    @NotNull
    private static String extractGroup(@NotNull String route)
    {
        if (!route.startsWith("/"))
        {
            throw new IllegalArgumentException("EasyRouter:: 路由路径必须以 '/' 开头！");
        }
        String group = route.substring(1, route.indexOf("/", 1));
        if (group == null || group.trim().isEmpty())
        {
            throw new IllegalArgumentException("EasyRouter:: 路径中两个 '/' 之间没有字符！");
        }
        return group;
    }

    private void setOptionsBundle(@Nullable Bundle bundle)
    {
        this.optionsBundle = bundle;
    }

    private void setDestination(Class<?> destination)
    {
        this.destination = destination;
    }


    private void setExtra(int extra)
    {
        this.extra = extra;
    }

    private void setPriority(int priority)
    {
        this.priority = priority;
    }

    private void setProvider(ServiceProvider provider)
    {
        this.provider = provider;
    }

    private void setType(RouteType routeType)
    {
        this.routeType = routeType;
    }

    /**
     * Keeps only the Bundle form of the options. null clears any options set earlier.
     */
    @Override
    @NotNull
    public RouteBuilder withActivityOptions(@Nullable ActivityOptionsCompat compat)
    {
        if (compat != null)
        {
            optionsBundle = compat.toBundle();
        } else
        {
            optionsBundle = null;
        }
        return this;
    }

    /**
     * Writes both slots. Passing -1 for both makes getPostcard skip the transition.
     */
    @Override
    @NotNull
    public RouteBuilder withTransition(int enterAnim, int exitAnim)
    {
        transitionAnims[0] = enterAnim;
        transitionAnims[1] = exitAnim;
        return this;
    }

    /**
     * Returns the target class, while getDestination returns the group string.
     */
    @Nullable
    public Class<?> getDestination2()
    {
        return this.destination;
    }

    @Nullable
    public RouteType getType()
    {
        return this.routeType;
    }

    /**
     * Returns the priority field, while getPriority returns the exit animation.
     */
    public int getPriority2()
    {
        return this.priority;
    }

    /**
     * Returns the extra field.
     */
    @Override
    public int getTimeout()
    {
        return this.extra;
    }

    public ServiceProvider getProvider()
    {
        return this.provider;
    }

    public RouteBuilder removeCategory(@NotNull String category)
    {
        this.categories.remove(category);
        return this;
    }

    public RouteBuilder addCategory(@NotNull String category)
    {
        this.categories.add(category);
        return this;
    }

    /**
     * Returns the set itself, so changes made through it change this builder.
     */
    @NotNull
    public Set<String> getCategories()
    {
        return this.categories;
    }

    @Override
    @NotNull
    public BundleBuilder getExtras()
    {
        return this.extras;
    }

    @Override
    @NotNull
    public String getPath()
    {
        return this.path;
    }

    /**
     * Returns the tag set by withTag.
     */
    @Override
    public String getGroup()
    {
        return this.action;
    }

    /**
     * Navigates with a null context and no callback. The request code is not used.
     */
    @Override
    public void navigate()
    {
        navigateWithCallback(null);
    }

    @Override
    public void navigateFrom(Context context)
    {
        navigateFromWithCallback(context, null);
    }

    @Override
    public void navigateFragment(Fragment fragment)
    {
        navigateFragmentWithCallback(fragment, null);
    }

    /**
     * Starts from path, group, no Uri and the current extras Bundle, then applies each optional
     * setting only when it is set.
     */
    @Override
    @NotNull
    public Postcard getPostcard()
    {
        Postcard postcard = new Postcard(this.getPath(), this.getDestination(), null, this.getExtras().getBundle());
        // The request code (getFlags) is handed to the navigation call, not kept in the Postcard.
        // getDelay returns the flags field; 0 means no flags.
        int value = this.getDelay();
        if (value != 0)
        {
            postcard.withFlags(value);
        }
        String action = this.getGroup();
        if (action != null)
        {
            postcard.withAction(action);
        }
        // One set slot is enough to apply the transition, so an unset slot passes through as -1:
        // withTransition(a, -1) gives postcard.withTransition(a, -1).
        value = this.getExitAnim();
        int exitAnim = this.getPriority();
        if (value != -1 || exitAnim != -1)
        {
            postcard.withTransition(value, exitAnim);
        }

        if (this.isGreenChannel())
        {
            postcard.greenChannel();
        }
        RouteType type = this.getType();
        if (type != null)
        {
            postcard.setType(type);
        }
        Class<?> destination = this.getDestination2();
        if (destination != null)
        {
            postcard.setDestination(destination);
        }
        // Priority is applied only when not -1, so a builder that never set it leaves the
        // Postcard's own default.
        value = this.getPriority2();
        if (value != -1)
        {
            postcard.setPriority(value);
        }
        value = this.getTimeout();
        if (value != 0)
        {
            postcard.setExtra(value);
        }
        ServiceProvider provider = this.getProvider();
        if (provider != null)
        {
            postcard.setProvider(provider);
        }
        // options is final so the anonymous class can capture it. Its toBundle hands the stored
        // Bundle back because withOptionsCompat takes the support-library ActivityOptionsCompat
        // type.
        final Bundle options = this.getOptionsBundle();
        if (options != null)
        {
            postcard.withOptionsCompat(new android.support.v4.app.ActivityOptionsCompat()
            {
                @Override
                public Bundle toBundle()
                {
                    return options;
                }
            });
        }
        return postcard;
    }

    @Override
    public void navigateWithCallback(@Nullable com.alibaba.android.arouter.facade.callback.NavigationCallback callback)
    {
        Postcard postcard = this.getPostcard();
        // The context is null, so no request code can be used here.
        postcard.navigation(null, callback);
    }

    /**
     * Starts for a result only when context is an Activity and a request code was set. For
     * example, withRequestCode(100) from an Activity calls navigation(activity, 100, callback).
     * Any other case navigates without a request code.
     */
    @Override
    public void navigateFromWithCallback(@NotNull Context context, @Nullable com.alibaba.android.arouter.facade.callback.NavigationCallback callback)
    {
        Postcard postcard = this.getPostcard();
        if (context instanceof android.app.Activity && this.getFlags() != -1)
        {
            postcard.navigation((android.app.Activity) context, this.getFlags(), callback);
        }
        else
        {
            postcard.navigation(context, callback);
        }
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached. The request
     * code is not used here.
     */
    @Override
    public void navigateFragmentWithCallback(@NotNull Fragment fragment, @Nullable com.alibaba.android.arouter.facade.callback.NavigationCallback callback)
    {
        Postcard postcard = this.getPostcard();
        postcard.navigation(fragment.requireContext(), callback);
    }


    /**
     * Sets the unset defaults: -1 for request code, both transition slots and priority, null for
     * tag, options and provider, and an empty category set. flags, extra, greenChannel,
     * destination and routeType keep Java's zero values.
     */
    public RouteBuilder2(@NotNull String group, @NotNull String route, @Nullable BundleBuilder extras)
    {
        this.action = null;
        this.categories = new ArraySet<>();
        this.requestCode = -1;
        this.optionsBundle = null;
        this.transitionAnims = new int[]{(int) -1, (int) -1};
        this.priority = -1;
        this.provider = null;
        this.group = group;
        this.path = route;
        this.extras = extras == null ? new BundleBuilder() : extras;
    }

    /**
     * 携带Bundle数据
     */
    @Override
    @NotNull
    public RouteBuilder withExtras(@NotNull BundleBuilder extras)
    {
        // Replaces the BundleBuilder, so extras added earlier through getExtras are no longer
        // used.
        this.extras = extras;
        return this;
    }

    /**
     * 设置标记
     */
    @Override
    @NotNull
    public RouteBuilder withFlags(int flags)
    {
        // Replaces all flags, discarding bits added by withPriority.
        this.flags = flags;
        return this;
    }

    /**
     * 添加标记
     */
    @Override
    @NotNull
    public RouteBuilder withPriority(int flags)
    {
        // ORs the bits in: flags 0x10 followed by withPriority(0x4) gives 0x14.
        this.flags |= flags;
        return this;
    }

    /**
     * 设置路径
     */
    @Override
    @NotNull
    public RouteBuilder withString(@NotNull String path)
    {
        // Only the path changes. The group derived at construction stays as it was.
        this.path = path;
        return this;
    }

    /**
     * 清除标记
     */
    @Override
    @NotNull
    public RouteBuilder withEnterAnim(int enterAnim)
    {
        // Clears the given bits: flags 0x14 followed by withEnterAnim(0x4) gives 0x10. Bits that
        // were not set are unaffected.
        flags &= ~enterAnim;
        return this;
    }

    /**
     * 是否忽略所有拦截器
     */
    @Override
    @NotNull
    public RouteBuilder withBooleanFlag(boolean greenChannel)
    {
        this.greenChannel = greenChannel;
        return this;
    }

    @Override
    public int getPriority()
    {
        // Slot 1, the exit animation.
        return transitionAnims[1];
    }

    @Override
    public int getExitAnim()
    {
        // Slot 0, the enter animation.
        return transitionAnims[0];
    }

    @Override
    public int getDelay()
    {
        // The flags field.
        return flags;
    }

    @Override
    public int getFlags()
    {
        // The request code, -1 when unset.
        return requestCode;
    }

    @Nullable
    @Override
    public Bundle getOptionsBundle()
    {
        return optionsBundle;
    }

    @Override
    public boolean isGreenChannel()
    {
        return this.greenChannel;
    }

    @Override
    public String getDestination()
    {
        // The group field.
        return this.group;
    }

    @NotNull
    @Override
    public RouteBuilder withAction(@NotNull String group)
    {
        // Sets the group passed to the Postcard. The path is left unchanged.
        this.group = group;
        return this;
    }

    @Override
    public RouteBuilder withTag(@Nullable String action)
    {
        // null means getPostcard sets no action.
        this.action = action;
        return this;
    }

    @Override
    public RouteBuilder withRequestCode(int requestCode)
    {
        // Only -1 leaves the request code unused.
        this.requestCode = requestCode;
        return this;
    }

    @NotNull
    @Override
    public RouteBuilder withExtrasInitializer(@NotNull androidx.core.util.Consumer<BundleBuilder> block) {
        // Hands the current BundleBuilder to block so it can add extras in place. A later
        // withExtras replaces that builder.
        block.accept(this.extras);
        return this;
    }
}
