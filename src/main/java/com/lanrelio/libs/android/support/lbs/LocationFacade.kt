/*
 * Exposes the provider chosen by getLocationService as one object and forwards every LocationApi
 * call to it.
 */
package com.lanrelio.libs.android.support.lbs

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.LocationCallback
import com.alipay.deviceid.module.support.Cancellable
import com.alipay.deviceid.module.support.LocationOptions
import com.lanrelio.libs.android.support.lbs.empty.EmptyLbsProvider

object LocationFacade : LocationApi {

    /**
     * Set when the object initializes. getLocationService returns one lazy instance, so this field
     * and available both refer to the same provider.
     */
    private val locationService = getLocationService()

    private val available = getLocationService() !is EmptyLbsProvider

    @JvmStatic
    fun isAvailable() = available

    /**
     * Calling it still initializes the object, which selects the provider ahead of the first
     * request.
     */
    @JvmStatic
    fun prepare() {
        // noop
    }

    override fun requestLocation(
        options: LocationOptions,
        receiver: LocationCallback
    ): Cancellable = locationService.requestLocation(options, receiver)

    /**
     * Passes the builder on unchanged, so the provider's own version of this method runs rather
     * than the interface default.
     */
    override fun requestLocationWith(
        options: LocationOptions.() -> Unit,
        receiver: LocationCallback
    ): Cancellable = locationService.requestLocationWith(options, receiver)

    override fun getLastLocation(): Geolocation = locationService.getLastLocation()

    override fun observeLocation(options: LocationOptions): LiveData<Geolocation> =
        locationService.observeLocation(options)

    override fun observeLocationWith(options: LocationOptions.() -> Unit): LiveData<Geolocation> =
        locationService.observeLocationWith(options)

}
