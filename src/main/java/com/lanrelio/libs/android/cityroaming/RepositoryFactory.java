package com.lanrelio.libs.android.cityroaming;

import com.alipay.deviceid.module.support.fj0;
import com.alipay.deviceid.module.support.gy0;

import com.lanrelio.libs.android.cityroaming.repository.CityRoamingRepository;

import org.jetbrains.annotations.NotNull;

final class RepositoryFactory extends gy0<CityRoamingRepository> implements fj0<CityRoamingRepository> {

    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    @Override
    @NotNull
    public final CityRoamingRepository invoke() {
        // Builds a new repository on every call, using the application from
        // DefaultCityDataSource.INSTANCE.
        return new CityRoamingRepository(DefaultCityDataSource.INSTANCE.getApplication());
    }

    RepositoryFactory() {
        super(0);
    }
}
