/*
 * Holds typed references to the preferential and installment panel's tab strip, pager and action
 * text, found once when the binding is built. The public constructor has mapBindings walk the root
 * and fill an array, putting each view whose id is in sViewsWithIds at its slot. The private
 * constructor then casts slots 1 to 3 into the fields. With no variables to bind, every binding
 * hook does nothing.
 */
package com.heytap.store.product.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.oplus.member.R;

/**
 * Binding of the product detail's preferential and installment panel: its tabs, their pages and the
 * action button. It binds no variables.
 */
public class PfProductProductPreferentialInstallmentFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Maps view ids to array slots 1 to 3, which is why the array below is sized 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tab_layout, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
    sViewsWithIds.put(R.id.tv_action, 3);
  }

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView tvAction;

  public PfProductProductPreferentialInstallmentFragmentLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PfProductProductPreferentialInstallmentFragmentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tabLayout = (TabLayout) bindings[1];
    this.viewPager = (ViewPager2) bindings[2];
    this.tvAction = (TextView) bindings[3];
    // The root's layout tag was only needed for the check in DataBinderMapperImpl, so it is
    // cleared. setRootTag then attaches this binding to the root view.
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is refused, BR.data included.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever pending, so executing pending bindings has no work to do.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
