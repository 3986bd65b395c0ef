/*
 * Builds the cashier binding: view ids are mapped to slots, the view tree is walked once to fill
 * them, and the filled slots become the parent's fields. The layout has nothing to bind, so the
 * dirty flag only marks that a rebind was requested. executeBindings clears it without touching
 * any view.
 */
package com.heytap.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;

/** The layout declares no variables, so binding amounts to looking up its views. */
public class ActivityPaymentBindingImpl extends ActivityPaymentBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow the order of the parent constructor. For example, pay_recyclerview at 6
    // comes back as bindings[6] and is cast to RecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.pay_time, 2);
    sViewsWithIds.put(R.id.pay_price_mart, 3);
    sViewsWithIds.put(R.id.pay_price, 4);
    sViewsWithIds.put(R.id.pay_price_end, 5);
    sViewsWithIds.put(R.id.pay_recyclerview, 6);
    sViewsWithIds.put(R.id.pay_to_pay, 7);
    sViewsWithIds.put(R.id.pay_btn_text, 8);
    sViewsWithIds.put(R.id.pay_btn_sub_text, 9);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityPaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus the nine views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ActivityPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Toolbar) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (RecyclerView) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]);
    // The root is a LinearLayout here; a different root type in the layout makes this cast fail.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any value other than zero counts as pending. requestRebind then schedules executeBindings,
      // which resets it.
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
