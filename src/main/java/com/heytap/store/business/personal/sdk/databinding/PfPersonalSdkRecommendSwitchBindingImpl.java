/*
 * Concrete binding for the recommendation switch layout. sViewsWithIds gives each of eight view
 * ids a slot from 1 to 8. mapBindings fills a nine-entry array with the root NestedScrollView at
 * slot 0, and the constructor hands the slots to the parent in its parameter order. Pending work
 * is one dirty-flag word under the instance lock. The click listener is stored, but
 * executeBindings only clears the flags.
 */
package com.heytap.store.business.personal.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.business.personal.sdk.BR;
import com.oplus.member.R;

public class PfPersonalSdkRecommendSwitchBindingImpl extends PfPersonalSdkRecommendSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must match the indexes read in the private constructor; for example,
        // recommend_main_title is slot 2, which becomes recommendMainTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_content_layout, 1);
        sViewsWithIds.put(R.id.recommend_main_title, 2);
        sViewsWithIds.put(R.id.recommend_content, 3);
        sViewsWithIds.put(R.id.recommend_switch_item, 4);
        sViewsWithIds.put(R.id.recommend_switch_item_title, 5);
        sViewsWithIds.put(R.id.recommend_switch_item_summary, 6);
        sViewsWithIds.put(R.id.recommend_switch_item_switch, 7);
        sViewsWithIds.put(R.id.tag_manager_view, 8);
    }

    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * -1 marks every flag dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PfPersonalSdkRecommendSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight mapped ids.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds)
        );
    }

    private PfPersonalSdkRecommendSwitchBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent, root, 0, (android.widget.LinearLayout) bindings[3], (android.widget.LinearLayout) bindings[1], (android.widget.TextView) bindings[2], (android.widget.LinearLayout) bindings[4], (android.widget.TextView) bindings[6], (com.garberex.appcompat.couiswitch.COUISwitch) bindings[7], (android.widget.TextView) bindings[5], (com.heytap.store.business.personal.sdk.ui.widget.PreferenceTagManagerView) bindings[8]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Only the root's tag is cleared, and setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);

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
            // Any non-zero value keeps hasPendingBindings true until executeBindings resets it to
            // 0.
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
        // Any other variable id returns false without a change.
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
