/*
 * Locates the toolbar container, tab view, refresh layout and list of the portal fragment layout
 * and passes them to the superclass. mapBindings fills a five-entry array: the root
 * ConstraintLayout at entry 0 and the four ids at entries 1 to 4. The constructor tags the root
 * with this binding and ends with invalidateAll, so one rebind is scheduled. executeBindings only
 * clears the dirty flag and sets nothing on the views.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class UcvipPortalFragmentMyBindingImpl extends UcvipPortalFragmentMyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Entry numbers differ from the superclass argument order. Entry 3 (SmartRefreshLayout) is
        // the second view argument and entry 2 (MyTabView) the fourth, so any renumbering must be
        // matched in the casts below.
        sViewsWithIds.put(R.id.my_container_toolbar, 1);
        sViewsWithIds.put(R.id.ucvip_portal_tab_view, 2);
        sViewsWithIds.put(R.id.my_refresh_layout, 3);
        sViewsWithIds.put(R.id.ucvip_personal_my_list, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UcvipPortalFragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five entries: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UcvipPortalFragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.heytap.store.base.widget.recyclerview.ParentRecyclerView) bindings[4]
            , (com.platform.usercenter.store.me.widget.MyTabView) bindings[2]
            );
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
        // Clearing under the instance lock makes hasPendingBindings report false once this pass
        // has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
