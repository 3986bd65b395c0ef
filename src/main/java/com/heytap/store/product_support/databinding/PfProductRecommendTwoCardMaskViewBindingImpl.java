/*
 * Binds a LinearLayout holding three TextViews, found by their ids as no_care, no_like and
 * had_buy. The root is kept privately, and the three text views go to the parent class. Binding
 * state is a single dirty flag that invalidateAll sets and executeBindings clears, because the
 * layout declares no variables or observed fields.
 */
package com.heytap.store.product_support.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.oplus.member.R;

public class PfProductRecommendTwoCardMaskViewBindingImpl extends PfProductRecommendTwoCardMaskViewBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.pf_product_recommend_no_care, 1);
        sViewsWithIds.put(R.id.pf_product_recommend_no_like, 2);
        // Slots 1 to 3 come from these ids, and slot 0 is the root.
        sViewsWithIds.put(R.id.pf_product_recommend_had_buy, 3);
    }

    public PfProductRecommendTwoCardMaskViewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Maps 4 slots: the root plus the three text views.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private PfProductRecommendTwoCardMaskViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The parent takes slot 3 (had_buy) first, then slot 1 (no_care) and slot 2 (no_like), so
        // this order must follow the parent constructor's parameters, not the slot numbers.
        super(dataBindingComponent, view, 0, (TextView) objArr[3], (TextView) objArr[1], (TextView) objArr[2]);
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        // Clears the root's tag before setRootTag records this binding on the view.
        linearLayout.setTag(null);
        setRootTag(view);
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
        // No variables are declared, so any id is accepted and ignored, and success is reported.
        return true;
    }
}
