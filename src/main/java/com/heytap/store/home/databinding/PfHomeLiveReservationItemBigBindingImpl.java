/*
 * Connects the big card layout's views to the fields of its abstract parent and keeps a single
 * dirty flag, because the layout declares no variables and no observed fields. The public
 * constructor has ViewDataBinding.mapBindings collect 13 views into an array, placing views by
 * resource id through sViewsWithIds. The private constructor then casts each slot into a parent
 * field and requests a first rebind. executeBindings only clears mDirtyFlags, so a rebind changes
 * no view.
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

public class PfHomeLiveReservationItemBigBindingImpl extends PfHomeLiveReservationItemBigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the views array. Slots 0 and 1 (cardAppoint and liveTimeFl) have
     * no entry here, so they are not placed by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Zero means no pending bindings; every read and write of it happens under this instance's
     * lock.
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

    public PfHomeLiveReservationItemBigBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 13 is one more than the highest slot index used, which is 12 for live_bt_txt.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // No view is bound, so clearing the flag is the whole rebind, and hasPendingBindings
            // then returns false until the next invalidateAll.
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
            // The flag is set before requestRebind, so hasPendingBindings already reports true
            // while the rebind is pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed field change needs a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing.
        return true;
    }

    private PfHomeLiveReservationItemBigBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slots follow sViewsWithIds: for example liveBt is views[10] because R.id.live_bt maps to
        // 10, and liveTimeFl is views[1], one of the two slots with no id entry.
        super(dataBindingComponent, view, 0, (ConstraintLayout) views[0], (LinearLayout) views[10], (TextView) views[12], (ImageView) views[3], (TextView) views[7], (TextView) views[8], (TextView) views[9], (LottieAnimationView) views[11], (LottieAnimationView) views[4], (View) views[2], (FrameLayout) views[1], (TextView) views[5], (TextView) views[6]);
        // -1 sets every bit, so the binding counts as dirty from the start; invalidateAll below
        // sets it to 1.
        this.mDirtyFlags = -1L;
        // The tags on these two views are cleared once the views are held in fields.
        this.cardAppoint.setTag(null);
        this.liveTimeFl.setTag(null);
        // Records this binding on the root view's tag.
        setRootTag(view);
        invalidateAll();
    }
}
