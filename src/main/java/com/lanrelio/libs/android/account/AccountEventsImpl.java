/*
 * Implements the account events service registered under a router path, exposing one holder of
 * Unit values as the observable event stream. The Companion looks the service up through
 * AccountEvents.locate() and returns it only when it is this implementation. Both lifecycle hooks
 * just defer to the interface defaults.
 */
package com.lanrelio.libs.android.account;

import android.app.Application;
import android.content.Context;

import com.alipay.deviceid.module.support.ObservableData;
import com.alipay.deviceid.module.support.ValueHolder2;
import com.lanrelio.libs.android.account.facade.AccountEvents;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/account/AccountEventsImpl")
public final class AccountEventsImpl implements AccountEvents {
    @NotNull
    private final ValueHolder2<Unit> events = new ValueHolder2<>();

    @NotNull
    @Override
    public ObservableData<Unit> observeEvents() {
        return events;
    }

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public final ValueHolder2<Unit> getEvents() {
        return this.events;
    }

    @Override
    public void initApplication(Application application) {
        AccountEvents.super.initApplication(application);
    }

    @Override
    public void init(Context context) {
        AccountEvents.super.init(context);
    }

    public static final class Companion {
        private Companion() {
        }

        @Nullable
        public final AccountEventsImpl getInstance() {
            // Returns null when the located service is another implementation or is null, since
            // instanceof is false for null.
            AccountEvents instance = AccountEvents.locate();
            if (instance instanceof AccountEventsImpl) {
                return (AccountEventsImpl) instance;
            }
            return null;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
