/*
 * Concrete binding for store_sdk_activity_web_browser. It only locates views and has no variables.
 * mapBindings fills a 3-slot array: slot 0 is the root FrameLayout, kept privately here, and slots
 * 1 and 2 are the two ids registered in sViewsWithIds. The dirty flags change only through
 * invalidateAll and executeBindings, and no view is ever updated.
 */
package com.oppo.store.web.browser.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class StoreSdkActivityWebBrowserBindingImpl extends StoreSdkActivityWebBrowserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are bindings-array slots, kept below the 3 passed to mapBindings and equal to
        // the indexes cast in the private constructor.
        sViewsWithIds.put(R.id.fl_fragment_container, 1);
        sViewsWithIds.put(R.id.tab_container, 2);
    }
    /**
     * The root gets its own field because the parent class exposes only the two id-bearing views.
     */
    @NonNull
    private final FrameLayout rootContainer;
    private long mDirtyFlags = -1L;

    public StoreSdkActivityWebBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 3 covers the root plus the two ids; adding a view means raising this
        // count and registering a new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StoreSdkActivityWebBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[1]
            , (FrameLayout) bindings[2]
            );
        // The root tag is cleared before setRootTag stores this binding on the view, and
        // invalidateAll leaves one dirty bit set.
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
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
}
