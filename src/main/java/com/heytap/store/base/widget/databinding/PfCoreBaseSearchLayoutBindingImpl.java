/*
 * Concrete binding for the search layout that finds all of its views in one walk of the tree and
 * passes them to the parent's constructor. It has no bound variables and observes no fields, so
 * its dirty flag only moves from pending after construction to clean once executeBindings runs.
 * Every read and write of that flag happens under the instance lock.
 */
package com.heytap.store.base.widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class PfCoreBaseSearchLayoutBindingImpl extends PfCoreBaseSearchLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * -1L sets every bit, so the binding counts as pending from field initialisation until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    // Maps each child view id to its slot in the bindings array; slot 0 is kept for the root,
    // which is why numbering starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mainSearchIconView, 1);
    sViewsWithIds.put(R.id.hotWordRvParent, 2);
    sViewsWithIds.put(R.id.hotWordRv, 3);
    sViewsWithIds.put(R.id.searchClickLayout, 4);
    sViewsWithIds.put(R.id.hotWordEmpty, 5);
    sViewsWithIds.put(R.id.tvQuickSearch, 6);
  }

  public PfCoreBaseSearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and returns a 7-element array, for example the view with id
    // hotWordRv lands in bindings[3].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PfCoreBaseSearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order, so bindings[5]
    // (hotWordEmpty) is passed second and bindings[1] (mainSearchIconView) fifth.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    // Clears the layout tag left on the root, then setRootTag stores this binding on the root view
    // so it can be looked up from that view.
    this.container.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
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
      // Reports any variable id as set and keeps nothing.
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
