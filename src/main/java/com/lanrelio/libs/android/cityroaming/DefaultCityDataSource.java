package com.lanrelio.libs.android.cityroaming;

import com.alipay.deviceid.module.support.az0;
import com.alipay.deviceid.module.support.hx;
import com.alipay.deviceid.module.support.y10;

import com.lanrelio.libs.android.cityroaming.repository.CityRoamingRepository;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Singleton behind CityDataSource.DEFAULT. The constructor is private, so INSTANCE is the only
 * instance.
 */
final class DefaultCityDataSource extends CityDataSource {

    @NotNull
    public static final DefaultCityDataSource INSTANCE;

    @NotNull
    private static final az0 repositoryLazy;

    private final CityRoamingRepository getRepository() {
        // The repository comes from repositoryLazy and is cast to CityRoamingRepository.
        return (CityRoamingRepository)repositoryLazy.getValue();
    }

    @Nullable
    @Override
    public Object loadCities(@NotNull y10<? super List<hx>> continuation) {
        return getRepository().loadProvinceList(continuation);
    }

    @Nullable
    @Override
    public Object loadSavedCities(@NotNull y10<? super List<hx>> continuation) {
        return getRepository().syncProvinceList(continuation);
    }


    private DefaultCityDataSource() {
    }

    static {
        // INSTANCE is assigned before repositoryLazy is built. RepositoryFactory.invoke reads
        // DefaultCityDataSource.INSTANCE to get the application.
        DefaultCityDataSource instance = new DefaultCityDataSource();
        INSTANCE = instance;
        repositoryLazy = kotlin.h.a(RepositoryFactory.INSTANCE);
    }
}
