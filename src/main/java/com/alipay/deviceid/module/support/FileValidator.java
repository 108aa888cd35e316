/*
 * Single-method check of a file against a key and Glide load options.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileValidator<T> {
    boolean validate(@NonNull T key, @NonNull File file, @NonNull com.bumptech.glide.load.Options options);
}
