/*
 * Supplies a non-null argument Bundle together with a view ID resource.
 */
package com.alipay.deviceid.module.support;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

public interface ArgsProvider {
   @NonNull
   Bundle getArguments();

   @IdRes
   int getViewId();
}
