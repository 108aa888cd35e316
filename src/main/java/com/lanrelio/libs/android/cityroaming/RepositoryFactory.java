/*
 * Zero-argument Kotlin function that builds a new CityRoamingRepository from the default source's
 * Application. DefaultCityDataSource passes it to lazy, which calls it once; super(0) declares
 * that arity.
 */
package com.lanrelio.libs.android.cityroaming;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lanrelio.libs.android.cityroaming.repository.CityRoamingRepository;

import org.jetbrains.annotations.NotNull;

final class RepositoryFactory extends Lambda<CityRoamingRepository> implements Function0<CityRoamingRepository> {

    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    @Override
    @NotNull
    public final CityRoamingRepository invoke() {
        return new CityRoamingRepository(DefaultCityDataSource.INSTANCE.getApplication());
    }

    RepositoryFactory() {
        super(0);
    }
}
