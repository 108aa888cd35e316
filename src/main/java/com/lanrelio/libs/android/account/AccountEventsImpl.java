package com.lanrelio.libs.android.account;

import android.app.Application;
import android.content.Context;

import com.alipay.deviceid.module.support.k61;
import com.alipay.deviceid.module.support.mk1;
import com.alipay.deviceid.module.support.w60;
import com.lanrelio.libs.android.account.facade.AccountEvents;
import com.lanrelio.libs.android.support.router.api.ProviderDefaults;

import kotlin.l0;

import opensource.com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Registered under this route path, and getInstance below casts back to this class.
 */
@Route(path = "/account/AccountEventsImpl")
public final class AccountEventsImpl implements AccountEvents {
    /**
     * Returned as-is by observeEvents, so every observer shares this single instance.
     */
    @NotNull
    private final mk1<l0> events = new mk1<>();

    @NotNull
    @Override
    public k61<l0> observeEvents() {
        return events;
    }

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public final mk1<l0> getEvents() {
        return this.events;
    }

    @Override
    public void onApplicationCreate(Application application) {
        ProviderDefaults.onApplicationCreate(this, application);
    }

    @Override
    public void init(Context context) {
        ProviderDefaults.init(this, context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns null when the registered AccountEvents is some other implementation or none is
         * registered.
         */
        @Nullable
        public final AccountEventsImpl getInstance() {
            AccountEvents instance = AccountEvents.Companion.getInstance();
            if (instance instanceof AccountEventsImpl) {
                return (AccountEventsImpl) instance;
            }
            return null;
        }

        /**
         * Extra constructor that only delegates to the private one; its parameter is never used.
         */
        public /* synthetic */ Companion(w60 marker) {
            this();
        }
    }
}
