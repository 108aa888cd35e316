/*
 * Describes the channel portal. It offers queries for all channels, recommended channels, a single
 * channel by code, enabled flags and a loaded flag, all as LiveData, plus saveChannel and
 * dispatchChannel for pushing a channel back. The nested Impl is a lazily created singleton that
 * AppPortalServiceLocator returns when no router-registered implementation exists. Its saveChannel
 * goes through AppPortalServiceLocator.sendChannel into its own dispatchChannel with a null
 * category.
 */
package com.lanrelio.libs.android.api.appportal;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.alipay.deviceid.module.support.MutableValueLiveData;
import com.lanrelio.libs.android.base.bean.ChannelBean;
import com.lanrelio.libs.android.base.core.servicesportal.constants.ServiceCategory;
import com.lanrelio.libs.android.support.router.api.ServiceProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Deprecated
public interface AppPortalService extends ServiceProvider {

  /**
   * Interface constants are implicitly public static final, so this route path is shared by every
   * implementation.
   */
  String PATH = "/appportal/appportal";

  @NotNull
  LiveData<List<ChannelBean>> getAll();

  @NotNull
  LiveData<List<ChannelBean>> observeChannels();

  @NotNull
  LiveData<ChannelBean> observeChannelByCode(@NotNull String code);

  @NotNull
  LiveData<Boolean> observeChannelEnabled(@NotNull String code);

  @NotNull
  LiveData<Boolean> observeChannelEnabledFor(@NotNull String code, boolean value);

  @NotNull
  LiveData<List<ChannelBean>> observeRecommendedChannels();

  @NotNull
  LiveData<Boolean> observeChannelsLoaded();

  /**
   * 默认实现：不提供数据，列表和通道为null，布尔值为false
   */
  class Impl implements AppPortalService {
    @NotNull
    @Override
    public LiveData<List<ChannelBean>> getAll() {
      // Each query creates a new LiveData, so observers of different calls share nothing.
      // AgreementService.Impl treats a null channel from observeChannelByCode as an absent
      // agreement.
      MutableValueLiveData<List<ChannelBean>> mvl = new MutableValueLiveData<>();
      mvl.n(null);
      return mvl;
    }

    @NotNull
    @Override
    public LiveData<List<ChannelBean>> observeChannels() {
      MutableValueLiveData<List<ChannelBean>> mvl = new MutableValueLiveData<>();
      mvl.n(null);
      return mvl;
    }

    @NotNull
    @Override
    public LiveData<ChannelBean> observeChannelByCode(@NotNull String code) {
      MutableValueLiveData<ChannelBean> mvl = new MutableValueLiveData<>();
      mvl.n(null);
      return mvl;
    }

    @NotNull
    @Override
    public LiveData<Boolean> observeChannelEnabled(@NotNull String code) {
      MutableValueLiveData<Boolean> mvl = new MutableValueLiveData<>();
      mvl.n(false);
      return mvl;
    }

    @NotNull
    @Override
    public LiveData<Boolean> observeChannelEnabledFor(@NotNull String code, boolean value) {
      MutableValueLiveData<Boolean> mvl = new MutableValueLiveData<>();
      mvl.n(false);
      return mvl;
    }

    @NotNull
    @Override
    public LiveData<List<ChannelBean>> observeRecommendedChannels() {
      MutableValueLiveData<List<ChannelBean>> mvl = new MutableValueLiveData<>();
      mvl.n(null);
      return mvl;
    }

    @NotNull
    @Override
    public LiveData<Boolean> observeChannelsLoaded() {
      MutableValueLiveData<Boolean> mvl = new MutableValueLiveData<>();
      mvl.n(false);
      return mvl;
    }

    private Impl() {
    }

    /**
     * Package-private accessor used by AppPortalServiceLocator. The holder class is initialised on
     * the first call, and JVM class initialisation makes exactly one instance even when first
     * calls overlap.
     */
    static AppPortalService.Impl getDefault() {
      return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
      private static final AppPortalService.Impl INSTANCE = new AppPortalService.Impl();
    }

    @Override
    public void initApplication(Application application) {
      AppPortalService.super.initApplication(application);
    }

    /**
     * Does not dispatch directly: AppPortalServiceLocator.sendChannel calls back into this
     * instance's dispatchChannel with a null serviceCategory.
     */
    @Override
    public void saveChannel(ChannelBean channelBean) {
      AppPortalServiceLocator.sendChannel(this, channelBean);
    }

    @Override
    public void init(Context context) {
      AppPortalService.super.init(context);
    }

    /**
     * When reached through saveChannel, serviceCategory is null.
     */
    @Override
    public void dispatchChannel(ChannelBean channelBean, ServiceCategory serviceCategory) {
    }
  }

  /**
   * AgreementService.Impl calls this with each non-null channel it resolves.
   */
  void saveChannel(ChannelBean channelBean);

  void dispatchChannel(ChannelBean channelBean, ServiceCategory serviceCategory);
}
