/*
 * Binds a HomeCardPendantView to an image view and a text view using a long bit mask of dirty
 * flags, which is read and written under the binding's own lock. setData, invalidateAll and the
 * two LiveData observers each OR in a bit and call requestRebind. executeBindings later takes and
 * clears the mask, re-registers the observers through updateLiveDataRegistration, reads both
 * current values and applies only the views whose bits are set. Each observer sets its own bit, so
 * a new imgUrl value reloads only the image and a new content value resets only the text.
 */
package com.heytap.store.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.heytap.store.home.BR;
import com.heytap.store.homemodule.widget.HomeCardPendantView;
import com.heytap.store.platform.imageloader.ImageLoader;

/**
 * The layout's root is a merge, so the binding takes the views it adds to HomeCardPendantView.
 * The picture follows data.imgUrl and the text data.content; both are LiveData, watched while the
 * binding has a lifecycle owner.
 */
public class PfHomeCardPendantLayoutBindingImpl extends PfHomeCardPendantLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // LiveData registrations: local field 0 data.imgUrl, 1 data.content
    private final LiveData<?>[] mRegisteredLiveData = new LiveData<?>[2];
    /**
     * One observer per local field, at the same index as mRegisteredLiveData, so slot 0 follows
     * data.imgUrl and slot 1 follows data.content.
     */
    private final Observer<Object>[] mLiveDataObservers = newObservers();

    public PfHomeCardPendantLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Takes an array because a merge root can add more than one top-level view; 2 is the
        // number of bound-view slots mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PfHomeCardPendantLayoutBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The second 2 is the local field count and matches the two LiveData slots; slot 1 is cast
        // to the text view and slot 0 to the image view.
        super(bindingComponent, root[0], 2
            , (AppCompatTextView) bindings[1]
            , (AppCompatImageView) bindings[0]
            );
        this.cardPendantContent.setTag(null);
        this.cardPendantImage.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation flag, so the first pass applies both views even before
        // setData is called.
        invalidateAll();
    }

    @SuppressWarnings("unchecked")
    private Observer<Object>[] newObservers() {
        Observer<Object>[] observers = new Observer[2];
        for (int i = 0; i < observers.length; i++) {
            // Observer 0 sets 0x1 and observer 1 sets 0x2, the bits the flag mapping lists for
            // data.imgUrl and data.content.
            final long flag = 1L << i;
            observers[i] = value -> {
                synchronized (this) {
                    mDirtyFlags |= flag;
                }
                requestRebind();
            };
        }
        return observers;
    }

    /** Watches liveData as local field localFieldId with the binding's lifecycle owner (none: not watched). */
    private void updateLiveDataRegistration(int localFieldId, @Nullable LiveData<?> liveData) {
        LifecycleOwner owner = getLifecycleOwner();
        LiveData<?> registered = mRegisteredLiveData[localFieldId];
        // If the same LiveData is still observed, or both are null, there is nothing to change. If
        // the same LiveData has lost its observers, for example after its owner was destroyed, the
        // code falls through and observes it again.
        if (registered == liveData && (liveData == null || liveData.hasObservers())) {
            return;
        }
        if (registered != null) {
            // Detaches from the old LiveData first, so its later emissions stop setting this
            // slot's bit.
            registered.removeObserver(mLiveDataObservers[localFieldId]);
        }
        // The slot is cleared before the owner check, so with no lifecycle owner it ends up empty
        // and nothing is observed.
        mRegisteredLiveData[localFieldId] = null;
        if (liveData != null && owner != null) {
            ((LiveData<Object>) liveData).observe(owner, mLiveDataObservers[localFieldId]);
            mRegisteredLiveData[localFieldId] = liveData;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask instead of ORing into it. 0x8 lies inside 0xf, 0xd and 0xe,
                // so every step runs and any bits it drops are still covered.
                mDirtyFlags = 0x8L;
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
        if (BR.data == variableId) {
            setData((HomeCardPendantView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable HomeCardPendantView data) {
        this.mData = data;
        synchronized(this) {
            // 0x4 also lies inside all three masks, so a new data object re-registers both slots
            // and refreshes both views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes reach the binding through mLiveDataObservers instead, so no field
        // change is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a bit set while the views are being updated
            // starts a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeCardPendantView data = mData;
        String dataImgUrlGetValue = null;
        String dataContentGetValue = null;

        // Any pending bit re-registers and re-reads both values. A null data unregisters both
        // slots and leaves both values null.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<String> dataImgUrl = data == null ? null : data.getImgUrl();
            LiveData<String> dataContent = data == null ? null : data.getContent();
            updateLiveDataRegistration(0, dataImgUrl);
            updateLiveDataRegistration(1, dataContent);
            if (dataImgUrl != null) {
                dataImgUrlGetValue = dataImgUrl.getValue();
            }
            if (dataContent != null) {
                dataContentGetValue = dataContent.getValue();
            }
        }
        // 0xd is 0x1, 0x4 and 0x8. A mask of 0x2 (only content changed) gives 0x2 & 0xd = 0, so
        // the image is not reloaded.
        if ((dirtyFlags & 0xdL) != 0) {
            ImageLoader.load(dataImgUrlGetValue, this.cardPendantImage);
        }
        // 0xe is 0x2, 0x4 and 0x8, so an imgUrl-only change (0x1) leaves the text alone; a null
        // value is still passed to setText.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.cardPendantContent, dataContentGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.imgUrl
        flag 1 (0x2L): data.content
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
