/*
 * Concrete about-page binding: it maps the inflated tree into a slot array, hands each slot to the
 * parent constructor and keeps the root ConstraintLayout privately. The binding holds no variables
 * or expressions, so the dirty-flag cycle runs but changes nothing on screen. invalidateAll marks
 * the binding dirty and requests a rebind, and executeBindings only clears the flag.
 * hasPendingBindings therefore reports true from construction until the first pass runs.
 */
package com.lanrelio.libs.android.webcontainer.webapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.libs.android.base.view.EToolbar;
import com.lanrelio.libs.android.webcontainer.webapp.R;

public class AboutWebappBindingImpl extends AboutWebappBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its index in the array built by mapBindings; index 0 is the root, so
     * the ids take 1 to 14.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.bg_webapp_info, 2);
        sViewsWithIds.put(R.id.iv_webapp_icon, 3);
        sViewsWithIds.put(R.id.tv_webapp_name, 4);
        sViewsWithIds.put(R.id.tv_webapp_provider, 5);
        sViewsWithIds.put(R.id.tv_webapp_description, 6);
        sViewsWithIds.put(R.id.divider_1, 7);
        sViewsWithIds.put(R.id.btn_share, 8);
        sViewsWithIds.put(R.id.btn_open, 9);
        sViewsWithIds.put(R.id.space_info_bottom, 10);
        sViewsWithIds.put(R.id.bg_like, 11);
        sViewsWithIds.put(R.id.iv_like, 12);
        sViewsWithIds.put(R.id.tv_like, 13);
        sViewsWithIds.put(R.id.tv_contact_us, 14);
    }
    /**
     * Holds -1 briefly during construction, 1 after invalidateAll, and 0 once executeBindings has
     * run.
     */
    private long mDirtyFlags;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;

    public AboutWebappBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root plus the fourteen ids in sViewsWithIds, each view landing
        // at the index its id maps to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AboutWebappBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are unpacked by index. For example, btn_open maps to 9, so bindings[9] is cast to
        // Button and becomes btnOpen; the argument order follows the parent's parameters, not the
        // slot numbers.
        super(bindingComponent, root, 0
            , (View) bindings[11]
            , (View) bindings[2]
            , (Button) bindings[9]
            , (Button) bindings[8]
            , (View) bindings[7]
            , (ImageView) bindings[12]
            , (ImageView) bindings[3]
            , (Space) bindings[10]
            , (EToolbar) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Marks everything dirty before any rebind request; invalidateAll below narrows the value
        // to 1.
        this.mDirtyFlags = -1L;
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the root carried in the layout once mapping has read it.
        this.mRootLayout.setTag(null);
        // Links this binding to the root view so a later lookup on that view returns this instance
        // instead of mapping again.
        setRootTag(root);
        // Schedules the first executeBindings pass; until it runs, hasPendingBindings returns
        // true.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Check if there are any pending rebindings that may be bound now
            {
                // Any nonzero value, including the -1 from construction, counts as pending.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR, since 1 is the only flag this binding uses.
            mDirtyFlags = 1;
        }
        // requestRebind schedules the pass rather than running it inline, so the flag stays set
        // until executeBindings.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are registered, since the count passed up is 0, so no change is
        // ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag under the lock is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
