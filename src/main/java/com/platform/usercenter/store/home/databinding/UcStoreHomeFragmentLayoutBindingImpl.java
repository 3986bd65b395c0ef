/*
 * Concrete binding for uc_store_home_fragment_layout that finds the root FrameLayout and the two
 * id-bearing views once, at construction, and hands them to the parent. The layout binds no
 * variables or observed fields, so its dirty-flag cycle only records that a first pass is pending
 * until executeBindings clears it.
 */
package com.platform.usercenter.store.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;
import com.platform.usercenter.store.home.widget.HomeToolbarView;

public class UcStoreHomeFragmentLayoutBindingImpl extends UcStoreHomeFragmentLayoutBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These are slot numbers for mapBindings; slot 0 is the root, so the ids take 1 and 2, and the
    // array size 3 passed below must cover them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pf_home_container_layout, 1);
    sViewsWithIds.put(R.id.store_home_toolbar, 2);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * The flag starts nonzero so the binding reads as pending even before invalidateAll runs in the
   * constructor.
   */
  private long mDirtyFlags = -1L;
  public UcStoreHomeFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private UcStoreHomeFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (HomeToolbarView) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // The mapper has already used the layout tag to pick this class, so the tag is cleared here.
    this.mboundView0.setTag(null);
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
      mDirtyFlags = 0;
    }
  }
}
