/*
 * Keeps an in-memory copy of platform configuration pairs and answers lookups from it, fetching
 * through ConfigRepository when a wanted value is missing or blank. Each fetch method builds a
 * MutableValueLiveData holder with a self-removing observer and passes it to enqueueCallback,
 * which parks it in pendingCallbacks. Only the caller that flips refreshing from false to true
 * starts getAllValues, and dispatchCallbacks passes the result to every holder queued by then. The
 * observers store the map through saveConfig before answering, so later calls can be served from
 * the cache.
 */
package com.lanrelio.libs.android.global.platform;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alipay.deviceid.module.support.DataCallback;
import com.alipay.deviceid.module.support.MutableValueLiveData;
import com.lanrelio.libs.android.global.platform.repository.ConfigRepository;
import com.lanrelio.libs.android.support.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * 平台配置管理类
 */
public final class PlatformConfigManager {

    /** youonbike 私钥对应的名字 */
    public static final String youonbikePrivateKeyName = "youonbike.privateKey";

    /** 微信 App ID 名字 */
    public static final String weixinAppIdName = "weixin.appId";

    /** 微信 App Secret 名字 */
    public static final String weixinAppSecretName = "weixin.appSecret";

    /** Mob SDK App Key 名字 */
    public static final String mobsdkAppKeyName = "mobsdk.appKey";

    /** Mob SDK App Secret 名字 */
    public static final String mobsdkAppSecretName = "mobsdk.appSecret";

    /**
     * Like the other name constants, this is only a key into the fetched config map; the value
     * itself comes from ConfigRepository.
     */
    public static final String xingeAccessIdName = "xinge.accessId";

    public static final String xingeAccessKeyName = "xinge.accessKey";

    /////////////////////////////////// MARK: DCA 配置 ///////////////////////////////////
    public static final String dcaIvName = "dca.iv";

    public static final String dcaHexName = "dca.hex";

    public static final String dcaKeyName = "dca.key";

    public static final String dcaAppKeyName = "dca.appKey";

    public static final String dcaBudTrinityUrlName = "dca.budTrinityUrl";

    public static final String dcaBudTrinityChannelName = "dca.budTrinityChannel";

    /////////////////////////////////// MARK: DCA 配置 ///////////////////////////////////
    /////////////////////////////////// MARK: 推送 ///////////////////////////////////

    public static final String mipushAppIdName = "mipush.appId";

    public static final String mipushAppKeyName = "mipush.appKey";

    public static final String mzpushAppIdName = "mzpush.appId";

    public static final String mzpushAppKeyName = "mzpush.appKey";

    /////////////////////////////////// MARK: 推送 ///////////////////////////////////

    private static PlatformConfigManager instance;

    /**
     * Guards the clear-and-refill in saveConfig and the reference read in getConfigMap.
     */
    private final Object lock = new Object();

    /**
     * Last fetched configuration, replaced wholesale by saveConfig, so a key absent from a newer
     * fetch disappears from the cache.
     */
    private final Map<String, String> configMap = new ArrayMap<>();

    private final ConfigRepository configRepository = new ConfigRepository();

    /**
     * True from the moment one caller starts getAllValues until dispatchCallbacks has answered
     * that batch, so concurrent callers share one request.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * Holders waiting for the next result; being a set, the same holder is queued at most once.
     */
    private final CopyOnWriteArraySet<MutableValueLiveData<Map<String, String>>> pendingCallbacks
            = new CopyOnWriteArraySet<>();


    private PlatformConfigManager() {

    }

    @NotNull
    private Map<String, String> getConfigMap() {
        synchronized (lock) {
            return configMap;
        }
    }


    /**
     * Created on first call; the second null check inside the class lock stops two threads that
     * both saw null from building two instances.
     */
    public static PlatformConfigManager getInstance() {
        if (instance == null) {
            synchronized (PlatformConfigManager.class) {
                if (instance == null) {
                    instance = new PlatformConfigManager();
                }
            }
        }
        return instance;
    }

    // 只有第一个回调触发拉取，拉取期间加入的回调在结果返回时一并分发
    private void enqueueCallback(MutableValueLiveData<Map<String, String>> callback) {
        boolean refreshing = this.refreshing.compareAndSet(false, true);
        if (refreshing) {
            pendingCallbacks.add(callback);

            configRepository.getAllValues(this::dispatchCallbacks);
        } else {
            // A fetch is already running, so the holder only waits: dispatchCallbacks either
            // includes it in the current snapshot or, if it arrives after the snapshot, starts
            // another fetch for it.
            pendingCallbacks.remove(callback);
            pendingCallbacks.add(callback);
        }
    }

    /**
     * Called with the repository's result, including its local fallback on failure, so queued
     * holders are answered even when the remote load fails.
     */
    private void dispatchCallbacks(Map<String, String> configs) {
        // Snapshot, then remove exactly those, so this batch gets the result once and later
        // additions wait for the next request.
        List<MutableValueLiveData<Map<String, String>>> callbacks = new LinkedList<>(pendingCallbacks);
        pendingCallbacks.removeAll(callbacks);

        for (MutableValueLiveData<Map<String, String>> callback : callbacks) {
            callback.n(configs);
        }

        // Cleared before the re-check so a holder added during dispatch is not stranded: either
        // its own enqueueCallback wins the compareAndSet, or this line does and fetches again.
        refreshing.set(false);
        if (!pendingCallbacks.isEmpty() && refreshing.compareAndSet(false, true)) {
            configRepository.getAllValues(this::dispatchCallbacks);
        }
    }

