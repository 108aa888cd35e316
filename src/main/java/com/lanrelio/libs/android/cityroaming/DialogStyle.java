/*
 * Exposes the LibCityRoamingDialog style resource id through a static getter.
 */
package com.lanrelio.libs.android.cityroaming;

public final class DialogStyle {

    private static final int THEME_RES = R.style.LibCityRoamingDialog;

    public static final int getThemeRes() {
        return THEME_RES;
    }

}
