/*
 * Contract for calling a named JavaScript function with string arguments and a JsonObjectMap,
 * reporting back through JsCallback either an error code or a list of strings.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap;

import java.util.List;

public interface JsBridge {

    /**
     * Returns the bridge status.
     */
    default boolean isEnabled() {
        // Implementations that do not override this report the bridge as disabled.
        return false;
    }

    void callJs(@NonNull final String functionName,
                @NonNull final List<String> args,
                @NonNull final JsonObjectMap params,
                @NonNull final JsCallback callback);

    interface JsCallback {

        void onResult(@NonNull final String errCode);

        void onListResult(@NonNull final List<String> result);
    }

    @IdRes
    int getId();
}
