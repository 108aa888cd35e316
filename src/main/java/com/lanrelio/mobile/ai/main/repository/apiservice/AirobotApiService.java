/*
 * Declares four Retrofit form POST calls as suspending functions seen from Java. Each takes a
 * trailing Continuation and returns Object, and the reply comes back through the continuation
 * typed as AirobotTalkRequestMeta, AirobotBannerMeta or a list of AirobotBannerMeta. Every call is
 * form-url-encoded, sends a cityId field and carries the same DigitalEnvelopeHandler annotation.
 */
package com.lanrelio.mobile.ai.main.repository.apiservice;

import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler;
import com.lanrelio.libs.android.httpx.secure.impl.ServiceConvergeDigitalEnvelopeHandler;
import com.lanrelio.mobile.ai.main.meta.AirobotBannerMeta;
import com.lanrelio.mobile.ai.main.meta.AirobotTalkRequestMeta;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AirobotApiService {
    /**
     * 对话的api接口
     * @param content 内容
     * @param origin 对话唯一id
     * @param businessType 业务类型
     * @param sessionId 本次服务唯一id
     * @param cityId 城市窗口id
     * @param longitude 经度
     * @param latitude 纬度
     */
    @FormUrlEncoded
    @POST("/assistant/api/talk")
    @DigitalEnvelopeHandler(ServiceConvergeDigitalEnvelopeHandler.class)
    @Nullable
    Object getTalkResponseInfo(@Field("content") @Nullable String content, @Field("origin") @NotNull ArrayList<String> origin,
                               @Field("serviceId") @Nullable String businessType,
                               @Field("sessionId") @Nullable String sessionId,
                               @Field("cityId") @Nullable String cityId,
                               @Field("longitude") @Nullable String longitude,
                               @Field("latitude") @Nullable String latitude,
                               @NotNull Continuation<? super AirobotTalkRequestMeta> continuation);

    /**
     * 评价反馈
     */
    @FormUrlEncoded
    @POST("/assistant/api/evaluate")
    @DigitalEnvelopeHandler(ServiceConvergeDigitalEnvelopeHandler.class)
    @Nullable
    Object getAvial(@Field("sessionId") @Nullable String sessionId,
                    @Field("answer") @Nullable String answer,
                    @Field("utility") @Nullable Boolean utility,
                    @Field("userName") @Nullable String userName,
                    @Field("cityId") @Nullable String cityId, @NotNull Continuation<? super AirobotTalkRequestMeta> continuation);

    /**
     * 获取欢迎词msg
     */
    @FormUrlEncoded
    @POST("/assistant/api/detail")
    @DigitalEnvelopeHandler(ServiceConvergeDigitalEnvelopeHandler.class)
    @Nullable
    Object getWelcomMsg(@Field("id") @Nullable String businessType
                               , @Field("cityId") @Nullable String cityId, @NotNull Continuation<? super AirobotBannerMeta> continuation);

    /**
     * 获取bannerMsg
     */
    @FormUrlEncoded
    @POST("/assistant/api/query")
    @DigitalEnvelopeHandler(ServiceConvergeDigitalEnvelopeHandler.class)
    @Nullable
    Object getAirbortBannerMsg(@Field("cityId") @Nullable String cityId, @NotNull Continuation<? super List<? extends AirobotBannerMeta>> continuation);
}
