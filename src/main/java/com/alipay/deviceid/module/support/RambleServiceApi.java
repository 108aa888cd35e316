/*
 * Retrofit interface for three form-encoded POST calls, each written as a Kotlin suspend function.
 * A Continuation is the last parameter, and the Object return is either the result or a suspension
 * marker. Every method carries the same DigitalEnvelopeHandler annotation, read by whatever builds
 * or handles the client.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.cityroaming.repository.apiservice.bean.CityOfProvinceBean;
import com.lanrelio.libs.android.cityroaming.repository.apiservice.bean.IsRambleCityBean;
import com.lanrelio.libs.android.cityroaming.repository.apiservice.bean.RoamingServiceBean;
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler;
import com.lanrelio.libs.android.httpx.secure.impl.ServiceConvergeDigitalEnvelopeHandler;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RambleServiceApi {

    /**
     * Only this call sends the constant header platform: 1. The city code goes in a header, while
     * the service code is a form field.
     */
    @DigitalEnvelopeHandler(value = ServiceConvergeDigitalEnvelopeHandler.class)
    @Headers({
        "platform: 1",
    })
    @FormUrlEncoded
    @POST("service-converge-ramble-consumer/service/selectByCode")
    @Nullable
    Object selectByCode(
        @Header("cityCode") @NotNull String cityCode,
        @Field("serviceCode") @NotNull String serviceCode,
        @NotNull Continuation<? super RoamingServiceBean> $completion);

    /**
     * The city name is a form field and the app code a header. The parsed body is an
     * IsRambleCityBean.
     */
    @DigitalEnvelopeHandler(value = ServiceConvergeDigitalEnvelopeHandler.class)
    @FormUrlEncoded
    @POST("service-converge-ramble-consumer/service/isRambleCity")
    @Nullable
    Object isRambleCity(
        @Field("cityName") @NotNull String cityName,
        @Header("appCode") @NotNull String AppCode,
        @NotNull Continuation<? super IsRambleCityBean> $completion);

    @DigitalEnvelopeHandler(value = ServiceConvergeDigitalEnvelopeHandler.class)
    @FormUrlEncoded
    @POST("service-converge-ramble-consumer/service/rambleCity")
    @Nullable
    Object getRambleCities(
        @Field("empty") @NotNull String empty,
        @Header("appCode") @NotNull String AppCode,
        @NotNull Continuation<? super List<CityOfProvinceBean>> $completion);
}
