/*
 * Builds the sub-page's view handles from one walk of its view tree and keeps the included
 * black-card button binding and the two stub proxies tied to it. Fifteen slots are filled: the
 * root FrameLayout in 0, thirteen views with ids in 1 to 13, and the button binding in 14. The
 * constructor passes them on by type, wrapping slots 6 and 10 in ViewStubProxy. This binding's
 * single dirty flag and the button binding are invalidated, checked and executed together.
 */
package com.heytap.store.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class PfHomeSubFragmentLayoutBindingImpl extends PfHomeSubFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The button layout is included inside the root (slot 0) and takes the last slot, 14, so
        // IncludedLayouts(15) and the 15 given to mapBindings cover slots 0 to 14.
        sIncludes.setIncludes(0,
            new String[] {"pf_home_blackcard_bottom_btn"},
            new int[] {14},
            new int[] {R.layout.pf_home_blackcard_bottom_btn});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_store_container, 1);
        sViewsWithIds.put(R.id.home_store_banner_head_image, 2);
        sViewsWithIds.put(R.id.home_store_banner_clip_background, 3);
        sViewsWithIds.put(R.id.img_black_card_bg, 4);
        sViewsWithIds.put(R.id.top_bar_image_bg, 5);
        sViewsWithIds.put(R.id.pf_home_two_level_stub, 6);
        sViewsWithIds.put(R.id.sub_recommend_parent, 7);
        sViewsWithIds.put(R.id.sub_recommend_refresh, 8);
        sViewsWithIds.put(R.id.sub_recommend_goods, 9);
        sViewsWithIds.put(R.id.pf_home_web_fragment, 10);
        sViewsWithIds.put(R.id.two_guide_view, 11);
        sViewsWithIds.put(R.id.sub_recommend_scroll_top, 12);
        sViewsWithIds.put(R.id.ad_float_container, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public PfHomeSubFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private PfHomeSubFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 10 hold ViewStubs, and each is wrapped in a new ViewStubProxy. The other
        // casts follow the parent constructor's parameter order, not the slot order.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[13]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.heytap.store.homemodule.view.ArcConstraintLayout) bindings[1]
            , (com.heytap.store.home.databinding.PfHomeBlackcardBottomBtnBinding) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (com.heytap.store.base.widget.recyclerview.ParentRecyclerView) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (com.heytap.store.homemodule.view.OStoreSmartRefreshLayout) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[5]
            , (com.heytap.store.homemodule.view.TwoLevelGuideView) bindings[11]
            );
        setContainedBinding(this.ilBlackcardBtn);
        // Tells each proxy which binding contains it, so the view the stub inflates later is bound
        // with this binding's component.
        this.pfHomeTwoLevelStub.setContainingBinding(this);
        this.pfHomeWebFragment.setContainingBinding(this);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor ends by marking everything dirty. This also invalidates the button
        // binding and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        ilBlackcardBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the button binding alone keeps this binding pending.
        if (ilBlackcardBtn.hasPendingBindings()) {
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
        // The button binding's pending work runs within this pass, after this binding's flag is
        // cleared.
        executeBindingsOn(ilBlackcardBtn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
