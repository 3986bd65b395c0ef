/*
 * Fills the loading layout's holder for data binding: the static table gives each view id a slot,
 * mapBindings fills five slots from the inflated root, and the private constructor passes them to
 * the base holder cast to their view types. Setting a LoadingPageVModel marks dirty bit 0x1 and
 * schedules a rebind, but executeBindings only clears the bits, so no view reads the model. Each
 * later read and write of mDirtyFlags is done under the binding's lock.
 */
package com.heytap.store.base.widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.widget.vm.LoadingPageVModel;

import com.oplus.member.R;

public class PfCoreLoadingViewLayoutBindingImpl extends PfCoreLoadingViewLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is kept for the root, so the four ids take slots 1 to 4 and the array needs five.
    sViewsWithIds.put(R.id.color_skeleton_loading_view, 1);
    sViewsWithIds.put(R.id.llt_loading, 2);
    sViewsWithIds.put(R.id.color_loading_view, 3);
    sViewsWithIds.put(R.id.tv_loading, 4);
  }

  public PfCoreLoadingViewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PfCoreLoadingViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (com.airbnb.lottie.LottieAnimationView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        );
    this.baseLoadingLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full rebind; it replaces any pending 0x1 from setData rather than adding to
        // it.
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
    // Only the data id is accepted, and any other id returns false; a value that is not a
    // LoadingPageVModel makes the cast throw ClassCastException.
    if (com.heytap.store.base.widget.BR.data == variableId) {
      setData((LoadingPageVModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setData(@Nullable LoadingPageVModel data) {
    this.mData = data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.heytap.store.base.widget.BR.data);
    super.requestRebind();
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
