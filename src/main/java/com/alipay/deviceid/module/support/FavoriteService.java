/*
 * Retrofit interface for two form-encoded POST calls that fetch and modify a favorites list. Each
 * call returns an RxJava Observable of a response wrapping a list of strings. Both requests are
 * routed through the digital envelope handler named in their annotations.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.httpx.bean.BaseResponse;
import com.lanrelio.libs.android.httpx.secure.DigitalEnvelopeHandler;
import com.lanrelio.libs.android.httpx.secure.impl.HaikouDigitalEnvelopeHandler;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FavoriteService {
    @DigitalEnvelopeHandler(HaikouDigitalEnvelopeHandler.class)
    @FormUrlEncoded
    @POST("appportal/serviceConfig/t/favorite")
    io.reactivex.Observable<BaseResponse<List<String>>> fetchFavorites(@Field("empty") String empty);

    @DigitalEnvelopeHandler(HaikouDigitalEnvelopeHandler.class)
    @FormUrlEncoded
    @POST("appportal/serviceConfig/t/favorite/modify")
    io.reactivex.Observable<BaseResponse<List<String>>> modifyFavorites(@Field("ids") String ids);
}
