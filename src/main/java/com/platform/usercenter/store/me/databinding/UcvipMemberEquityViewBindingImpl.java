/*
 * Finds the card, logo, name and three benefit widgets of the member equity layout and passes them
 * to the superclass. mapBindings fills a seven-entry array: the root FrameLayout at entry 0 and
 * the six ids at entries 1 to 6. The constructor then tags the root with this binding and calls
 * invalidateAll, which schedules one rebind. executeBindings only clears the dirty flag, because
 * no values are set on the views.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class UcvipMemberEquityViewBindingImpl extends UcvipMemberEquityViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes follow this table, not the superclass parameters. For example, jf_view is entry
        // 6 but the second view argument, and member_equity_card is entry 1 but the third, so the
        // casts below must be kept in step with any change here.
        sViewsWithIds.put(R.id.member_equity_card, 1);
        sViewsWithIds.put(R.id.iv_vip_logo, 2);
        sViewsWithIds.put(R.id.tx_vip_name, 3);
        sViewsWithIds.put(R.id.sc_view, 4);
        sViewsWithIds.put(R.id.tm_view, 5);
        sViewsWithIds.put(R.id.jf_view, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public UcvipMemberEquityViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven entries: one for the root and six for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UcvipMemberEquityViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.platform.usercenter.store.me.widget.MemberBenefitView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.platform.usercenter.store.me.widget.MemberBenefitView) bindings[4]
            , (com.platform.usercenter.store.me.widget.MemberBenefitView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
