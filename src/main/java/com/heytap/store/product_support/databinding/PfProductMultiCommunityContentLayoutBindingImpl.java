/*
 * Connects the community content item layout to its abstract binding class. It maps eleven view
 * ids to array slots and passes the resulting views to the base constructor. The root view fills
 * the exposureLayout field. No variables are declared, so executeBindings only clears the dirty
 * flag.
 */
package com.heytap.store.product_support.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class PfProductMultiCommunityContentLayoutBindingImpl extends PfProductMultiCommunityContentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 11. Slot 0 holds the root, which is why mapBindings is asked for
        // 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_tag_container, 1);
        sViewsWithIds.put(R.id.img_community_content, 2);
        sViewsWithIds.put(R.id.img_community_video, 3);
        sViewsWithIds.put(R.id.tv_community_title, 4);
        sViewsWithIds.put(R.id.ll_information_bottom, 5);
        sViewsWithIds.put(R.id.cl_left_name, 6);
        sViewsWithIds.put(R.id.img_community_user, 7);
        sViewsWithIds.put(R.id.tv_community_userName, 8);
        sViewsWithIds.put(R.id.cl_likeprise, 9);
        sViewsWithIds.put(R.id.lottie_like_num, 10);
        sViewsWithIds.put(R.id.tv_community_like_num, 11);
    }

    public PfProductMultiCommunityContentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PfProductMultiCommunityContentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the slot order. For example,
        // clLeftName comes first but is read from slot 6, and the root in slot 0 becomes
        // exposureLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.heytap.store.product_support.widget.ExposureConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // exposureLayout is the root itself, so this clears the root's tag before setRootTag
        // stores the binding on it.
        this.exposureLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the same lock that hasPendingBindings and
                // executeBindings use, then a rebind is scheduled.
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
