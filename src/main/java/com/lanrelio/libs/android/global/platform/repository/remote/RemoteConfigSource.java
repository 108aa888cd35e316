/*
 * Requests the platform config map once per load call. It builds the Api service from
 * HttpApiClient, subscribes on the io scheduler and routes the outcome through a ResponseObserver
 * subclass. A failure reaches the callback as a FailureLiveDataBean with the code and message, and
 * a success arrives as the map itself. The toast is switched off for every failure.
 */
package com.lanrelio.libs.android.global.platform.repository.remote;

import android.app.Application;

import com.alipay.deviceid.module.support.FailureLiveData;
import com.lanrelio.libs.android.base.lifecycle.FailureLiveDataBean;
import com.lanrelio.libs.android.http.HttpApiClient;
import com.lanrelio.libs.android.httpx.bean.BaseResponse;
import com.lanrelio.libs.android.httpx.rxjava.ResponseObserver;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fetches the platform configs (key to value) from the server (the path is the stand-in
 * server's choice).
 */
public class RemoteConfigSource {

    /**
     * Retrofit resolves this relative path against the client's base address, and the server's
     * reply is wrapped in BaseResponse around the key-to-value map.
     */
    interface Api {
        @GET("appportal/platformConfig")
        Observable<BaseResponse<Map<String, String>>> configs();
    }

    private final Application application;

    public RemoteConfigSource(Application application) {
        this.application = application;
    }

    public void load(FailureLiveData<Map<String, String>> callback) {
        // The base address comes from the smy.server system property when it is set, otherwise
        // from the built-in default.
        HttpApiClient.getInstance(System.getProperty("smy.server", "https://api.service.example/"))
                .createService(Api.class)
                .configs()
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<Map<String, String>>() {
                    @Override
                    protected boolean shouldShowToast(@NotNull String code, @Nullable String message) {
                        return false;
                    }

                    @Override
                    protected void onFailure(@NotNull String code, String message) {
                        // The base class's own failure handling runs first, and only then is the
                        // callback given the code and message.
                        super.onFailure(code, message);
                        callback.a(new FailureLiveDataBean(code, message));
                    }

                    @Override
                    protected void onSuccess(Map<String, String> result) {
                        callback.c(result);
                    }
                });
    }
}
