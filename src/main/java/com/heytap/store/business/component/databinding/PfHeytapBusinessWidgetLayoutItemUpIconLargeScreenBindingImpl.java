/*
 * Fills the large-screen up-icon item binding, whose root is a ConstraintLayout with an image, a
 * bubble and a title. The public constructor asks mapBindings for four slots keyed by the ids
 * below. The private one passes the three child slots to the parent and keeps the root in slot 0.
 * Construction ends by invalidating, and the resulting binding pass, with no variables or watched
 * fields to apply, only resets the dirty flag.
 */
package com.heytap.store.business.component.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class PfHeytapBusinessWidgetLayoutItemUpIconLargeScreenBindingImpl extends PfHeytapBusinessWidgetLayoutItemUpIconLargeScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root, so the count 4 given to
        // mapBindings covers root plus three children.
        sViewsWithIds.put(R.id.store_navigation_item_image, 1);
        sViewsWithIds.put(R.id.store_navigation_item_bubble, 2);
        sViewsWithIds.put(R.id.store_navigation_item_title, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PfHeytapBusinessWidgetLayoutItemUpIconLargeScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are handed over in parameter order (bubble at 2, image at 1, title at 3) rather than
     * slot order; the 0 observed-field count matches onFieldChange always returning false.
     */
    private PfHeytapBusinessWidgetLayoutItemUpIconLargeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.heytap.store.business.component.widget.paging.LanternBubbleView) bindings[2]
            , (com.heytap.store.base.widget.view.LoadImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so the data binding library can return it for that
        // view.
        setRootTag(root);
        // Sets the dirty flag and requests a rebind so one binding pass follows construction.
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
        // Any id is accepted and dropped, as this binding keeps no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has nothing to write, so resetting the flag is its only effect.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
