/*
 * Defines face certification as a LiveData of FaceCertResult, a mutable holder of a token, a
 * message and an int status. In the fallback Impl, startFaceCert goes through
 * EsscAuthServiceDefaults, which calls startFaceCertWithCallback with the activity as both
 * activity and lifecycle owner. The fallback performs no scan: it sets a STATE_FAILED result on a
 * new MutableLiveData before returning it, so observers see the failure as soon as they observe.
 */
package com.lanrelio.libs.android.api.certification;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import com.lanrelio.libs.android.support.router.api.ServiceProvider;
import com.lanrelio.libs.android.support.utils.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EsscAuthService extends ServiceProvider {

   @NotNull
   LiveData<FaceCertResult> startFaceCert(@NotNull AppCompatActivity activity);

   @NotNull
   LiveData<FaceCertResult> startFaceCertWithCallback(@NotNull AppCompatActivity activity,
       @NotNull LifecycleOwner lifecycleHost);

   class FaceCertResult {

      /**
       * Retained only in source and declares no members; it marks int status parameters for
       * readers.
       */
      @Retention(RetentionPolicy.SOURCE)
      public @interface State {

      }

      /**
       * Status values are 0 before any outcome, -1 for failure and 1 for success; only 1 makes
       * isSuccess true.
       */
      public static final int STATE_INIT = 0;
      public static final int STATE_FAILED = -1;
      public static final int STATE_SUCCESS = 1;

      @Nullable
      private String token;
      @Nullable
      private String message;

      /**
       * Defaults to STATE_INIT, so a result built with the no-arg constructor reports neither
       * success nor failure.
       */
      private int status = STATE_INIT;

      public FaceCertResult() {
      }

      public FaceCertResult(@State int status) {
         this.status = status;
      }

      @Nullable
      public String getToken() {
         return token;
      }

      /**
       * Never returns null. A missing message becomes the literal text "null", so callers cannot
       * tell an unset message from one that reads "null".
       */
      @NotNull
      public String getMessage() {
         return message == null ? "null" : message;
      }

      public int getStatus() {
         return status;
      }

      public boolean isSuccess() {
         return status == STATE_SUCCESS;
      }

      public void setToken(@Nullable String token) {
         this.token = token;
      }

      public void setMessage(@Nullable String message) {
         this.message = message;
      }

      public void setStatus(@State int status) {
         this.status = status;
      }
   }

   String PATH = "/essc/esscauth";

   /**
    * Fallback singleton, created through InstanceHolder on the first getDefault call.
    */
   class Impl implements EsscAuthService {
      private Impl() {
      }

      static EsscAuthService.Impl getDefault() {
         return InstanceHolder.INSTANCE;
      }

      private static class InstanceHolder {

         private static final EsscAuthService.Impl INSTANCE = new EsscAuthService.Impl();
      }

      @NotNull
      @Override
      public LiveData<FaceCertResult> startFaceCert(@NotNull AppCompatActivity activity) {
         return EsscAuthServiceDefaults.defaultStartFaceCert(this, activity);
      }

      @NotNull
      @Override
      public LiveData<FaceCertResult> startFaceCertWithCallback(@NotNull AppCompatActivity activity,
          @NotNull LifecycleOwner lifecycleHost) {
         LogUtils.info("默认实现无真正扫脸能力，总是返回失败");
         MutableLiveData<FaceCertResult> mvl = new MutableLiveData<>();
         // LiveData.setValue must run on the main thread, so this fallback has to be called from
         // it. The failed result is already present when the LiveData is returned.
         mvl.setValue(new FaceCertResult(FaceCertResult.STATE_FAILED));
         return mvl;
      }

      @Override
      public void initApplication(Application application) {
         EsscAuthService.super.initApplication(application);
      }

      @Override
      public void init(Context context) {
         EsscAuthService.super.init(context);
      }
   }
}
