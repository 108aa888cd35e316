/*
 * Binds the about screen's inflated view tree to typed view references and tracks whether a rebind
 * is pending. The public constructor maps the tree into a 16-slot array. The private constructor
 * casts each slot to its view type, hands the views to the parent constructor, then marks the
 * binding dirty. After that, invalidateAll sets the dirty bit and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. No variable or observable field
 * feeds the views.
 */
package com.lanrelio.libs.android.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lanrelio.libs.android.main.R;

import valnetor.android.widget.preferenceitem.PreferenceItem;

public class AboutBindingImpl extends MainActivityAboutBinding {

    /**
     * No included layouts are mapped, so mapBindings resolves views by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
     * slots 1 to 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.nsv_content, 3);
        sViewsWithIds.put(R.id.imageView_logo, 4);
        sViewsWithIds.put(R.id.space_logo_bottom, 5);
        sViewsWithIds.put(R.id.tv_app_name, 6);
        sViewsWithIds.put(R.id.tv_version, 7);
        sViewsWithIds.put(R.id.piv_contact_us, 8);
        sViewsWithIds.put(R.id.piv_feedback, 9);
        sViewsWithIds.put(R.id.piv_version, 10);
        sViewsWithIds.put(R.id.ll_copyright, 11);
        sViewsWithIds.put(R.id.tv_xieyi, 12);
        sViewsWithIds.put(R.id.tv_zhengze, 13);
        sViewsWithIds.put(R.id.tv_copyright, 14);
        sViewsWithIds.put(R.id.space_gestures_bar, 15);
    }

    /**
     * Starts non-zero, so the binding counts as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    /**
     * The count of 16 is the root in slot 0 plus the 15 ids registered above, so an id added to
     * sViewsWithIds needs a matching rise in this count.
     */
    public AboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private AboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers from the static block. For example, bindings[8] is the
        // view with R.id.piv_contact_us and must be a PreferenceItem, or a ClassCastException is
        // thrown here. The 0 tells the parent there are no observable local fields to watch.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ImageView) bindings[4]
            , (LinearLayoutCompat) bindings[11]
            , (NestedScrollView) bindings[3]
            , (PreferenceItem) bindings[8]
            , (PreferenceItem) bindings[9]
            , (PreferenceItem) bindings[10]
            , (FrameLayout) bindings[15]
            , (Space) bindings[5]
            , (MaterialToolbar) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        // Slot 0 is the root view, so the layout's root must be a CoordinatorLayout for this cast
        // to succeed.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit, so hasPendingBindings reports pending work right after construction.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so an update from another thread
        // is seen.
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
        // Nothing is observed, so a field change never leads to a rebind.
        return false;
    }

    /**
     * Stores nothing and reports success for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Clearing the bit is the only work. hasPendingBindings then returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
