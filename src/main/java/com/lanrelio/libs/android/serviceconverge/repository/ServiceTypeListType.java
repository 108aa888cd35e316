/*
 * Gson type token for List<? extends ServiceTypeBean>, so a JSON array can be parsed into category
 * beans; the private constructor leaves only the shared INSTANCE.
 */
package com.lanrelio.libs.android.serviceconverge.repository;

import com.google.gson.reflect.TypeToken;
import com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean.ServiceTypeBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ServiceTypeListType extends TypeToken<List<? extends ServiceTypeBean>> {
    @NotNull
    public static final ServiceTypeListType INSTANCE = new ServiceTypeListType();

    private ServiceTypeListType() {
    }
}
