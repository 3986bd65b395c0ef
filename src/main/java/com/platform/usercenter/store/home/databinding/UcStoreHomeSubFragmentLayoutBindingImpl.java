/*
 * Concrete binding for the store home sub fragment layout. It collects the FrameLayout root and
 * nine views with ids in one pass over the tree, then passes the nine to the base class. One
 * dirty-flag word tracks pending work. There are no variables or observed fields, so
 * executeBindings only clears that word.
 */
package com.platform.usercenter.store.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class UcStoreHomeSubFragmentLayoutBindingImpl extends UcStoreHomeSubFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The nine ids take slots 1 to 9 and the root takes slot 0, so mapBindings is asked for 10
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_store_banner_head_image, 1);
        sViewsWithIds.put(R.id.home_store_banner_clip_background, 2);
        sViewsWithIds.put(R.id.img_black_card_bg, 3);
        sViewsWithIds.put(R.id.img_member_card_bg, 4);
        sViewsWithIds.put(R.id.top_bar_image_bg, 5);
        sViewsWithIds.put(R.id.sub_recommend_parent, 6);
        sViewsWithIds.put(R.id.sub_recommend_refresh, 7);
        sViewsWithIds.put(R.id.sub_recommend_goods, 8);
        sViewsWithIds.put(R.id.sub_recommend_scroll_top, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public UcStoreHomeSubFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UcStoreHomeSubFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: home_store_banner_clip_background is slot 2 but is passed first, and
        // home_store_banner_head_image, which is slot 1, is passed second. Each slot index must
        // match its parameter position, or the cast fails or the wrong view is stored in a field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.heytap.store.base.widget.recyclerview.ParentRecyclerView) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (com.heytap.store.homemodule.view.OStoreSmartRefreshLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's layout tag, then setRootTag ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // requestRebind schedules executeBindings, which clears this flag; until then
                // hasPendingBindings returns true.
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
