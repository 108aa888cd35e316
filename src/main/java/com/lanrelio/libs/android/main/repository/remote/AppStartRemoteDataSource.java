/*
 * Requests the app start page from the server with RxJava and reports the result through a
 * callback. Both methods pick the base URL the same way: the "smy.server" system property wins if
 * it is set, and otherwise GlobalConfigFacade.isDevelopEnv chooses between a test default and a
 * production default. Requests subscribe on the IO scheduler, and no observeOn is set here. Toasts
 * are suppressed for every error code.
 */
package com.lanrelio.libs.android.main.repository.remote;

import android.content.Context;

import com.alipay.deviceid.module.support.FailureLiveData;
import com.alipay.deviceid.module.support.StartPageApi;
import com.lanrelio.libs.android.account.facade.AccountService;
import com.lanrelio.libs.android.base.lifecycle.FailureLiveDataBean;
import com.lanrelio.libs.android.httpx.rxjava.ResponseObserver;
import com.lanrelio.libs.android.main.bean.AppStartPageBean;
import com.lanrelio.libs.android.http.HttpApiClient;
import com.lanrelio.libs.android.support.GlobalConfigFacade;

import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AppStartRemoteDataSource {

    private final Context context;

    public AppStartRemoteDataSource(Context context) {
        this.context = context;
    }

    public void fetchAppStartPage(FailureLiveData<AppStartPageBean> callback) {
        // Example: with the property unset in a develop build, the test host is used; once the
        // property is set, it overrides both branches.
        String BASE_URL = GlobalConfigFacade.isDevelopEnv() ?
                System.getProperty("smy.server", "https://test-api.service.example/") :
                System.getProperty("smy.server", "https://api.service.example/");
        StartPageApi api = HttpApiClient.getInstance(BASE_URL).createService(StartPageApi.class);
        api.getStartPage("210200")
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<AppStartPageBean>() {

                    @Override
                    protected boolean shouldShowToast(@NotNull String code, @Nullable String message) {
                        return false;
                    }

                    @Override
                    protected void onFailure(@NotNull String code, String message) {
                        // super.onFailure runs first, so the base observer's own handling happens
                        // before the failure bean reaches the caller through a.
                        super.onFailure(code, message);
                        callback.a(new FailureLiveDataBean(code, message));
                    }

                    @Override
                    protected void onSuccess(AppStartPageBean result) {
                        // A null success body reaches neither a nor c, so in that case the caller
                        // hears nothing at all.
                        if (result != null) {
                            callback.c(result);
                        }
                    }
                });
    }

    /**
     * Fire-and-forget warm-up. It is skipped while the user is logged out, and its response is ignored.
     */
    public void prefetchAppStartPage() {
        if (AccountService.locate().isLoggedOut()) return;

        String BASE_URL = GlobalConfigFacade.isDevelopEnv() ?
                System.getProperty("smy.server", "https://test-api.service.example/") :
                System.getProperty("smy.server", "https://api.service.example/");
        StartPageApi api = HttpApiClient.getInstance(BASE_URL).createService(StartPageApi.class);
        api.prefetchStartPage("210200")
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<Object>() {
                    // The prefetch uses the same base URL choice, but the observer keeps only the
                    // toast suppression and an empty success handler.
                    @Override
                    protected boolean shouldShowToast(@NotNull String code, @Nullable String message) {
                        return false;
                    }

                    @Override
                    protected void onSuccess(Object result) {
                    }
                });
    }
}
