/*
 * Puts a remote source and a local encrypted cache for the app start page behind one object, and
 * builds both in the constructor from the same Context. Fetches go to the network and report back
 * through the caller's callback. Reading, writing and clearing the cached page go to the local
 * store. Nothing here copies a fetched page into the cache, so callers store it with cachePage
 * themselves.
 */
package com.lanrelio.libs.android.main.repository;

import android.content.Context;

import com.alipay.deviceid.module.support.FailureLiveData;
import com.lanrelio.libs.android.base.lifecycle.FailureLiveDataBean;
import com.lanrelio.libs.android.main.bean.AppStartPageBean;
import com.lanrelio.libs.android.main.repository.local.AppStartLocalDataSource;
import com.lanrelio.libs.android.main.repository.remote.AppStartRemoteDataSource;

import org.jetbrains.annotations.NotNull;

public class AppStartRepository {

    private final Context context;
    private final AppStartRemoteDataSource remoteSource;
    private final AppStartLocalDataSource localSource;

    public AppStartRepository(Context context) {
        this.context = context;
        this.remoteSource = new AppStartRemoteDataSource(context);
        this.localSource = new AppStartLocalDataSource(context);
    }

    public void fetchAppStartPage(FailureLiveData<AppStartPageBean> callback) {
        // The wrapper forwards both callbacks unchanged: a with the failure bean and c with the
        // page, so the caller sees exactly what the remote source reports.
        remoteSource.fetchAppStartPage(new FailureLiveData<AppStartPageBean>() {
            @Override
            public void a(@NotNull FailureLiveDataBean b) {
                callback.a(b);
            }

            @Override
            public void c(AppStartPageBean bean) {
                callback.c(bean);
            }
        });
    }

    /**
     * Returns null when nothing has been cached yet or after clearCache.
     */
    public AppStartPageBean getCachedPage() {
        return localSource.getCachedPage();
    }

    public void prefetchAppStartPage() {
        remoteSource.prefetchAppStartPage();
    }

    public void cachePage(AppStartPageBean page) {
        localSource.cachePage(page);
    }

    public void clearCache() {
        localSource.clearCache();
    }
}
