/*
 * Concrete binding for fragment_product that locates the layout's views and tracks whether a
 * rebind is pending, but binds no data. The constructor maps three view slots from the root,
 * passes the FrameLayout and toolbar to the parent, and then marks itself dirty. executeBindings
 * only clears that flag because the layout has no expressions. invalidateAll, hasPendingBindings
 * and executeBindings share the dirty flag under the object's lock.
 */
package com.heytap.store.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.business.component.view.OStoreToolbarView;
import com.oplus.member.R;

public class FragmentProductBindingImpl extends FragmentProductBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array: slot 0 is the root LinearLayout, 1 the toolbar
    // and 2 the frame, which is why mapBindings is asked for 3 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ostore_toolbar, 1);
    sViewsWithIds.put(R.id.fragment_id, 2);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (OStoreToolbarView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the marker tag the library puts on bound views. setRootTag then ties the root to this
    // binding so a later bind() call can find it.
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
    // Reports success for any variable id even though nothing is stored, because this layout
    // declares no variables.
    boolean variableSet = true;
      return variableSet;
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
