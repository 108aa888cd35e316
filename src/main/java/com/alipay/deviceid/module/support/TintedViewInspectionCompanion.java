/*
 * Reports an AppCompatCheckBox's background and button tint lists and tint modes to the layout
 * inspector. mapProperties registers four named properties and keeps the ids the mapper returns.
 * readProperties then reads the four current values from a node under those ids. The calls must
 * come in that order, which the propertiesMapped flag enforces.
 */
package com.alipay.deviceid.module.support;

import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;
import android.view.inspector.PropertyReader;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.appcompat.R;

/**
 * Maps and reads the background and button tint properties for layout inspection.
 */
@RequiresApi(29)
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class TintedViewInspectionCompanion
        implements InspectionCompanion<androidx.appcompat.widget.AppCompatCheckBox> {
    /**
     * Becomes true only at the end of mapProperties; the four ids below come from the mapper only
     * once it is true.
     */
    private boolean propertiesMapped = false;
    private int backgroundTintId;
    private int backgroundTintModeId;
    private int buttonTintId;
    private int buttonTintModeId;

    @Override
    public void mapProperties(@NonNull PropertyMapper propertyMapper) {
        backgroundTintId = propertyMapper.mapObject(
                "backgroundTint",
                R.attr.backgroundTint);
        backgroundTintModeId = propertyMapper.mapObject(
                "backgroundTintMode",
                R.attr.backgroundTintMode);
        buttonTintId = propertyMapper.mapObject(
                "buttonTint",
                R.attr.buttonTint);
        buttonTintModeId = propertyMapper.mapObject(
                "buttonTintMode",
                R.attr.buttonTintMode);
        this.propertiesMapped = true;
    }

    @Override
    public void readProperties(@NonNull androidx.appcompat.widget.AppCompatCheckBox node,
                               @NonNull PropertyReader propertyReader) {
        // Reading before mapping throws, since the ids would not yet have come from the mapper.
        if (!propertiesMapped) {
            throw new InspectionCompanion.UninitializedPropertyMapException();
        }

        propertyReader.readObject(backgroundTintId, node.getBackgroundTintList());
        propertyReader.readObject(backgroundTintModeId, node.getBackgroundTintMode());
        propertyReader.readObject(buttonTintId, node.getButtonTintList());
        propertyReader.readObject(buttonTintModeId, node.getButtonTintMode());
    }
}
