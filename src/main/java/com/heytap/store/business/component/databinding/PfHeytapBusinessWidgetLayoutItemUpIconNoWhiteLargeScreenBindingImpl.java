/*
 * Binds a view hierarchy whose three mapped children, an image, a bubble view and a title, are
 * handed to the parent binding class, with no data variables or expressions. The constructor maps
 * views into an array, stores them, then marks the binding dirty. The pending rebind ends in
 * executeBindings, which only clears the dirty flags. Every read and write of mDirtyFlags happens
 * under the instance lock.
 */
package com.heytap.store.business.component.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.widget.view.LoadImageView;
import com.heytap.store.business.component.widget.paging.LanternBubbleView;
import com.oplus.member.R;

public class PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteLargeScreenBindingImpl extends PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteLargeScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is kept for the root
     * layout, so the image lands in 1, the bubble in 2 and the title in 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.store_navigation_item_image, 1);
        sViewsWithIds.put(R.id.store_navigation_item_bubble, 2);
        sViewsWithIds.put(R.id.store_navigation_item_title, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout boundView0;

    public PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteLargeScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root plus the three ids in the table, and the private constructor
        // then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteLargeScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange returning false; each cast relies on the slot numbers set in the static
        // table.
        super(bindingComponent, root, 0
            , (LanternBubbleView) bindings[2]
            , (LoadImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.boundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, then setRootTag stores this binding on the root
        // view so it can be looked up from that view later.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Starts the first binding pass; until executeBindings runs, hasPendingBindings reports
        // true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no expressions a single bit is enough to mark the binding as needing a
                // pass.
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
        // No variables exist, so any id is reported as accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a pass only resets the flags to zero, which ends
            // the pending state.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
