package com.store.tool.preview.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The preview tool's bindings: they bind no expressions, they only hand out their layout's views with ids. */
public abstract class PreviewLayoutBinding extends ViewDataBinding {

  protected PreviewLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  /** The views under root with these ids, in slots 1 to n (slot 0 is the root). */
  protected static Object[] findViews(DataBindingComponent bindingComponent, View root, int... ids) {
    SparseIntArray slots = new SparseIntArray(ids.length);
    for (int i = 0; i < ids.length; i++) {
      slots.put(ids[i], i + 1);
    }
    return mapBindings(bindingComponent, root, ids.length + 1, null, slots);
  }

  /** Marks root as this binding's root (its layout tag has served). */
  protected void bindRoot(View root) {
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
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
  }
}
