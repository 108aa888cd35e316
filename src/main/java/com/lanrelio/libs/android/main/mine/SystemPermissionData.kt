/*
 * Describes one system permission row: a permission type plus its title and description text. Each
 * type carries the Android manifest permissions that are requested together, so LOCATION asks for
 * fine and coarse location in a single request.
 */
package com.lanrelio.libs.android.main.mine

import android.Manifest

data class SystemPermissionData(
  @JvmField val type: PermissionType,
  @JvmField val title: String,
  @JvmField val description: String
) {

  enum class PermissionType(@JvmField val permissions: Array<String>) {

    CAMERA(arrayOf(Manifest.permission.CAMERA)),
    READ_EXTERNAL_STORAGE(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)),
    WRITE_EXTERNAL_STORAGE(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)),
    LOCATION(
      arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
      )
    ),
    MICRO_PHONE(arrayOf(Manifest.permission.RECORD_AUDIO)),
  }

}
