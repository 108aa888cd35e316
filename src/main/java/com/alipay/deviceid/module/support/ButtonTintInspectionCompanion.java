/*
 * Exposes an AppCompatCheckBox's background tint and button tint, each as a color list and a blend
 * mode, to the Android layout inspector on API 29 and above. The inspector must call mapProperties
 * first. That call records one integer id per property from the PropertyMapper and sets the mapped
 * flag. readProperties then reports the checkbox's current values under those ids, and throws
 * UninitializedPropertyMapException if mapping has not happened yet.
 */
package com.alipay.deviceid.module.support;

import android.os.Build;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;
import android.view.inspector.PropertyReader;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatCheckBox;

@RequiresApi(Build.VERSION_CODES.Q)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class ButtonTintInspectionCompanion implements InspectionCompanion<AppCompatCheckBox> {
    /**
     * Stays false until mapProperties runs, because the four ids below hold no valid mapping
     * before then.
     */
    private boolean mapped = false;

    private int backgroundTintId;
    private int backgroundTintModeId;
    private int buttonTintId;
    private int buttonTintModeId;

    @Override
    public void mapProperties(@NonNull PropertyMapper propertyMapper) {
        backgroundTintId = propertyMapper.mapObject("backgroundTint", R.attr.backgroundTint);
        backgroundTintModeId =
                propertyMapper.mapObject("backgroundTintMode", R.attr.backgroundTintMode);
        buttonTintId = propertyMapper.mapObject("buttonTint", R.attr.buttonTint);
        buttonTintModeId = propertyMapper.mapObject("buttonTintMode", R.attr.buttonTintMode);

        mapped = true;
    }

    @Override
    public void readProperties(
            @NonNull AppCompatCheckBox button, @NonNull PropertyReader propertyReader) {
        if (!mapped) {
            throw new InspectionCompanion.UninitializedPropertyMapException();
        }
        // Each value must be read under the id recorded for the same property, or the inspector
        // shows it under the wrong attribute name.
        propertyReader.readObject(backgroundTintId, button.getBackgroundTintList());
        propertyReader.readObject(backgroundTintModeId, button.getBackgroundTintMode());
        propertyReader.readObject(buttonTintId, button.getButtonTintList());
        propertyReader.readObject(buttonTintModeId, button.getButtonTintMode());
    }
}
