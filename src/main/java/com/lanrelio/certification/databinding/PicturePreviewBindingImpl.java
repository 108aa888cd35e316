/*
 * Concrete binding for the picture preview layout. mapBindings finds the root and four views by id
 * and places them in a five-slot array, the private constructor hands those slots to
 * PicturePreviewBinding, and the root is tagged so the binding can be found from it. The binding
 * has no variables and observes no fields. Its dirty flag therefore only moves between 1, set by
 * invalidateAll, and 0, cleared by executeBindings, and no view is ever written.
 */
package com.lanrelio.certification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.lanrelio.certification.R;

public class PicturePreviewBindingImpl extends PicturePreviewBinding {
    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
     * use slots 1 to 4.
     */
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image, 1);
        sparseIntArray.put(R.id.ll, 2);
        sparseIntArray.put(R.id.iv_cancle, 3);
        sparseIntArray.put(R.id.iv_confirm, 4);
    }

    public PicturePreviewBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 5 counts slot 0 for the root plus the four slots 1 to 4 listed in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, PicturePreviewBindingImpl.includes, PicturePreviewBindingImpl.viewsWithIds));
    }

    private PicturePreviewBindingImpl(
            final DataBindingComponent component,
            final View rootView,
            final Object[] bindings
    ) {
        // Slots are passed in the superclass parameter order, not in index order: slot 1
        // (R.id.image) becomes previewImage, slots 3 and 4 the cancel and confirm icons, and slot
        // 2 (R.id.ll) becomes bottomBar.
        super(component, rootView, 0, (ImageView) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[2]);
        // The -1 is replaced by 1 in L0. hasPendingBindings then reports pending work until executeBindings clears it.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root view's own tag; setRootTag then records this binding on rootView.
        this.rootLayout.setTag(null);
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Ignores both arguments and reports every id as handled.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldCount was 0, so there is no observed field whose change could mark the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views. Clearing the flag alone makes
            // hasPendingBindings return false until invalidateAll runs again.
            this.dirtyFlags = 0L;
        }
    }
}
