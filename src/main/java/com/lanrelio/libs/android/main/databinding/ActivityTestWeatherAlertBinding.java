/*
 * Concrete binding whose root is a LinearLayout holding a toolbar and a button with id
 * btn_weather_alert. The public constructor maps the view tree into a three-slot array (root at 0,
 * toolbar at 1, button at 2), and the private constructor hands those views to
 * ActivityTestBinding. With no variables or observed fields, its binding cycle only moves
 * dirtyFlags: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.lanrelio.libs.android.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.main.R;

public class ActivityTestWeatherAlertBinding extends ActivityTestBinding {


    @Nullable

    private static final IncludedLayouts includes = null;


    @Nullable

    private static final SparseIntArray viewsWithIds;

    static {

        viewsWithIds = new SparseIntArray();

        // view id -> index in the mapped bindings array
        viewsWithIds.put(R.id.toolbar, 1);

        viewsWithIds.put(R.id.btn_weather_alert, 2);

    }


    @NonNull

    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports pending work until executeBindings clears it.
     */
    private long dirtyFlags = -1;


    public ActivityTestWeatherAlertBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // 3 is the array size: slot 0 for the root plus the two indices in viewsWithIds, so a
        // newly mapped view needs a new index and a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));

    }


    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            return dirtyFlags != 0;

        }

    }


    @Override

    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 0x1;

        }

        requestRebind();

    }


    @Override

    protected void executeBindings() {

        synchronized(this) {

            dirtyFlags = 0;

        }

    }

    /**
     * The casts assume the slots that mapBindings filled; changing an index in viewsWithIds
     * without changing the matching cast here would throw ClassCastException.
     */
    private ActivityTestWeatherAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0

        , (Button) bindings[2], (EToolbar) bindings[1] );

        this.rootLayout = (LinearLayout) bindings[0];

        // Clears the root layout's tag before setRootTag stores this binding on root; if root is
        // that same layout, the reverse order would erase the stored binding.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Moves dirtyFlags from -1 to 1 and requests the first rebind; executeBindings then brings
        // it to 0, so hasPendingBindings turns false.
        invalidateAll();

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

            return variableSet;

    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

}
