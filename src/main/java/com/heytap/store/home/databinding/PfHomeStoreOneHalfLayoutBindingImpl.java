/*
 * Fills the one-half item's view handles from a single walk of its view tree and runs the included
 * product header binding in step with its own. Six slots are filled: the root ConstraintLayout in
 * 0, the header in 2, and the views with ids in 1, 3, 4 and 5. The constructor passes them to the
 * parent class by type and registers the header as contained. invalidateAll, hasPendingBindings
 * and executeBindings each handle the one dirty flag here and then pass on to the header.
 */
package com.heytap.store.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class PfHomeStoreOneHalfLayoutBindingImpl extends PfHomeStoreOneHalfLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The header sits inside the root view (slot 0) and takes slot 2. The 6 in
        // IncludedLayouts, the 6 given to mapBindings and these slot numbers must stay in step.
        sIncludes.setIncludes(0,
            new String[] {"pf_home_product_header_layout"},
            new int[] {2},
            new int[] {R.layout.pf_home_product_header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_outer_bg, 1);
        sViewsWithIds.put(R.id.item_title, 3);
        sViewsWithIds.put(R.id.item_second_title, 4);
        sViewsWithIds.put(R.id.item_list, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PfHomeStoreOneHalfLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PfHomeStoreOneHalfLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not the slot order; for
        // example, slot 5 (the list) comes first.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.heytap.store.home.databinding.PfHomeProductHeaderLayoutBinding) bindings[2]
            );
        // Makes the header a child of this binding, so the header's rebind requests go through
        // this one.
        setContainedBinding(this.multiTypeHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The header is invalidated together with this binding, so a full rebind refreshes it too.
        multiTypeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the header alone keeps this binding pending.
        if (multiTypeHeader.hasPendingBindings()) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The header's own pending bindings run inside this pass, after this binding's flag is
        // cleared.
        executeBindingsOn(multiTypeHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