    private void saveConfig(Map<String, String> config) {
        synchronized (lock) {
            // Clearing first means keys dropped by the newer fetch do not linger; a null map
            // leaves the cache empty.
            configMap.clear();
            if (config != null) {
                configMap.putAll(config);
            }

            // Serialising the whole map costs time, so it only happens when logging is enabled.
            if (LogUtils.isEnabled()) {
                LogUtils.debug(JSON.toJSONString(configMap));
            }
        }
    }

    public void fetchValueFrom(LifecycleOwner host, final String key, DataCallback<String> callback) {
        // Null or blank keys are answered with null at once and never trigger a fetch; for example
        // "  " trims to empty.
        if (key == null || key.trim().isEmpty()) {
            callback.invoke(null);
            return;
        }

        String cached = getConfigMap().get(key);
        // A blank cached value counts as missing, so a key stored as "" causes a new fetch each
        // time it is asked for.
        if (cached != null && !cached.trim().isEmpty()) {
            callback.invoke(cached);
            return;
        }

        // A fresh holder per call, so each caller's observer gets its own one-shot delivery.
        MutableValueLiveData<Map<String, String>> liveData = new MutableValueLiveData<>();
        Observer<Map<String, String>> listener = new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> config) {
                // Removing itself first makes the observer answer at most once, even if the holder
                // later receives another value.
                liveData.removeObserver(this);
                saveConfig(config);
                callback.invoke(config.get(key));
            }
        };

        // With no host, observeForever is used, so the only removal is the one inside onChanged.
        if (host == null) {
            liveData.observeForever(listener);
        } else {
            liveData.observe(host, listener);
        }

        enqueueCallback(liveData);
    }

    /**
     * @param keys 要拉取的配置的 key
     * @param callback 带有 key 对应的配置
     */
    public void fetchValuesFrom(LifecycleOwner host, final String[] keys, DataCallback<Map<String, String>> callback) {
        if (keys == null || keys.length == 0) {
            callback.invoke(null);
            return;
        }

        Map<String, String> cached = getConfigMap();
        Map<String, String> result = new ArrayMap<>();
        boolean needRequest = false;
        // Blank keys are skipped and left out of the result; if every key is blank, an empty map
        // is returned without a fetch.
        for (String key : keys) {
            if (key == null || key.trim().isEmpty()) {
                continue;
            }

            String cachedValue = cached.get(key);
            // One gap is enough: the loop stops and the partly filled result is discarded.
            // Example: keys {a, b} with only a cached leads to a fetch whose reply covers both.
            if (cachedValue == null || cachedValue.trim().isEmpty()) {
                needRequest = true;
                break;
            } else {
                result.put(key, cachedValue);
            }
        }

        if (!needRequest) {
            callback.invoke(result);
            return;
        }


        MutableValueLiveData<Map<String, String>> liveData = new MutableValueLiveData<>();
        Observer<Map<String, String>> listener = new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> config) {
                liveData.removeObserver(this);

                saveConfig(config);
                // Rebuilt from the fetched map; a requested key that the fetch lacks is still
                // present, with a null value.
                Map<String, String> result = new ArrayMap<>();
                for (String key : keys) {
                    if (key == null || key.trim().isEmpty()) {
                        continue;
                    }

                    result.put(key, config.get(key));
                }

                callback.invoke(result);
            }
        };

        if (host == null) {
            liveData.observeForever(listener);
        } else {
            liveData.observe(host, listener);
        }

        enqueueCallback(liveData);
    }


    public void fetchValue(final String key, DataCallback<String> callback) {
        fetchValueFrom(null, key, callback);
    }

    /**
     * @param keys 要拉取的配置的 key
     * @param callback 带有 key 对应的配置
     */
    public void fetchValues(final String[] keys, DataCallback<Map<String, String>> callback) {
        fetchValuesFrom(null, keys, callback);
    }


    /**
     * Queues for a fetch even when the cache is full; a null callback is allowed and only
     * refreshes the cache, which getValues relies on.
     */
    public void fetchAllFrom(LifecycleOwner host, DataCallback<Map<String, String>> callback) {
        MutableValueLiveData<Map<String, String>> liveData = new MutableValueLiveData<>();
        Observer<Map<String, String>> listener = new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> config) {
                liveData.removeObserver(this);

                saveConfig(config);
                if (callback != null) {
                    callback.invoke(config);
                }
            }
        };

        if (host == null) {
            liveData.observeForever(listener);
        } else {
            liveData.observe(host, listener);
        }

        enqueueCallback(liveData);
    }

    public void fetchAll(DataCallback<Map<String, String>> callback) {
        fetchAllFrom(null, callback);
    }


    @NotNull
    public static List<String> getValues(String ... keys) {
        List<String> values = new ArrayList<>();
        if (keys == null || keys.length == 0) {
            return values;
        }

        boolean request = false;
        Map<String, String> configs = getInstance().getConfigMap();
        for (String key : keys) {
            String value = configs.get(key);
            if (value == null) {
                request = true;
            }
            values.add(value);
        }

        // 有缺少的值，那么就拉取一下
        if (request) {
            getInstance().fetchAll(null);
        }

        return values;
    }

}
