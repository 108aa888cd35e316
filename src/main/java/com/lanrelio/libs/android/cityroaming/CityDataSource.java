/*
 * Abstract source of city lists with a default implementation exposed as DEFAULT, which the static
 * block sets to DefaultCityDataSource.INSTANCE. Subclasses get the app's Application through
 * getApplication.
 */
package com.lanrelio.libs.android.cityroaming;

import android.app.Application;

import com.alipay.deviceid.module.support.CityArea;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;

import valnetor.android.util.AppContext;

import java.util.List;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CityDataSource {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Both loaders follow Kotlin's suspend calling convention: the list is delivered through the
     * continuation, and the returned Object is either the list or a suspension marker.
     */
    @Nullable
    public abstract Object loadCities(@NotNull Continuation<? super List<CityArea>> continuation);

    @Nullable
    public abstract Object loadSavedCities(@NotNull Continuation<? super List<CityArea>> continuation);

    @NotNull
    @JvmField
    public static final CityDataSource DEFAULT;

    @NotNull
    protected final Application getApplication() {
        return AppContext.getApplication();
    }

    static {
        DEFAULT = DefaultCityDataSource.INSTANCE;
    }

    public static final class Companion {
        private Companion() {
        }

        // Synthetic constructor taking Kotlin's default-constructor marker
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
