/*
 * Binds the screenshot layout's tree to ScreenShotBinding's image and text fields and tracks
 * whether a rebind is pending. The public constructor maps the root and two views with ids into
 * three slots. The private constructor casts them, passes them up, and marks the binding dirty.
 * invalidateAll sets the flag and requests a rebind, and executeBindings clears it, each under the
 * instance lock.
 */
package com.lanrelio.libs.android.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.main.R;

public class ScreenShotBindingImpl extends ScreenShotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 go to the two ids, with slot 0 left for the root.
        sViewsWithIds.put(R.id.iv_screen_shot, 1);
        sViewsWithIds.put(R.id.tv_screen_shot, 2);
    }

    /**
     * Non-zero while a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final CardView mboundView0;

    public ScreenShotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ScreenShotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the R.id.iv_screen_shot view and becomes ivScreenShot. bindings[2] is
        // R.id.tv_screen_shot and becomes tvScreenShot.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // The root in slot 0 must be a CardView or this cast throws.
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so hasPendingBindings is true after construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any id.
        return true;
    }

    /**
     * Clears the bit under the lock, which hasPendingBindings also holds while reading it.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
