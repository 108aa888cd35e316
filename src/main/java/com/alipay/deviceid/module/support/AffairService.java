/*
 * Retrofit endpoint definitions for a business guide backend, written in the form Kotlin suspend
 * functions take when seen from Java. Each method takes a Continuation as its last parameter and
 * returns Object, so callers invoke them from coroutines and get the decoded body back through
 * that continuation.
 */
package com.alipay.deviceid.module.support;

import com.lanrelio.libs.android.affairs.bean.AffairClassifyBean;
import com.lanrelio.libs.android.affairs.bean.AffairClassifyListBean;
import com.lanrelio.libs.android.affairs.bean.AffairLocationOneBean;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AffairService {
  /**
   * Plain GET with no parameters; the body is decoded as a list of area entries.
   */
  @GET("business-guide/app/getArea")
  @Nullable
  Object fetchAreas(@NotNull Continuation<? super List<? extends AffairLocationOneBean>> arg0);

  /**
   * Every argument is sent as a form field, including the paging values and the department and
   * theme arrays, so callers format them as strings first.
   */
  @FormUrlEncoded
  @POST("business-guide/app/qryMatterPage")
  @Nullable
  Object queryMatters(@Field("areaCode") @NotNull String arg0,
      @Field("deptArray") @NotNull String arg1, @Field("itemName") @NotNull String arg2,
      @Field("pageNo") @NotNull String arg3, @Field("pageSize") @NotNull String arg4,
      @Field("serviceObject") @NotNull String arg5,
      @Field("themeArray") @NotNull String arg6, @NotNull Continuation<? super AffairClassifyListBean> arg7);

  @FormUrlEncoded
  @POST("business-guide/app/qryItemClassify")
  @Nullable
  Object queryItemClassifies(@Field("areaCode") @NotNull String arg0,
      @Field("classifyType") @NotNull String arg1, @Field("serviceObject") @NotNull String arg2,
      @NotNull Continuation<? super List<? extends AffairClassifyBean>> arg3);

  /**
   * Like queryMatters, but with a searchType field in place of the department and theme filters,
   * and returning the same paged list type.
   */
  @FormUrlEncoded
  @POST("business-guide/app/search")
  @Nullable
  Object searchItems(@Field("areaCode") @NotNull String arg0,
      @Field("itemName") @NotNull String arg1, @Field("pageNo") @NotNull String arg2,
      @Field("pageSize") @NotNull String arg3, @Field("searchType") @NotNull String arg4,
      @Field("serviceObject") @NotNull String arg5, @NotNull Continuation<? super AffairClassifyListBean> arg6);
}
