/*
 * Concrete holder for the second loading view layout: the static table gives six view ids slots 1
 * to 6, mapBindings fills seven slots from the inflated root with slot 0 for the root, and the
 * private constructor hands slots 1 to 6 to the base holder and keeps the root FrameLayout. No
 * variable is bound, so a rebind does no view work and executeBindings just clears the dirty bits.
 * After construction mDirtyFlags is touched only under the binding's lock.
 */
package com.heytap.store.base.widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class PfWidgetLoadingView2BindingImpl extends PfWidgetLoadingView2Binding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_layout, 1);
    sViewsWithIds.put(R.id.center_loading_layout, 2);
    sViewsWithIds.put(R.id.loaded_error_layout, 3);
    sViewsWithIds.put(R.id.txv_loaded_error_tips, 4);
    sViewsWithIds.put(R.id.txv_loaded_error_tips2, 5);
    sViewsWithIds.put(R.id.button_setting_internet, 6);
  }

  public PfWidgetLoadingView2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PfWidgetLoadingView2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are reordered to the base constructor's parameters: 6 for the button, then 2, 3, 1 for
    // the layouts, then 4 and 5 for the two text views.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets dirty bit 0x1 and schedules the first rebind, so hasPendingBindings is true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      mDirtyFlags = 0;
    }
  }
}
