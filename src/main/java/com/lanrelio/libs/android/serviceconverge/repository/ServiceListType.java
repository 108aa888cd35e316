/*
 * Gson type token for List<? extends ServiceBean>, so a JSON array can be parsed into service
 * beans; the private constructor leaves only the shared INSTANCE.
 */
package com.lanrelio.libs.android.serviceconverge.repository;

import com.google.gson.reflect.TypeToken;
import com.lanrelio.libs.android.serviceconverge.repository.apiservice.bean.ServiceBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class ServiceListType extends TypeToken<List<? extends ServiceBean>> {
    @NotNull
    public static final ServiceListType INSTANCE = new ServiceListType();

    private ServiceListType() {
    }
}
