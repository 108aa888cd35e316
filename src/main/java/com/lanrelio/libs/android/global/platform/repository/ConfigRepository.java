/*
 * Fetches platform configuration from RemoteConfigSource and mirrors it into
 * PlatformConfigLocalStore, falling back to the stored copy when the remote result is missing or
 * the request fails. getValue answers one key and getAllValues the whole map; both reply through a
 * DataCallback from inside the overrides handed to remoteSource.load. The two methods differ on an
 * empty remote map, which getValue ignores but getAllValues stores.
 */
package com.lanrelio.libs.android.global.platform.repository;

import android.app.Application;

import com.alipay.deviceid.module.support.DataCallback;
import com.alipay.deviceid.module.support.FailureLiveData;
import com.alipay.deviceid.module.support.PlatformConfigLocalStore;
import com.lanrelio.libs.android.base.lifecycle.FailureLiveDataBean;
import com.lanrelio.libs.android.global.platform.repository.remote.RemoteConfigSource;
import com.lanrelio.libs.android.support.AppFacade;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConfigRepository {

    private final Application application;
    private final PlatformConfigLocalStore localStore;
    private final RemoteConfigSource remoteSource;


    /**
     * The no-argument form used by PlatformConfigManager; it takes the application from AppFacade.
     */
    public ConfigRepository() {
        this(AppFacade.getApplication());
    }

    public ConfigRepository(Application application) {
        this.application = application;
        localStore = new PlatformConfigLocalStore(application);
        remoteSource = new RemoteConfigSource(application);
    }

    // 远程结果为空或拉取失败时使用本地保存的配置
    public void getValue(final String key, final DataCallback<String> callback) {
        remoteSource.load(new FailureLiveData<Map<String, String>>() {
            @Override
            public void c(@Nullable Map<String, String> configs) {
                String value;
                // Here an empty map counts as missing. Example: remote gives {} → the value comes
                // from localStore.get(key), and the store keeps its previous contents.
                if (configs == null || configs.isEmpty()) {
                    value = localStore.get(key);
                } else {
                    value = configs.get(key);
                    localStore.replaceAll(configs);
                }
                callback.invoke(value);
            }

            @Override
            public void a(@NotNull FailureLiveDataBean bundle) {
                String value = localStore.get(key);
                callback.invoke(value);
            }
        });
    }


    public void getAllValues(final DataCallback<Map<String, String>> callback) {
        remoteSource.load(new FailureLiveData<Map<String, String>>() {
            @Override
            public void a(@NotNull FailureLiveDataBean bundle) {
                // Even on failure the caller gets whatever the local store returns, so
                // PlatformConfigManager's waiting holders are still released.
                Map<String, String> configs = localStore.getAll();
                callback.invoke(configs);
            }

            @Override
            public void c(@Nullable Map<String, String> configs) {
                // Only null falls back here; an empty non-null map goes to replaceAll and on to
                // the caller unchanged.
                if (configs == null) {
                    configs = localStore.getAll();
                } else {
                    localStore.replaceAll(configs);
                }

                final Map<String, String> finalConfigs = configs;
                callback.invoke(finalConfigs);
            }
        });
    }
}
