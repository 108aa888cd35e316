/*
 * Reports, as LiveData<Boolean>, whether each kind of agreement is available. The fallback Impl
 * answers the privacy, cancellation and user agreements by looking up a portal channel by code
 * through AppPortalServiceLocator. A non-null channel yields true and is saved back through the
 * portal service, while a missing one yields false. Child policy, third-party sharing and identity
 * agreement are delegated to AgreementServiceDefaults. Each observe call creates a fresh LiveData
 * and registers a new forever-observer on the channel source.
 */
package com.lanrelio.libs.android.api.appportal;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.alipay.deviceid.module.support.MutableValueLiveData;
import com.lanrelio.libs.android.base.bean.ChannelBean;
import com.lanrelio.libs.android.support.router.api.ServiceProvider;

import org.jetbrains.annotations.NotNull;

public interface AgreementService extends ServiceProvider {

  @NotNull
  LiveData<Boolean> observePrivacyAgreement();

  @NotNull
  LiveData<Boolean> observeChildPolicy();

  @NotNull
  LiveData<Boolean> observeThirdPartySharing();

  @NotNull
  LiveData<Boolean> observeCancellationAgreement();

  @NotNull
  LiveData<Boolean> observeUserAgreement();

  @NotNull
  LiveData<Boolean> observeIdentityAgreement();

   /**
    * Fallback that AgreementServiceDefaults returns when the router has no registered
    * implementation; its private constructor means defaultInstance is the only instance.
    */
   class Impl implements AgreementService {
     /**
      * Don't make it private, AgreementServiceDefaults use it
      */
     static final AgreementService defaultInstance = new Impl();

     private Impl() {
     }

     @NotNull
     @Override
     public LiveData<Boolean> observePrivacyAgreement() {
       final MutableValueLiveData<Boolean> mvl = new MutableValueLiveData<>();
       // observeForever takes no lifecycle owner, so the callback runs for every later emission of
       // this channel and updates mvl each time. The returned mvl is the only handle the caller
       // gets.
       AppPortalServiceLocator.findAppPortalService().observeChannelByCode("YINSIZHENGCE")
           .observeForever(bean -> setPrivacyResult(mvl, bean));
       return mvl;
     }

     /**
      * A null bean means no channel with that code exists, so false is reported. Otherwise true is
      * reported and the bean is handed to saveChannel on a portal service that is looked up again
      * at callback time rather than reused from the observe call.
      */
     private static void setPrivacyResult(MutableValueLiveData<Boolean> mvl,
         ChannelBean bean) {
       if (bean == null) {
         mvl.q(false);
       } else {
         mvl.q(true);
         AppPortalServiceLocator.findAppPortalService().saveChannel(bean);
       }
     }

     @NotNull
     @Override
     public LiveData<Boolean> observeCancellationAgreement() {
       final MutableValueLiveData<Boolean> mvl = new MutableValueLiveData<Boolean>();
       AppPortalServiceLocator.findAppPortalService().observeChannelByCode("ZHUXIAOXIEYI")
           .observeForever(bean -> setCancellationResult(mvl, bean));

       return mvl;
     }

     /**
      * Same rule as setPrivacyResult, applied to the cancellation-agreement channel.
      */
     private static void setCancellationResult(MutableValueLiveData<Boolean> mvl,
         ChannelBean bean) {
       if (bean == null) {
         mvl.q(false);
       } else {
         mvl.q(true);
         AppPortalServiceLocator.findAppPortalService().saveChannel(bean);
       }
     }

     @NotNull
     @Override
     public LiveData<Boolean> observeUserAgreement() {
       final MutableValueLiveData<Boolean> mvl = new MutableValueLiveData<Boolean>();
       AppPortalServiceLocator.findAppPortalService().observeChannelByCode("SHIYONGXIEYI")
           .observeForever(bean -> setUserAgreementResult(mvl, bean));

       return mvl;
     }

     /**
      * Same rule as setPrivacyResult, applied to the user-agreement channel.
      */
     private static void setUserAgreementResult(MutableValueLiveData<Boolean> mvl, ChannelBean bean) {
       if (bean == null) {
         mvl.q(false);
       } else {
         mvl.q(true);
         AppPortalServiceLocator.findAppPortalService().saveChannel(bean);
       }
     }

     /**
      * Returns a raw LiveData. The helper ignores this instance and builds its value from the
      * constant false without consulting any channel; observeThirdPartySharing and
      * observeIdentityAgreement below work the same way.
      */
     @Override
     public LiveData observeChildPolicy() {
       return AgreementServiceDefaults.defaultChildPolicy(this);
     }

     @Override
     public LiveData observeThirdPartySharing() {
       return AgreementServiceDefaults.defaultThirdPartySharing(this);
     }

     /**
      * This and init only forward to the ServiceProvider default methods.
      */
     @Override
     public void initApplication(Application application) {
       AgreementService.super.initApplication(application);
     }

     @Override
     public void init(Context context) {
       AgreementService.super.init(context);
     }

     @Override
     public LiveData observeIdentityAgreement() {
       return AgreementServiceDefaults.defaultIdentityAgreement(this);
     }
   }
}
