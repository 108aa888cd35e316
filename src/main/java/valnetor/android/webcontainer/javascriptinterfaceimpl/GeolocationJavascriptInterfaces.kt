/*
 * Exposes location services to web pages over a JavaScript bridge: GPS status, the current
 * position, showing a place, and planning a route to one. getGpsStatus and getLocation first
 * suspend on a permission check. It resumes with true at once when both coarse and fine location
 * are held; otherwise a dialog asks the user and resumes from its callback. When a serviceCode is
 * given, the check records in the SharedPreferences file "JS_LOCATION_PERMISSION_REQUEST" that it
 * has asked. The other calls get a LocationFeature from webContainer and turn its outcome into a
 * JsonObjectMap result.
 */
package valnetor.android.webcontainer.javascriptinterfaceimpl

import android.Manifest
import android.content.Context
import android.location.LocationManager
import androidx.core.content.getSystemService
import com.alipay.deviceid.module.support.LocationFeature
import com.lanrelio.libs.android.webcontainer.feature.WebResult
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JavascriptInterface
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsBridgeHandler
import com.lanrelio.libs.android.webcontainer.javascriptinterface.JsonObjectMap
import valnetor.android.permission.PermissionHelper
import valnetor.android.permission.privacy.PermissionDialogs
import valnetor.android.util.AppContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Each annotated suspend method is exposed to scripts under its annotation name and answers with a
 * JsonObjectMap marked success, cancel or failure.
 */
