/*
 * Exposes the background tint list and tint mode of an AppCompatEditText to the platform view
 * inspector on API 29 and above. mapProperties must run first: it registers both attributes, keeps
 * the returned property ids and sets the mapped flag. readProperties then reports the edit text's
 * current values under those ids.
 */
package com.alipay.deviceid.module.support;

import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;
import android.view.inspector.PropertyReader;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.appcompat.R;

@RequiresApi( 29 )
@RestrictTo( RestrictTo.Scope.LIBRARY )
public final class BackgroundTintInspectionCompanion2
    implements InspectionCompanion<androidx.appcompat.widget.AppCompatEditText>
{

    private boolean mapped = false;

    private int backgroundTintId;

    private int backgroundTintModeId;

    @Override
    public void readProperties( @NonNull androidx.appcompat.widget.AppCompatEditText node , @NonNull PropertyReader reader )
    {
        // Before mapping, both ids are still zero and name no registered property, so reading is
        // refused.
        if( !mapped )
        {
            throw new InspectionCompanion.UninitializedPropertyMapException();
        }
        reader.readObject( backgroundTintId , node.getBackgroundTintList() );
        reader.readObject( backgroundTintModeId , node.getBackgroundTintMode() );
    }

    @Override
    public void mapProperties( @NonNull PropertyMapper propertyMapper )
    {
        backgroundTintId = propertyMapper.mapObject(
                "backgroundTint" , R.attr.backgroundTint );
        backgroundTintModeId = propertyMapper.mapObject(
                "backgroundTintMode" , R.attr.backgroundTintMode );
        mapped = true;
    }
}
