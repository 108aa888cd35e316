/*
 * Exposes an AppCompatSpinner's background tint list and tint mode to the Android layout
 * inspector. The inspector first calls mapProperties to register both properties and receive their
 * ids. It then calls readProperties for each spinner to report the current values under those ids.
 */
package com.alipay.deviceid.module.support;

import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;
import android.view.inspector.PropertyReader;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.appcompat.R;

@RequiresApi(29)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class BackgroundTintInspectionCompanion implements InspectionCompanion<androidx.appcompat.widget.AppCompatSpinner> {
    private int backgroundTintId;
    private int backgroundTintModeId;
    /**
     * Guards readProperties, because the two ids mean nothing until mapProperties has run.
     */
    private boolean mapped = false;

    @Override
    public void mapProperties(@NonNull PropertyMapper propertyMapper) {
        this.backgroundTintId = propertyMapper.mapObject("backgroundTint", R.attr.backgroundTint);
        this.backgroundTintModeId = propertyMapper.mapObject("backgroundTintMode", R.attr.backgroundTintMode);
        this.mapped = true;
    }

    @Override
    public void readProperties(@NonNull androidx.appcompat.widget.AppCompatSpinner view, @NonNull PropertyReader propertyReader) {
        // Reading before mapping throws the inspector's standard uninitialized exception instead
        // of reporting values under unset ids.
        if (!this.mapped) {
            throw new InspectionCompanion.UninitializedPropertyMapException();
        }
        propertyReader.readObject(this.backgroundTintId, view.getBackgroundTintList());
        propertyReader.readObject(this.backgroundTintModeId, view.getBackgroundTintMode());
    }
}
