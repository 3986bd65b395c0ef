/*
 * Fills the large-screen big card binding from the inflated layout and tracks one dirty flag,
 * because the layout has no variables or observed fields. mapBindings gathers 13 views into an
 * array, placing id-bearing views through sViewsWithIds. The private constructor casts the slots
 * into the parent's fields, then calls invalidateAll to schedule a first rebind. executeBindings
 * does nothing but clear mDirtyFlags, so the views keep what the layout file set.
 */
package com.heytap.store.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.member.R;

public class PfHomeLiveReservationItemBigLargeScreenBindingImpl extends PfHomeLiveReservationItemBigLargeScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot index. Slot 0 (cardAppoint) and slot 1 (liveTimeFl) are missing
     * here, so they are not found by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Non-zero means a rebind is pending; it is read and written only while holding this
     * instance's lock.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.live_time, 2);
        sViewsWithIds.put(R.id.live_icon, 3);
        sViewsWithIds.put(R.id.live_stream_wave_anim, 4);
        sViewsWithIds.put(R.id.live_title_1, 5);
        sViewsWithIds.put(R.id.live_title_2, 6);
        sViewsWithIds.put(R.id.live_number_txt, 7);
        sViewsWithIds.put(R.id.live_reservation_bt, 8);
        sViewsWithIds.put(R.id.live_reservation_ed_txt, 9);
        sViewsWithIds.put(R.id.live_bt, 10);
        sViewsWithIds.put(R.id.live_stream_streaming_anim, 11);
        sViewsWithIds.put(R.id.live_bt_txt, 12);
    }

    public PfHomeLiveReservationItemBigLargeScreenBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The array size 13 covers slots 0 to 12.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does here, since no expression touches a view.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between an invalidateAll and the next executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before the rebind is requested, so a query made before the rebind
            // runs sees the pending state.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variableId is reported as accepted, and the value is discarded.
        return true;
    }

    private PfHomeLiveReservationItemBigLargeScreenBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Each slot is cast to its field type: for example liveStreamStreamingAnim is views[11]
        // because R.id.live_stream_streaming_anim maps to 11, and the root ConstraintLayout is
        // views[0].
        super(dataBindingComponent, view, 0, (ConstraintLayout) views[0], (LinearLayout) views[10], (TextView) views[12], (ImageView) views[3], (TextView) views[7], (TextView) views[8], (TextView) views[9], (LottieAnimationView) views[11], (LottieAnimationView) views[4], (View) views[2], (FrameLayout) views[1], (TextView) views[5], (TextView) views[6]);
        // All bits set marks the binding dirty before invalidateAll sets it to 1.
        this.mDirtyFlags = -1L;
        // Clears the tags on the two views not placed by id, now that the fields hold them.
        this.cardAppoint.setTag(null);
        this.liveTimeFl.setTag(null);
        // Stores this binding in the root view's tag.
        setRootTag(view);
        invalidateAll();
    }
}
