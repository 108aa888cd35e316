/*
 * Captures the generic type List<? extends CityOfProvinceBean> as a Gson TypeToken so the element
 * type survives erasure and can be handed to Gson at runtime; INSTANCE is the one shared object.
 */
package com.lanrelio.libs.android.cityroaming.repository.local;

import com.google.gson.reflect.TypeToken;
import com.lanrelio.libs.android.cityroaming.repository.apiservice.bean.CityOfProvinceBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class CityOfProvinceListTypeToken extends TypeToken<List<? extends CityOfProvinceBean>> {

    @NotNull
    public static final CityOfProvinceListTypeToken INSTANCE = new CityOfProvinceListTypeToken();

    private CityOfProvinceListTypeToken() {}
}
