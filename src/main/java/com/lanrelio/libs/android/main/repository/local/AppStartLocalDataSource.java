/*
 * Keeps one app start page in a named preference store as encrypted JSON under a single key.
 * cachePage serializes the page with Gson, encrypts it and overwrites the previous entry.
 * getCachedPage reads the entry back, decrypts it and deserializes it, and clearCache removes the
 * key. Each call reopens the store from the held Context instead of keeping a handle.
 */
package com.lanrelio.libs.android.main.repository.local;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.deviceid.module.support.PreferenceStores;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrelio.libs.android.base.utils.crypto.CryptogramUtil;
import com.lanrelio.libs.android.main.bean.AppStartPageBean;

import java.lang.reflect.Type;

public class AppStartLocalDataSource {

    private static final String CACHE_NAME = "ad_cache";
    private static final String CACHE_KEY = "app_start_page_cache";

    private final Context context;
    private final Gson gson;

    public AppStartLocalDataSource(Context context) {
        this.context = context;
        this.gson = new Gson();
    }

    private String encrypt(String result) {
        return CryptogramUtil.encryptString(result);
    }

    private String decrypt(String result) {
        return CryptogramUtil.decryptString(result);
    }

    public AppStartPageBean getCachedPage() {
        String cachePageJson = (String) PreferenceStores.of(context).open(CACHE_NAME).get(CACHE_KEY, "");

        // A missing key falls back to the empty default, so a page that was never cached returns
        // null without any decryption or parsing.
        if (TextUtils.isEmpty(cachePageJson)) {
            return null;
        }

        // The TypeToken gives Gson the full target type for deserialization.
        Type type = new TypeToken<AppStartPageBean>() {
        }.getType();
        return gson.fromJson(decrypt(cachePageJson), type);
    }

    public void cachePage(AppStartPageBean page) {
        String cachePage = gson.toJson(page);
        PreferenceStores.of(context).open(CACHE_NAME).put(CACHE_KEY, encrypt(cachePage));
    }

    public void clearCache() {
        PreferenceStores.of(context).open(CACHE_NAME).remove(CACHE_KEY);
    }
}
