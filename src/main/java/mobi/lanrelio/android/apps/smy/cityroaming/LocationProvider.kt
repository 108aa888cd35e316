package mobi.lanrelio.android.apps.smy.cityroaming

import android.Manifest
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.alipay.deviceid.module.support.LocationCallback
import com.alipay.deviceid.module.support.PrivacySettings
import com.alipay.deviceid.module.support.LocationOptions
import com.alipay.deviceid.module.support.RoamingLocation
import com.lanrelio.libs.android.support.lbs.Geolocation
import com.lanrelio.libs.android.support.lbs.LocationFacade
import com.lanrelio.libs.android.support.lbs.LocationMode
import valnetor.android.permission.PermissionHelper
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object LocationProvider {
  @JvmStatic
  fun getLocationLiveData(): LiveData<RoamingLocation?> = liveData {
    // Only the permission and location service check is guarded
    try {
      val isPermit = PermissionHelper.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
          && PermissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
      // Both coarse and fine permissions are required; missing either, or a false PrivacySettings.isAgreed(), emits a
      // single null and ends.
      if (!isPermit || !PrivacySettings.isAgreed()) {
        emit(null)
        return@liveData
      }
    } catch (e: Exception) {
      emit(null)
      return@liveData
    }

    val request = LocationOptions().apply {
      locationMode = LocationMode.BATTERY_SAVING
      needAddress = true
      timeoutSeconds = 8
    }

    val geoLocation = withTimeoutOrNull(8000) {
      suspendCancellableCoroutine<Geolocation?> { cont ->
        LocationFacade.requestLocation(request, object : LocationCallback {
          override fun onLocation(e: Geolocation?) {
            cont.resume(e)
          }
        })
      }
    }

    // A null or invalid fix emits null. Otherwise, missing address parts become empty strings, so
    // RoamingLocation never receives null text.
    if (geoLocation == null || !geoLocation.isValid) {
      emit(null)
    } else {
      val address = geoLocation.address
      emit(RoamingLocation(
          geoLocation.longitude,
          geoLocation.latitude,
          geoLocation.coordinateType,
          address?.province.orEmpty(),
          address?.city.orEmpty(),
          address?.cityCode.orEmpty(),
          address?.district.orEmpty(),
          address?.districtCode.orEmpty()
      ))
    }
  }
}
