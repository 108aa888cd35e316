package com.lanrelio.libs.android.account.preference;

import org.jetbrains.annotations.NotNull;

/**
 * Declares a per-key enabled check. Companion.getInstance() returns the DefaultPreferenceFilter
 * singleton, which a static field holds as the default.
 */
public interface PreferenceFilter {
    boolean isEnabled(@NotNull String key);

    @NotNull
    Defaults Companion = Defaults.INSTANCE;

    final class Defaults {
        @NotNull
        private static final PreferenceFilter DEFAULT = DefaultPreferenceFilter.INSTANCE;

        private Defaults() {
        }

        @NotNull
        public final PreferenceFilter getInstance() {
            return DEFAULT;
        }

        static final Defaults INSTANCE = new Defaults();
    }
}
