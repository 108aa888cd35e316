/*
 * Declares how to register an ActivityResultContract with a callback and get back the
 * ActivityResultLauncher that starts the request. The second overload also names the
 * ActivityResultRegistry to register with.
 */
package com.alipay.deviceid.module.support;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;

public abstract interface ActivityResultRegistrar
{
    @NonNull
    public abstract <I, O> ActivityResultLauncher<I> registerForActivityResult(@NonNull ActivityResultContract<I, O> contract, @NonNull ActivityResultCallback<O> callback);
    @NonNull
    public abstract <I, O> ActivityResultLauncher<I> registerForActivityResult(@NonNull ActivityResultContract<I, O> contract, @NonNull ActivityResultRegistry registry, @NonNull ActivityResultCallback<O> callback);
}
