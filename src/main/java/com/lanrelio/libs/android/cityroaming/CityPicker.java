/*
 * Declares the city picker's contract: layout settings, launching from an Activity or Fragment,
 * and reading the chosen CityData back. The register methods return a launcher whose input is
 * Unit, so launching takes no argument, and the optional callback receives a CityData. launch,
 * launchFromFragment and parseResult form the deprecated route, where the caller decodes the
 * result Intent itself.
 */
package com.lanrelio.libs.android.cityroaming;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.functions.Function1;
import com.lanrelio.libs.android.cityroaming.dataclass.CityData;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CityPicker {

    void configureLayout(@NotNull LayoutMode mode, boolean smoothScroll);

    @kotlin.Deprecated(message = "use createContract() instead.")
    void launch(@NotNull Activity activity);

    @kotlin.Deprecated(message = "use createContract() instead.")
    void launchFromFragment(@NotNull Fragment fragment);

    @NotNull
    LayoutMode getLayoutMode();

    void setLayoutMode(@NotNull LayoutMode mode);

    @NotNull
    ActivityResultLauncher<Unit> registerForActivity(@NotNull ComponentActivity activity,
                               @Nullable Function1<? super CityData, Unit> callback);

    @NotNull
    ActivityResultLauncher<Unit> registerForFragment(@NotNull Fragment fragment,
                               @Nullable Function1<? super CityData, Unit> callback);

    /**
     * May return null, so callers must handle a missing result.
     */
    @Nullable
    @kotlin.Deprecated(message = "use createContract() instead.")
    CityData parseResult(int resultCode, @Nullable Intent data);

    boolean isSupported();

    enum LayoutMode {
        COLUMN,
        GRID
    }
}