class GeolocationJavascriptInterfaces : JsBridgeHandler() {

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "getGpsStatus")
    suspend fun getGpsStatus(params: JsonObjectMap): JsonObjectMap {
        // An absent serviceCode becomes empty, which selects the else branch: the dialog is shown
        // on every call and nothing is recorded.
        val serviceCode = params.findString("serviceCode")?:""
        // The coroutine stays suspended until a branch or a dialog callback calls resume exactly
        // once.
        val granted = suspendCoroutine<Boolean> { continuation ->
            when {
                // Both permissions are required, so holding only coarse location still leads to
                // asking.
                PermissionHelper.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    PermissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                -> continuation.resume(true)
                serviceCode.isNotEmpty() -> {
                    val prefs =
                        webContainer.host.context.getSharedPreferences(
                            "JS_LOCATION_PERMISSION_REQUEST",
                            Context.MODE_PRIVATE
                        )
                    // A service code asks only once; later calls count as denied
                    val asked = prefs.getBoolean(serviceCode,false)
                    if(asked){
                        continuation.resume(false)
                    }else{
                        PermissionDialogs.createLocationDialog()
                            .onDenied { continuation.resume(false) }
                            .onGranted { continuation.resume(true) }.request()
                        // The flag is stored as soon as the dialog is requested, whatever the
                        // answer. The file and key are the same ones getLocation uses, so a
                        // serviceCode that was asked in either method counts as asked in both.
                        with(prefs.edit()){
                            putBoolean(serviceCode,true)
                            apply()
                        }
                    }
                }
                else -> {
                    PermissionDialogs.createLocationDialog()
                        .onDenied { continuation.resume(false) }
                        .onGranted { continuation.resume(true) }.request()
                }
            }
        }
        // Denial returns cancel rather than failure, so the page can tell a refusal from a service
        // error.
        if(!granted){
            return JsonObjectMap().cancel(message = "用户拒绝访问系统位置信息")
        }
        // When getSystemService yields null, a failure is returned before any provider is checked.
        val locationManager =
            AppContext.application.getSystemService<LocationManager>()
                ?: return JsonObjectMap().failure(message = "系统位置信息服务异常")
        // Only the GPS provider is checked, so a device with just network location enabled reports
        // false.
        val enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return JsonObjectMap().success().apply {
            putBoolean("enabled", enabled)
        }
    }


    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "getLocation")
    suspend fun getLocation(params: JsonObjectMap): JsonObjectMap {

        // A negative timeout is clamped, for example -3 becomes 0. A missing one defaults to 8.
        val timeout = params.findInt("timeout")?.coerceAtLeast(0) ?: 8
        // accuracy and allowLastKnown stay null when absent and are passed unchanged to locate.
        val accuracy = params.findInt("accuracy")
        val requireAddress = params.findBoolean("requireAddress") ?: false
        val allowLastKnown = params.findInt("allowLastKnown")
        // When true, the user is never prompted: missing permissions resume with false and the
        // call ends as cancel.
        val ifPermissionGranted = params.findBoolean("ifPermissionGranted") ?: false
        val serviceCode = params.findString("serviceCode")?:""
        // The feature is resolved before the permission check, so it is obtained even when the
        // call is later refused.
        val feature: LocationFeature =
            webContainer.requireFeature { loadingFactory }

        val granted = suspendCoroutine<Boolean> { continuation ->
            when {
                PermissionHelper.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    PermissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                -> continuation.resume(true)
                ifPermissionGranted -> continuation.resume(false)
                serviceCode.isNotEmpty() -> {
                    val prefs =
                        webContainer.host.context.getSharedPreferences(
                            "JS_LOCATION_PERMISSION_REQUEST",
                            Context.MODE_PRIVATE
                        )
                    // A service code asks only once; later calls count as denied
                    val asked = prefs.getBoolean(serviceCode,false)
                    if(asked){
                        continuation.resume(false)
                    }else{
                        // This path uses the fine location dialog hosted on the container's
                        // fragment manager, unlike the dialog in getGpsStatus.
                        PermissionDialogs.createFineLocationDialog(webContainer.host.fragmentManager)
                            .onDenied { continuation.resume(false) }
                            .onGranted { continuation.resume(true) }.request()
                        with(prefs.edit()){
                            putBoolean(serviceCode,true)
                            apply()
                        }
                    }
                }
                else -> {
                    PermissionDialogs.createFineLocationDialog(webContainer.host.fragmentManager)
                        .onDenied { continuation.resume(false) }
                        .onGranted { continuation.resume(true) }.request()
                }
            }
        }
        if(!granted){
            return JsonObjectMap().cancel(message = "用户拒绝访问位置信息")
        }

        // A Location outcome is matched first. A WebResult.Idle outcome becomes cancel, a
        // WebResult.Failure outcome keeps its message, and anything else is a bare failure.
        return when (val outcome = feature.locate(timeout, accuracy, requireAddress, allowLastKnown)) {
            is LocationFeature.Location -> JsonObjectMap().success().apply {
                putDouble("latitude", outcome.latitude)
                putDouble("longitude", outcome.longitude)
                putString("type", outcome.coordinateType)
                putLong("accuracy", outcome.accuracy)
                // Altitude is truncated toward zero by toLong, so 12.9 becomes 12, and the key is
                // left out when altitude is null.
                outcome.altitude?.let {
                    putLong("altitude",it.toLong())
                }
                // Address keys are written only when the outcome carries an address; otherwise the
                // result has coordinates alone.
                outcome.address?.let { address ->
                    putString("country", address.country)
                    putString("countryCode", address.countryCode)
                    putString("province", address.province)
                    putString("city", address.city)
                    putString("cityCode", address.cityCode)
                    putString("district", address.district)
                    putString("districtCode", address.districtCode)
                    putString("town", address.town)
                    putString("street", address.street)
                    putString("streetNumber", address.streetNumber)
                    putString("description", address.description)
                    putString("semanticDescription", address.semanticDescription)
                }
            }

            is WebResult.Idle -> JsonObjectMap().cancel()
            is WebResult.Failure -> JsonObjectMap().failure(message = outcome.message)
            else -> JsonObjectMap().failure()
        }
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "openLocation")
    suspend fun openLocation(params: JsonObjectMap): JsonObjectMap {
        // Latitude and longitude are read with getDouble, while the remaining values use find
        // variants whose results are nullable.
        val latitude = params.getDouble("latitude")
        val longitude = params.getDouble("longitude")
        val name = params.findString("name")
        val address = params.findString("address")
        // scale is narrowed from Double to Float, and an absent value stays null.
        val scale = params.findDouble("scale")?.toFloat()
        val infoUrl = params.findString("infoUrl")
        val feature: LocationFeature = webContainer.requireFeature { loadingFactory }

        // The outcome is handed to dispatch, which builds the response.
        return when (val outcome = feature.openLocation(latitude, longitude, name, address, scale,infoUrl)) {
            else -> dispatch(outcome)
        }
    }

    @JavascriptInterface(compat = JavascriptInterface.CompatMode.ALL, name = "poiRoutePlanning")
    suspend fun routePlanning(params: JsonObjectMap): JsonObjectMap {
        // coordinateType is read with getString and passed unchanged to planRoute together with
        // the coordinates.
        val coordinateType = params.getString("coordinateType")
        val latitude = params.getDouble("latitude")
        val longitude = params.getDouble("longitude")
        // A missing poiName is sent to planRoute as an empty string instead of null.
        val poiName = params.findString("poiName")?:""
        val feature: LocationFeature = webContainer.requireFeature { loadingFactory }
        return when (val outcome = feature.planRoute(coordinateType,latitude,longitude,poiName)) {
            else -> dispatch(outcome)
        }
    }
}
