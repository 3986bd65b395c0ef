/*
 * Fills the normal-two-more item binding's fields from its layout. A static id-to-slot table lets
 * mapBindings collect the root and eight views into a nine-entry array, and the private
 * constructor casts each slot into the parent class's fields. The binding tracks a single dirty
 * bit. It has no variables or observed fields, so executing bindings only clears that bit.
 */
package com.heytap.store.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PfHomeLiveReservationItemNormalTwoMoreBindingImpl extends PfHomeLiveReservationItemNormalTwoMoreBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for views with ids. Slot 0 is left for the root, and the array size 9 passed
     * below must exceed the largest slot.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.oplus.member.R.id.live_icon, 1);
        sViewsWithIds.put(com.oplus.member.R.id.live_stream_wave_anim, 2);
        sViewsWithIds.put(com.oplus.member.R.id.live_stream_streaming_anim, 3);
        sViewsWithIds.put(com.oplus.member.R.id.live_number_txt, 4);
        sViewsWithIds.put(com.oplus.member.R.id.live_title_1, 5);
        sViewsWithIds.put(com.oplus.member.R.id.live_title_2, 6);
        sViewsWithIds.put(com.oplus.member.R.id.live_reservation_bt, 7);
        sViewsWithIds.put(com.oplus.member.R.id.live_reservation_ed_txt, 8);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * mapBindings walks the view tree once and places each view in its slot before the private
     * constructor runs.
     */
    public PfHomeLiveReservationItemNormalTwoMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PfHomeLiveReservationItemNormalTwoMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: liveStreamStreamingAnim is slot 3 and
        // liveStreamWaveAnim slot 2, so the slot table and these casts must change together.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's tag, leaving only the tag from setRootTag to link the view to this
        // binding.
        this.cardAppoint.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first frame triggers a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag and means all bindings are stale.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag stays set until executeBindings clears it.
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
            // Nothing is bound, so executing the bindings only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
