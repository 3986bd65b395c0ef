/*
 * Binds the member portal header layout: a LinearLayout root and four child views looked up by id.
 * The constructor has ViewDataBinding.mapBindings walk the root view once into a five-slot array,
 * with the root in slot 0 and the ids in slots 1 to 4 as the table below assigns them. It then
 * casts each slot to its view type and passes them to the superclass. No variables or observable
 * fields are bound, so a rebind only clears the dirty flag.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class UcvipPortalMyHeaderViewBindingImpl extends UcvipPortalMyHeaderViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The slot numbers must match the
        // casts in the private constructor; for example, member_car_view goes to bindings[4],
        // which is cast to MemberCarView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ucvip_portal_user_info_view, 1);
        sViewsWithIds.put(R.id.ucvip_no_login, 2);
        sViewsWithIds.put(R.id.ucvip_personal_assets, 3);
        sViewsWithIds.put(R.id.member_car_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UcvipPortalMyHeaderViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: the root plus the four ids in the table. It must grow whenever
        // an id is added there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UcvipPortalMyHeaderViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.store.business.component.view.MemberCarView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.platform.usercenter.store.me.widget.MyPersonalAssetsView) bindings[3]
            , (com.platform.usercenter.store.me.widget.MyHeyTapVipCard) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so the binding can later be found from
        // that view.
        setRootTag(root);
        // Starts out with a pending rebind, so hasPendingBindings reports true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the whole layout is the only thing that can be
                // invalid. It replaces the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays non-zero from construction or invalidateAll until executeBindings clears it.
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
            // There is nothing to copy into the views, so clearing the flags is the whole rebind;
            // after it, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
