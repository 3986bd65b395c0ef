/*
 * Builds the live-reservation section binding, which contains a nested header binding and a
 * RecyclerView and forwards refresh work to the header. mapBindings fills a three-entry array: the
 * root ConstraintLayout in slot 0, the included header's binding in slot 1 and the RecyclerView in
 * slot 2. The header is observed as local field 0, so a full change reported by it sets bit 0x1,
 * while invalidateAll sets 0x2. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to the header binding as well.
 */
package com.heytap.store.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.store.home.BR;

public class PfHomeLiveReservationNewBindingImpl extends PfHomeLiveReservationNewBinding {
    /**
     * Room for three entries: the root, the included header and the RecyclerView.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(
            3);
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        // The root (entry 0) contains one include: the header layout, placed in slot 1 and
        // inflated from pf_home_product_header_layout.
        sIncludes.setIncludes(0, new String[]{"pf_home_product_header_layout"},
            new int[] {1}, new int[] {com.oplus.member.R.layout.pf_home_product_header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView takes slot 2, after the include's slot 1.
        sViewsWithIds.put(com.oplus.member.R.id.live_rv, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public PfHomeLiveReservationNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PfHomeLiveReservationNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field, so the header binding can be observed as field 0.
        super(bindingComponent, root, 1
            , (com.heytap.store.home.databinding.PfHomeProductHeaderLayoutBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Registers the header as contained in this binding, tying it to this binding for rebinds.
        setContainedBinding(this.headLayout);
        // The root has no id of its own, so it is read from slot 0 and kept in this private field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh. 0x1 is set only in onChangeHeadLayout, when the header
                // reports a change.
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so a full refresh also reaches the included layout.
        headLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, even when this binding's own flags
        // are clear.
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the header and this binding share one lifecycle owner.
        this.headLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header binding, passed in as the changed object.
                return onChangeHeadLayout((com.heytap.store.home.databinding.PfHomeProductHeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadLayout(com.heytap.store.home.databinding.PfHomeProductHeaderLayoutBinding HeadLayout, int fieldId) {
        switch (fieldId) {
            // BR._all means the whole header changed. Setting 0x1 and returning true tells the
            // caller a rebind is needed. Any other field id returns false and leaves the flags
            // unchanged.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared and brings the header's bindings up to date in the same
        // pass.
        executeBindingsOn(headLayout);
    }
}
