/*
 * Declares decoding of an int array into a nullable string. Companion.getInstance() returns the
 * LocusPasswordEncoder singleton, which a static field holds as the default implementation.
 */
package com.lanrelio.libs.android.account.preference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PreferenceCodec {


    @Nullable
    String decode(@NotNull int[] passwordArr);

    @NotNull
    Defaults Companion = Defaults.INSTANCE;

    final class Defaults {
        @NotNull
        private static final PreferenceCodec DEFAULT = LocusPasswordEncoder.INSTANCE;

        private Defaults() {
        }

        @NotNull
        public final PreferenceCodec getInstance() {
            return DEFAULT;
        }

        static final Defaults INSTANCE = new Defaults();
    }
}
