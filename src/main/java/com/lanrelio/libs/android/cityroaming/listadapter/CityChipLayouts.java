/*
 * Exposes the resource id of the city chip item layout through a getter; the value is fixed once
 * in the static initialiser.
 */
package com.lanrelio.libs.android.cityroaming.listadapter;

import com.lanrelio.libs.android.cityroaming.R;

public final class CityChipLayouts {
    private static final int cityChipLayout;

    public static final int getCityChipLayout() {
        return cityChipLayout;
    }

    static {
        cityChipLayout = R.layout.lib_city_roaming_item_city_chip;
    }
}
