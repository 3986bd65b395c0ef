/*
 * Holds the views of the home root screen's layout, each found once by id, and keeps no bound
 * expressions. The static table gives each view with an id its slot in the array that mapBindings
 * fills. The private constructor hands those slots to the parent class by type. A single dirty
 * flag tracks rebinds: invalidateAll raises it, executeBindings clears it and hasPendingBindings
 * reads it.
 */
package com.heytap.store.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class PfHomeRootFragmentLayoutBindingImpl extends PfHomeRootFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the array is the root ConstraintLayout, so these eight views take slots 1 to 8
        // and the array needs nine entries, as the public constructor asks. A view added here
        // needs a new slot and a matching count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_view_pager, 1);
        sViewsWithIds.put(R.id.root_top_bar_layout, 2);
        sViewsWithIds.put(R.id.root_tab_left_ad, 3);
        sViewsWithIds.put(R.id.root_tab_fade_foreground, 4);
        sViewsWithIds.put(R.id.root_tab_layout, 5);
        sViewsWithIds.put(R.id.search_layout, 6);
        sViewsWithIds.put(R.id.message_count_view, 7);
        sViewsWithIds.put(R.id.cart_count_view, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PfHomeRootFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PfHomeRootFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts follow the order of the parent constructor's parameters, not the slot
        // numbers. The 0 declares no observed local fields, which matches onFieldChange always
        // answering false.
        super(bindingComponent, root, 0
            , (com.heytap.store.base.widget.view.CartCountView) bindings[8]
            , (com.heytap.store.base.widget.view.MessageCountView) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (com.heytap.store.homemodule.view.AlphaControlTabLayout) bindings[5]
            , (com.heytap.store.base.widget.view.ToolbarCustomIconView) bindings[3]
            , (com.heytap.store.base.widget.view.AlphaControlConstraintLayout) bindings[2]
            , (com.heytap.store.homemodule.view.HomeRootViewPager) bindings[1]
            , (com.heytap.store.base.widget.search.SearchLayout) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and the root is then tagged with this binding, so a later
        // lookup from the view finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
