/*
 * Maps the recommend tab layout's root FrameLayout and four views with ids onto the superclass
 * fields. With no variables and nothing observed, setVariable refuses every id and each rebind
 * pass only clears the dirty mask.
 */
package com.heytap.store.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

/** The recommend tab's binding: its views only, it binds no variables. */
public class PfHomeMainFragmentLayoutBindingImpl extends PfHomeMainFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 4 follow id order; slot 0 is the root.
        sViewsWithIds.put(R.id.home_store_banner_head_container, 1);
        sViewsWithIds.put(R.id.home_store_refresh_layout, 2);
        sViewsWithIds.put(R.id.home_store_main_rv, 3);
        sViewsWithIds.put(R.id.main_recommend_scroll_top, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PfHomeMainFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PfHomeMainFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the superclass parameters: slot 1 is the head container, slot
        // 3 the recycler view, slot 2 the refresh layout and slot 4 the image view.
        super(bindingComponent, root, 0
            , (com.heytap.store.homemodule.view.HomeRefreshBackgroundLayout) bindings[1]
            , (com.heytap.store.base.widget.recyclerview.ParentRecyclerView) bindings[3]
            , (com.heytap.store.homemodule.view.OStoreSmartRefreshLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the binding tag that mapBindings matched on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means a full rebind.
                mDirtyFlags = 0x1L;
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
        // Returns false for any id, so a caller trying to set a variable learns it is not part of
        // this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind; zeroing the mask makes hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
