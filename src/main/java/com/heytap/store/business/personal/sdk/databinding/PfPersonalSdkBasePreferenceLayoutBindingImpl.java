/*
 * Concrete binding for the base preference layout, tracking pending work in one dirty-flag word
 * guarded by the instance lock. Construction maps the single root view, clears its tag, records
 * the binding on the root and requests a first rebind. executeBindings then only clears the flags,
 * because the listener from setOnclick is stored but not applied to any view.
 */
package com.heytap.store.business.personal.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.business.personal.sdk.BR;

public class PfPersonalSdkBasePreferenceLayoutBindingImpl extends PfPersonalSdkBasePreferenceLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings, even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public PfPersonalSdkBasePreferenceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one slot, so index 0 holds the root FrameLayout.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)
        );
    }

    private PfPersonalSdkBasePreferenceLayoutBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0]);
        this.basePreferenceFrameLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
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
            // 0x2 is the only flag set here; any non-zero value counts as pending.
            this.mDirtyFlags = 0x2L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setOnclick(@Nullable android.view.View.OnClickListener Onclick) {
        this.mOnclick = Onclick;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean tmpVal = true;
        // Only BR.onclick is accepted; other ids return false and leave the binding unchanged.
        if (BR.onclick == variableId) {
            setOnclick((android.view.View.OnClickListener) variable);
        } else {
            tmpVal = false;
        }
        return tmpVal;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
