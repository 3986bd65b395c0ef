/*
 * Binds a layout that can have more than one root view. It gathers a FrameLayout, a
 * ChildRecyclerView and a title TextView into the parent class, and keeps only a dirty flag. The
 * flag is set by invalidateAll and cleared by executeBindings, and there are no variables to copy
 * into the views.
 */
package com.heytap.store.product_support.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.heytap.store.base.widget.recyclerview.ChildRecyclerView;
import com.oplus.member.R;

public class PfProductRecommendSingleFlowLayoutBindingImpl extends PfProductRecommendSingleFlowLayoutBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the title TextView is found by id, into slot 2; the other two slots are filled by
        // mapBindings from the remaining views.
        sparseIntArray.put(R.id.pf_product_recommend_single_flow_title, 2);
    }

    public PfProductRecommendSingleFlowLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] viewArr) {
        // Takes an array of roots rather than one view, and maps 3 slots across all of them.
        this(dataBindingComponent, viewArr, mapBindings(dataBindingComponent, viewArr, 3, sIncludes, sViewsWithIds));
    }

    private PfProductRecommendSingleFlowLayoutBindingImpl(DataBindingComponent dataBindingComponent, View[] viewArr, Object[] objArr) {
        // Slot 0 is the FrameLayout, slot 1 the ChildRecyclerView and slot 2 the TextView; the
        // first root in viewArr becomes the binding's root.
        super(dataBindingComponent, viewArr[0], 0, (ChildRecyclerView) objArr[1], (TextView) objArr[2], (FrameLayout) objArr[0]);
        // hasPendingBindings reports true from here on, and invalidateAll below keeps it true by
        // setting the flag to 1.
        this.mDirtyFlags = -1;
        // Clears the tags on the list and the title layout, which were not looked up by id.
        this.pfProductRecommendSingleFlowList.setTag(null);
        this.pfProductRecommendSingleFlowTitleLayout.setTag(null);
        // Records this binding on every root in the array, not only the first.
        setRootTag(viewArr);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
