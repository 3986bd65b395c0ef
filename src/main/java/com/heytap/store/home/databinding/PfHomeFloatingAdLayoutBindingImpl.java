/*
 * Binds a FloatingAdData to the floating ad views. Its image URL goes to ImageLoader for
 * floatingIcon, and its showCloseBtn flag sets the close button to VISIBLE or GONE. setModel sets
 * bit 0x1 and invalidateAll sets 0x2, and each then requests a rebind. executeBindings takes and
 * clears the mask and applies both views together when either bit is set. Fields inside the model
 * are not observed, so later edits to the same object show only after another setModel or
 * invalidateAll.
 */
package com.heytap.store.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class PfHomeFloatingAdLayoutBindingImpl extends PfHomeFloatingAdLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Empty, so all three views are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    public PfHomeFloatingAdLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots, one for each view including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PfHomeFloatingAdLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are tracked. Slot 0, the root, becomes homeFloatingLayout, slot 1 the
        // icon and slot 2 the close button.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.heytap.store.homemodule.widget.HomeFloatingAdLayout) bindings[0]
            );
        this.floatingCloseBtn.setTag(null);
        this.floatingIcon.setTag(null);
        this.homeFloatingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation flag from the mapping below.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is refused with false.
        if (com.heytap.store.home.BR.model == variableId) {
            setModel((com.heytap.store.homemodule.data.FloatingAdData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.heytap.store.homemodule.data.FloatingAdData model) {
        // Only the reference is stored; the views are untouched until executeBindings runs.
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.heytap.store.home.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelImageUrl = null;
        // Starts at 0, which is View.VISIBLE. With a null model the close button is shown and
        // ImageLoader gets a null URL.
        int modelShowCloseBtnViewVISIBLEViewGONE = 0;
        com.heytap.store.homemodule.data.FloatingAdData model = mModel;

        // 0x3 covers both a new model and a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.imageUrl
                modelImageUrl = model.getImageUrl();
                // read model.showCloseBtn ? View.VISIBLE : View.GONE
                modelShowCloseBtnViewVISIBLEViewGONE = model.getShowCloseBtn() ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Uses the same mask as the read step, so the icon and the button are always updated
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            com.heytap.store.platform.imageloader.ImageLoader.load(modelImageUrl, this.floatingIcon);
            this.floatingCloseBtn.setVisibility(modelShowCloseBtnViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
