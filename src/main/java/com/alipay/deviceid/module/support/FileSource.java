/*
 * Supplies a non-null File whenever an implementation is asked for one.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileSource {
  @NonNull
  File getFile();
}
