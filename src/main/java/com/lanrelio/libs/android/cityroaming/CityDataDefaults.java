/*
 * Provides one shared empty CityData, built once at class load; getEmptyCity returns that same
 * instance on every call.
 */
package com.lanrelio.libs.android.cityroaming;

import com.lanrelio.libs.android.cityroaming.dataclass.CityData;

import org.jetbrains.annotations.NotNull;

public final class CityDataDefaults {

    @NotNull
    private final static CityData EMPTY_CITY = new CityData("","","","",false);

    public static final CityData getEmptyCity() {
        return EMPTY_CITY;
    }

}
