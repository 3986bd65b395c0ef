/*
 * Turns a pay method row's view tree into its binding. The static table gives each id a slot, the
 * constructor has the tree walked once into those slots and passes them on by position, and the
 * root keeps a reference to the binding. No values are bound, so invalidation and rebinding only
 * set and clear the dirty flag.
 */
package com.heytap.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;

/** The layout declares no variables, so binding amounts to looking up its views. */
public class PayCategoryItem2BindingImpl extends PayCategoryItem2Binding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // pay_select sits in slot 7, so bindings[7] is cast to RadioButton. The slot numbers and the
    // casts below must agree.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pay_icon, 1);
    sViewsWithIds.put(R.id.pay_name, 2);
    sViewsWithIds.put(R.id.pay_official_mark, 3);
    sViewsWithIds.put(R.id.pay_mark, 4);
    sViewsWithIds.put(R.id.pay_limit, 5);
    sViewsWithIds.put(R.id.pay_enable_txt, 6);
    sViewsWithIds.put(R.id.pay_select, 7);
    sViewsWithIds.put(R.id.pay_inner_list, 8);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public PayCategoryItem2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the row root and the eight views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private PayCategoryItem2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (RadioButton) bindings[7]
        , (RecyclerView) bindings[8]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores the binding on the root view, so DataBindingUtil.getBinding can return it for that
    // view.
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
    // There are no variables to set, so every id is accepted and nothing changes.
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
