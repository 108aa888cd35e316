/*
 * Singleton data source that forwards both loaders to one CityRoamingRepository: loadCities goes
 * to loadProvinceList and loadSavedCities to syncProvinceList. A Kotlin lazy built on
 * RepositoryFactory creates the repository on first use, so class loading does no repository work
 * and later calls reuse the same object.
 */
package com.lanrelio.libs.android.cityroaming;

import kotlin.Lazy;
import kotlin.LazyKt;
import com.alipay.deviceid.module.support.CityArea;
import kotlin.coroutines.Continuation;

import com.lanrelio.libs.android.cityroaming.repository.CityRoamingRepository;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DefaultCityDataSource extends CityDataSource {

    @NotNull
    public static final DefaultCityDataSource INSTANCE;

    @NotNull
    private static final Lazy<CityRoamingRepository> repositoryLazy;

    private final CityRoamingRepository getRepository() {
        return (CityRoamingRepository)repositoryLazy.getValue();
    }

    @Nullable
    @Override
    public Object loadCities(@NotNull Continuation<? super List<CityArea>> continuation) {
        return getRepository().loadProvinceList(continuation);
    }

    @Nullable
    @Override
    public Object loadSavedCities(@NotNull Continuation<? super List<CityArea>> continuation) {
        return getRepository().syncProvinceList(continuation);
    }


    private DefaultCityDataSource() {
    }

    static {
        DefaultCityDataSource instance = new DefaultCityDataSource();
        INSTANCE = instance;
        // LazyKt.lazy with only an initializer is synchronized, so concurrent first calls still
        // build a single repository.
        repositoryLazy = LazyKt.lazy(RepositoryFactory.INSTANCE);
    }
}
