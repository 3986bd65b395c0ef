/*
 * Concrete binding for the live card layout. It looks up the root and the live card view, passes
 * them to the parent class, and otherwise tracks only whether a rebind is pending. There are no
 * variables or observed fields, so binding work is limited to a dirty flag that invalidateAll sets
 * to 1 and executeBindings resets to 0.
 */
package com.heytap.store.product_support.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.heytap.store.business.component.view.OStoreLiveCardView;
import com.heytap.store.product_support.widget.ExposureConstraintLayout;
import com.oplus.member.R;

public class PfProductRecommendLiveCardLayoutBindingImpl extends PfProductRecommendLiveCardLayoutBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The live card view is located by its id into slot 1, and slot 0 holds the root.
        sparseIntArray.put(R.id.view_live_card, 1);
    }

    public PfProductRecommendLiveCardLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Allocates 2 slots: one for the root and one for the view found by id.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private PfProductRecommendLiveCardLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (ExposureConstraintLayout) objArr[0], (OStoreLiveCardView) objArr[1]);
        // Removes the root's tag first, then setRootTag stores this binding on the view.
        this.exposureLayout.setTag(null);
        setRootTag(view);
        // Leaves the binding dirty and requests a rebind, so the first pending check returns true.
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
        // With no variables, every id is accepted and ignored, and true is returned.
        return true;
    }
}
