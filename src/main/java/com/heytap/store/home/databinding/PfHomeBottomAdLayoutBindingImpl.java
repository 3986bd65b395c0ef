/*
 * Concrete binding for the bottom advertisement layout that copies four values from a
 * FloatingAdData model onto two text views. setModel, or setVariable with BR.model, stores the
 * model, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the dirty bits under the lock. It then reads the model's text,
 * button text and two visibility values and applies them to bottomAdText and bottomAdBtn.
 */
package com.heytap.store.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.store.home.BR;
import com.heytap.store.homemodule.data.FloatingAdData;
import com.heytap.store.homemodule.view.LeftImageView;
import com.heytap.store.homemodule.widget.HomeBottomAdLayout;
import com.heytap.store.homemodule.widget.HomeBottomImgAnimView;
import com.oplus.member.R;

public class PfHomeBottomAdLayoutBindingImpl extends PfHomeBottomAdLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only views with ids are listed here. Slots 0 to 2 hold the container, bottomAdText and
    // bottomAdBtn, whose tags are cleared in the constructor. Together that makes ten slots for
    // mapBindings.
    sViewsWithIds.put(R.id.bottom_ad_bg, 3);
    sViewsWithIds.put(R.id.bottom_ad_bg_img, 4);
    sViewsWithIds.put(R.id.bottom_ad_icon, 5);
    sViewsWithIds.put(R.id.bottom_ad_inner_close_btn, 6);
    sViewsWithIds.put(R.id.bottom_ad_close_btn, 7);
    sViewsWithIds.put(R.id.img_ad_animation, 8);
    sViewsWithIds.put(R.id.v_bottom_img, 9);
  }

  public PfHomeBottomAdLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PfHomeBottomAdLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[2]
        , (ImageView) bindings[7]
        , (LeftImageView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[1]
        , (HomeBottomAdLayout) bindings[0]
        , (AppCompatImageView) bindings[8]
        , (HomeBottomImgAnimView) bindings[9]
        );
    // Clears the marker tags on the three views that were located by tag rather than by id.
    this.bottomAdBtn.setTag(null);
    this.bottomAdText.setTag(null);
    this.bottomContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit. executeBindings masks with 0x3, so this triggers the same
        // reads as a model change.
        mDirtyFlags = 0x2L;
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
    // Only BR.model is accepted, and any other id returns false. A value that is not a
    // FloatingAdData fails the cast with a ClassCastException.
    if (BR.model == variableId) {
      setModel((FloatingAdData) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setModel(@Nullable FloatingAdData model) {
    // The field is written before the lock is taken, so the lock guards only the dirty bits.
    this.mModel = model;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners first, then schedules executeBindings rather than binding
    // synchronously.
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing under the lock means a setModel that arrives during binding sets a
    // fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String modelText = null;
    int modelButtonVisibility = 0;
    java.lang.String modelButtonText = null;
    int modelBubbleTextVisible = 0;
    // The field is read once into a local, so all four values come from the same model even if
    // setModel runs concurrently.
    com.heytap.store.homemodule.data.FloatingAdData model = mModel;

    // Either bit passes this mask. For example, after invalidateAll dirtyFlags is 0x2, and 0x2 &
    // 0x3 = 0x2, so the model is read.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null model the defaults remain: null texts and visibility 0, which is
        // View.VISIBLE, so both views are shown with no text.
        if (model != null) {
            // read model.bubbleTextVisible
            modelBubbleTextVisible = model.getBubbleTextVisible();
            // read model.buttonVisibility
            modelButtonVisibility = model.getButtonVisibility();
            // read model.text
            modelText = model.getText();
            // read model.buttonText
            modelButtonText = model.getButtonText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // TextViewBindingAdapter.setText skips the update when the text is unchanged, which avoids
        // resetting the view on every pass.
        TextViewBindingAdapter.setText(this.bottomAdBtn, modelButtonText);
        this.bottomAdBtn.setVisibility(modelButtonVisibility);
        TextViewBindingAdapter.setText(this.bottomAdText, modelText);
        this.bottomAdText.setVisibility(modelBubbleTextVisible);
    }
  }
  // dirty flag: 0x1L model changed, 0x2L full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
