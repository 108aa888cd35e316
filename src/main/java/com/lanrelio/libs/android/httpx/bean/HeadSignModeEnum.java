/*
 * Lists two signing modes, each carrying in a public final field the algorithm name string it
 * stands for.
 */
package com.lanrelio.libs.android.httpx.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public enum HeadSignModeEnum {

    MD5("MD5"),
    SHA_512("sha-512");

    @NonNull public final String algorithm;

    HeadSignModeEnum(@NonNull String algorithm) {
        this.algorithm = algorithm;
    }
}
