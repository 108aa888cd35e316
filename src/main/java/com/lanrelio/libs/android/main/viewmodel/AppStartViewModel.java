package com.lanrelio.libs.android.main.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.alipay.deviceid.module.support.FailureLiveData;
import com.alipay.deviceid.module.support.MutableValueLiveData;
import com.lanrelio.libs.android.base.lifecycle.FailureLiveDataBean;
import com.lanrelio.libs.android.main.bean.AppStartPageBean;
import com.lanrelio.libs.android.main.repository.AppStartRepository;
import com.lanrelio.libs.android.support.utils.NetworkHelper;

import org.jetbrains.annotations.NotNull;

/**
 * APP开始页视图模型
 */
public final class AppStartViewModel extends AndroidViewModel {

    private final AppStartRepository repository;

    public AppStartViewModel(@NonNull Application application) {
        super(application);
        repository = new AppStartRepository(application);
    }

    public void clearCache() {
        repository.clearCache();
    }


    /**
     * Holds the start page. null means offline, a failed fetch or no page, so observers cannot
     * tell these apart.
     */
    public final MutableValueLiveData<AppStartPageBean> startPage = new MutableValueLiveData<>();

    public void loadStartPage() {
        // When offline the request is skipped entirely; postValue lets this and the callbacks run
        // off the main thread.
        if (!NetworkHelper.isConnected()) {
            startPage.postValue(null);
            return;
        }
        repository.fetchAppStartPage(new FailureLiveData<AppStartPageBean>() {
            @Override
            public void a(@NotNull FailureLiveDataBean msg) {
                startPage.postValue(null);
            }
            @Override
            public void c(AppStartPageBean appStartPageBean) {
                startPage.postValue(appStartPageBean);
            }
        });
    }

    public AppStartPageBean getCachedStartPage() {
        return repository.getCachedPage();
    }

    public void clearStartPage() {
        repository.prefetchAppStartPage();
    }

    public void saveStartPage(AppStartPageBean page) {
        repository.cachePage(page);
    }

}
