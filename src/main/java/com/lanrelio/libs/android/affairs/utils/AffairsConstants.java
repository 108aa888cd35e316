/*
 * Holds string constants as static finals, grouped as four app keys, a device salt and three code
 * keys, plus a shared Companion instance. Java callers read the constants directly from the class,
 * and Companion exists as a single object that Kotlin-style code can refer to.
 */
package com.lanrelio.libs.android.affairs.utils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class AffairsConstants {
    @NotNull
    public static final String appKeyA = "PLACEHOLDER_KEY_A";

    @NotNull
    public static final String appKeyB = "PLACEHOLDER_KEY_B";

    @NotNull
    public static final String appKeyC = "PLACEHOLDER_KEY_C";

    @NotNull
    public static final String appKeyD = "PLACEHOLDER_KEY_D";


    @NotNull
    public static final String deviceSalt = "PLACEHOLDER_SALT";

    @NotNull
    public static final String codeKeyF = "PLACEHOLDER_CODE_F";

    @NotNull
    public static final String codeKeyG = "PLACEHOLDER_CODE_G";

    @NotNull
    public static final String codeKeyH = "PLACEHOLDER_CODE_H";

    /** Kotlin 伴生对象，带标记参数的构造方法由编译器生成 */
    public static final class ConstantsCompanion {
        private ConstantsCompanion() {}

        /**
         * The marker argument is never read; this constructor only chains to the private no-arg
         * one, so passing null, as Companion does, is accepted.
         */
        public ConstantsCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Created once during class initialisation; every reader of Companion gets this same object.
     */
    @NotNull
    public static final ConstantsCompanion Companion = new ConstantsCompanion(null);
}
