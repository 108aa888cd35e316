package com.lanrelio.libs.android.support.lbs

import androidx.lifecycle.LiveData
import com.alipay.deviceid.module.support.nl0
import com.alipay.deviceid.module.support.Cancellable
import com.alipay.deviceid.module.support.v61
import com.lanrelio.libs.android.support.lbs.empty.EmptyLbsProvider

object LocationFacade : LocationApi {

    /**
     * Resolved when LocationFacade is first loaded. Every call below delegates to it.
     */
    private val locationService = getLocationService()

    /**
     * getLocationService() returns the same lazy instance, so this test matches locationService.
     */
    private val available = getLocationService() !is EmptyLbsProvider

    @JvmStatic
    fun isAvailable() = available

    /**
     * The body is empty, but calling it loads the object and picks the provider.
     */
    @JvmStatic
    fun prepare() {
        // noop
    }

    override fun requestLocation(
        options: v61,
        receiver: nl0
    ): Cancellable = locationService.requestLocation(options, receiver)

    override fun requestLocationWith(
        options: v61.() -> Unit,
        receiver: nl0
    ): Cancellable = locationService.requestLocationWith(options, receiver)

    override fun getLastLocation(): Geolocation = locationService.getLastLocation()

    override fun observeLocation(options: v61): LiveData<Geolocation> =
        locationService.observeLocation(options)

    override fun observeLocationWith(options: v61.() -> Unit): LiveData<Geolocation> =
        locationService.observeLocationWith(options)

}
