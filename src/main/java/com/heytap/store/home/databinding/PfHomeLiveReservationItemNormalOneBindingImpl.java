/*
 * Binds the normal live-reservation card layout's views to the parent's fields and keeps one dirty
 * flag, because the layout declares no variables or observed fields. mapBindings collects 11
 * views, placing slots 1 to 10 by id through sViewsWithIds. The private constructor casts the
 * slots into fields and schedules a first rebind. executeBindings only clears the flag, so no view
 * is changed by a rebind.
 */
package com.heytap.store.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public class PfHomeLiveReservationItemNormalOneBindingImpl extends PfHomeLiveReservationItemNormalOneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0, the root ConstraintLayout, is the one slot with no id entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Zero when nothing is pending; accessed only under this instance's lock.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.live_icon, 1);
        sViewsWithIds.put(R.id.live_stream_wave_anim, 2);
        sViewsWithIds.put(R.id.live_number_txt, 3);
        sViewsWithIds.put(R.id.live_bt, 4);
        sViewsWithIds.put(R.id.live_bt_txt, 5);
        sViewsWithIds.put(R.id.live_title_1, 6);
        sViewsWithIds.put(R.id.live_title_2, 7);
        sViewsWithIds.put(R.id.live_reservation_ll, 8);
        sViewsWithIds.put(R.id.live_reservation_bt, 9);
        sViewsWithIds.put(R.id.live_reservation_ed_txt, 10);
    }

    public PfHomeLiveReservationItemNormalOneBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 11 slots cover indexes 0 to 10, where 10 is live_reservation_ed_txt.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, resetting the flag completes the rebind.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set before the rebind request, so hasPendingBindings reports true until
            // executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variableId without keeping the value.
        return true;
    }

    private PfHomeLiveReservationItemNormalOneBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Casts follow the id map: for example liveReservationLl is views[8] because
        // R.id.live_reservation_ll maps to 8, and cardAppoint is views[0].
        super(dataBindingComponent, view, 0, (ConstraintLayout) views[0], (LinearLayout) views[4], (TextView) views[5], (ImageView) views[1], (TextView) views[3], (TextView) views[9], (TextView) views[10], (LinearLayout) views[8], (LottieAnimationView) views[2], (TextView) views[6], (TextView) views[7]);
        // -1 marks everything dirty, until invalidateAll below sets the flag to 1.
        this.mDirtyFlags = -1L;
        // Only the root's tag is cleared, since every other view was placed by id.
        this.cardAppoint.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
