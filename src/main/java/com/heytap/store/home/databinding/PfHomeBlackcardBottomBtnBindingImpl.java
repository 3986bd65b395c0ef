/*
 * Concrete binding for the black card bottom button layout. It only locates views and carries no
 * data expressions. The constructor maps six slots from the root, hands the ConstraintLayout root,
 * the button row and four text views to the parent, and schedules a rebind. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty flag under the object's lock, and
 * executeBindings only clears it.
 */
package com.heytap.store.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class PfHomeBlackcardBottomBtnBindingImpl extends PfHomeBlackcardBottomBtnBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 hold the views with ids. Slot 0 is the root ConstraintLayout, which is why
    // mapBindings is asked for 6 slots.
    sViewsWithIds.put(R.id.ll_black_card_btn_root, 1);
    sViewsWithIds.put(R.id.tv_blackcard_price, 2);
    sViewsWithIds.put(R.id.tv_blackcard_under_price_tag, 3);
    sViewsWithIds.put(R.id.tv_blackcard_under_price, 4);
    sViewsWithIds.put(R.id.tv_blackcard_opend, 5);
  }

  public PfHomeBlackcardBottomBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PfHomeBlackcardBottomBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are not in slot order: slot 5 (tv_blackcard_opend) is passed before slot 2
    // (tv_blackcard_price). Any change here must match the parent constructor's parameter list
    // exactly.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // Removes the library's marker tag from the root before setRootTag ties the root view to this
    // binding.
    this.clBlackCardBottomBtn.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is non-zero, so hasPendingBindings returns true until the next executeBindings
        // clears it.
        mDirtyFlags = 0x1L;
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
    // The layout declares no variables, yet every id is reported as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every id, so no field change ever asks for a rebind; no fields are tracked
    // anyway.
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
