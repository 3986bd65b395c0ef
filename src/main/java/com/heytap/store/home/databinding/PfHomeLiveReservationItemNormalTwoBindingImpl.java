/*
 * Fills the normal-two item binding's view fields and tracks one dirty bit. A static table gives
 * each view with an id a slot in a nine-entry array that mapBindings fills. Slot 0 is the root
 * ConstraintLayout, and the private constructor casts each slot into the matching field of the
 * parent class. No variables are set and no fields are observed, so a rebind only clears the dirty
 * flag.
 */
package com.heytap.store.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PfHomeLiveReservationItemNormalTwoBindingImpl extends PfHomeLiveReservationItemNormalTwoBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 1 to 8. The size 9 passed to mapBindings must stay one more
     * than the highest slot.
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
     * mapBindings walks the root's view tree once and puts each view it finds into its slot. The
     * filled array goes to the private constructor.
     */
    public PfHomeLiveReservationItemNormalTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PfHomeLiveReservationItemNormalTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in parameter order. For example, liveNumberTxt comes from slot 4 and
        // liveReservationBt from slot 7, so any change to the slot table must be matched here. The
        // 0 means no observable fields are tracked.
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
        // Clears the root's own tag, so that the tag set by setRootTag below is the only one
        // marking the view as owned by this binding.
        this.cardAppoint.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first rebind, so a new binding starts out with a
        // pending rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used. Setting it marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings next runs.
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
            // No values are bound, so running the bindings only resets the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
