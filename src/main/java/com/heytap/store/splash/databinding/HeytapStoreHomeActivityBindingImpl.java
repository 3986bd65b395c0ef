/*
 * Concrete binding for the home activity layout. The layout has no variables or expressions, so a
 * binding pass only clears the dirty flag. The public constructor maps the root into a one-slot
 * array and the private constructor hands slot 0, the FrameLayout, to the superclass.
 * invalidateAll sets the single dirty bit and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads only that flag.
 */
package com.heytap.store.splash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HeytapStoreHomeActivityBindingImpl extends HeytapStoreHomeActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the first executeBindings;
   * the constructor narrows it to 1 through invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public HeytapStoreHomeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A count of 1 because the root is the only bound view; with no id map it lands in
    // bindings[0].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private HeytapStoreHomeActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[0]
      );
    // The root's tag is cleared before setRootTag so that the tag can hold this binding.
    this.flHeytapSdkHome.setTag(null);
    setRootTag(root);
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
      // Clearing the flag makes hasPendingBindings return false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
