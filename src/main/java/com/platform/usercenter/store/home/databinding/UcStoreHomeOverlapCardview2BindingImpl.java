/*
 * Builds the binding for uc_store_home_overlap_cardview2 by collecting the root RelativeLayout,
 * the background image and the banner in one mapBindings pass. With no variables or observed
 * fields, its only state is a dirty flag that is set at construction and cleared by
 * executeBindings.
 */
package com.platform.usercenter.store.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;
import com.platform.usercenter.shop.common.widget.banner.CustomBanner;

public class UcStoreHomeOverlapCardview2BindingImpl extends UcStoreHomeOverlapCardview2Binding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Example: defaultbackground lands in slot 1 and banner in slot 2, which is why the
    // constructor reads bindings[2] first, for the banner argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.defaultbackground, 1);
    sViewsWithIds.put(R.id.banner, 2);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * The value -1 marks everything dirty until the constructor's invalidateAll narrows it to the
   * single pending bit.
   */
  private long mDirtyFlags = -1L;
  public UcStoreHomeOverlapCardview2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private UcStoreHomeOverlapCardview2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CustomBanner) bindings[2]
        , (ImageView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules one rebind, so hasPendingBindings reports true until executeBindings sets the flag
    // to 0.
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
