package com.alipay.deviceid.module.support;

import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.os.LocaleListCompat;

/**
 * Provide unified API for {@link Configuration#getLocales()} and {@link Configuration#locale}.
 */
public final class LocaleCompat {

    private LocaleCompat() {
    }

    /**
     * Provide unified API for {@link Configuration#getLocales()} and
     * {@link Configuration#locale}.
     *
     * @return the locale list of this {@code configuration} object.
     */
    @NonNull
    public  static LocaleListCompat getLocales(@NonNull Configuration configuration) {
        // Configuration.getLocales() exists from API 24 (N). Older versions have only the single
        // locale field, so the list then holds exactly one entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleListCompat.wrap(configuration.getLocales());
        } else {
            return LocaleListCompat.create(configuration.locale);
        }
    }
}
