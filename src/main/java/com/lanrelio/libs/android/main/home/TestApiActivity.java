/*
 * Test screen that fires one network call on demand: initListener wires the button to
 * requestWeatherAlerts, which builds a WeatherApi service from HttpApiClient, requests the alerts,
 * moves the callbacks to the main thread and logs either the serialized list or the error code and
 * message.
 */
package com.lanrelio.libs.android.main.home;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alipay.deviceid.module.support.WeatherApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alipay.deviceid.module.support.StatusBarUtils;
import com.lanrelio.libs.android.base.ui.BaseActivity;
import com.lanrelio.libs.android.http.HttpApiClient;
import com.lanrelio.libs.android.httpx.rxjava.ResponseObserver;
import com.lanrelio.libs.android.main.R;
import com.lanrelio.libs.android.main.bean.WeatherAlertBean;
import com.lanrelio.libs.android.main.databinding.ActivityTestBinding;
import com.lanrelio.libs.android.support.utils.LogUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TestApiActivity extends BaseActivity<ActivityTestBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setDarkStatusBar(this, R.id.toolbar);
    }

    @Override
    protected void initListener() {
        binding.button.setOnClickListener(this::requestWeatherAlerts);
    }

    private void requestWeatherAlerts(View view) {
        // The "smy.server" system property overrides the default base URL, so this request can be
        // pointed at another server without code changes.
        String baseUrl = System.getProperty("smy.server", "https://api.example/");

        HttpApiClient.getInstance(baseUrl)
                .createService(WeatherApi.class)
                .getWeatherAlerts("39")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<List<WeatherAlertBean>>() {
                    @Override
                    protected void onSuccess(List<WeatherAlertBean> weatherAlertBeans) {
                        // A null list is logged as the word null instead of being handed to the
                        // JSON serializer.
                        LogUtils.debug("获取天气预警成功 -> " + (weatherAlertBeans != null ? JSON.toJSONString(weatherAlertBeans) : "null"));
                    }

                    @Override
                    protected void onFailure(@NotNull String errorCode, String errorMessage) {
                        // super.onFailure runs first so the observer's default failure handling
                        // still happens before the extra log line.
                        super.onFailure(errorCode, errorMessage);
                        LogUtils.debug("获取天气预警失败 -> " + errorCode + ", " + errorMessage);
                    }

                });
    }
}
