/*
 * Builds the pay result binding from a view tree. The view ids are mapped to fixed slots, the tree
 * is walked once to fill them, and the slots are handed to the parent's fields. Nothing is bound,
 * so the dirty flag only records whether a rebind has been asked for, and executeBindings just
 * clears it.
 */
package com.heytap.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

/** The layout declares no variables, so binding amounts to looking up its views. */
public class ActivityPaySuccessBindingImpl extends ActivityPaySuccessBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
    // pay_ad_image at 7 becomes bindings[7], the ImageView passed as payAdImage.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pay_success_cl, 1);
    sViewsWithIds.put(R.id.pay_total_price, 2);
    sViewsWithIds.put(R.id.order_des, 3);
    sViewsWithIds.put(R.id.pay_order_details, 4);
    sViewsWithIds.put(R.id.pay_finish, 5);
    sViewsWithIds.put(R.id.pay_back_home, 6);
    sViewsWithIds.put(R.id.pay_ad_image, 7);
  }

  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityPaySuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus the seven views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityPaySuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (Button) bindings[5]
        , (Button) bindings[6]
        , (ImageView) bindings[7]);
    // The cast assumes the layout's root is a FrameLayout; any other root type throws a
    // ClassCastException here.
    this.mboundView0 = (FrameLayout) bindings[0];
    // The root's tag is cleared so that setRootTag can keep this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
