/*
 * Wraps drag-and-drop permissions obtained from an Activity. request returns null below API 24 or
 * when the platform grants none.
 */
package com.alipay.deviceid.module.support;

import android.app.Activity;
import android.os.Build;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * 拖放权限的兼容封装
 */
public final class DragPermissionsCompat {
  /**
   * Typed as Object and cast back only behind the API 24 check in release2.
   */
  private Object permissions;

  private DragPermissionsCompat(Object permissions) {
    this.permissions = permissions;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  @Nullable
  public static DragPermissionsCompat request(Activity activity, DragEvent event) {
    if (Build.VERSION.SDK_INT >= 24) {
      DragAndDropPermissions permissions = activity.requestDragAndDropPermissions(event);
      if (permissions != null) {
        return new DragPermissionsCompat(permissions);
      }
    }

    return null;
  }

  public void release2() {
    // No instance is created below API 24, so this guard repeats the check already made in
    // request.
    if (Build.VERSION.SDK_INT >= 24) {
      ((DragAndDropPermissions) permissions).release();
    }
  }
}
