/*
 * Makes a new CityRoamingRepository for the stored application on every call; lazy callers invoke
 * it once.
 */
package com.lanrelio.libs.android.cityroaming.viewmodel

import android.app.Application
import com.lanrelio.libs.android.cityroaming.repository.CityRoamingRepository

internal class RepositoryFactory(private val application: Application) : () -> CityRoamingRepository {
    override fun invoke(): CityRoamingRepository = CityRoamingRepository(application)
}
