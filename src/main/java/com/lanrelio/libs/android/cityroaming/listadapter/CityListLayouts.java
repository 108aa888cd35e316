/*
 * Holds the resource ids of the city list item layout and the city card item layout, assigned in
 * the static initialiser and only read afterwards through two getters.
 */
package com.lanrelio.libs.android.cityroaming.listadapter;

import com.lanrelio.libs.android.cityroaming.R;

public final class CityListLayouts {
    private static final int cityCardLayout;
    private static final int cityListLayout;

    public static final int getCityCardLayout() {
        return cityCardLayout;
    }

    public static final int getCityListLayout() {
        return cityListLayout;
    }

    static {
        cityListLayout = R.layout.lib_city_roaming_item_city_list;
        cityCardLayout = R.layout.lib_city_roaming_item_city_card;
    }
}
