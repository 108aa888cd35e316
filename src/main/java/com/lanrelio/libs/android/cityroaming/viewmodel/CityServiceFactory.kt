/*
 * Builds the city data source from the manager's selector factory; a result of another type throws
 * ClassCastException.
 */
package com.lanrelio.libs.android.cityroaming.viewmodel

import com.lanrelio.libs.android.cityroaming.CityDataSource
import com.lanrelio.libs.android.cityroaming.CityRoamingManager

internal object CityServiceFactory : () -> CityDataSource {
    override fun invoke(): CityDataSource = CityRoamingManager.getSelectorFactory().invoke() as CityDataSource
}
