/*
 * Concrete binding for the tool bar layout that finds all twenty views in one walk of the tree and
 * passes them to the parent constructor in its parameter order. It declares no variables and
 * observes no fields, so the only state is a dirty flag, raised on construction and cleared when
 * executeBindings runs. Every access to the flag is synchronised on the instance.
 */
package com.heytap.store.base.widget.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class PfCoreBaseToolBarLayoutBindingImpl extends PfCoreBaseToolBarLayoutBinding {
  /**
   * No included layouts to resolve during mapping.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * All bits set, so the binding counts as pending until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    // Gives 19 child ids slots 1 to 19; slot 0 is the root app bar, so the array needs 20 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tb, 1);
    sViewsWithIds.put(R.id.web_brower_bg_out, 2);
    sViewsWithIds.put(R.id.web_brower_bg, 3);
    sViewsWithIds.put(R.id.base_toolbar_layout_webview, 4);
    sViewsWithIds.put(R.id.web_brower_back, 5);
    sViewsWithIds.put(R.id.web_brower_back_titel, 6);
    sViewsWithIds.put(R.id.web_brower_center_tab, 7);
    sViewsWithIds.put(R.id.tab, 8);
    sViewsWithIds.put(R.id.web_brower_right_sign_icon, 9);
    sViewsWithIds.put(R.id.web_brower_right_text, 10);
    sViewsWithIds.put(R.id.web_brower_right_icon, 11);
    sViewsWithIds.put(R.id.web_custom_ll, 12);
    sViewsWithIds.put(R.id.base_toolbar_layout, 13);
    sViewsWithIds.put(R.id.bottom_line, 14);
    sViewsWithIds.put(R.id.id_main_title, 15);
    sViewsWithIds.put(R.id.main_search_layout, 16);
    sViewsWithIds.put(R.id.searchLayout, 17);
    sViewsWithIds.put(R.id.cart_count_view, 18);
    sViewsWithIds.put(R.id.message_count_view, 19);
  }

  public PfCoreBaseToolBarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 20 must cover the highest slot, 19, plus the root; a smaller size would leave
    // mapped views out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private PfCoreBaseToolBarLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, so slot order is scrambled, for example
    // baseToolbarLayout comes from bindings[13] and tb from bindings[1].
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[0]
        , (com.heytap.store.base.widget.view.AlphaControlConstraintLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (com.heytap.store.base.widget.view.CartCountView) bindings[18]
        , (android.widget.TextView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (com.heytap.store.base.widget.view.MessageCountView) bindings[19]
        , (com.heytap.store.base.widget.search.SearchLayout) bindings[17]
        , (com.google.android.material.tabs.TabLayout) bindings[8]
        , (com.garberex.appcompat.toolbar.COUIToolbar) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[12]
        );
    // Clears the layout tag on the root app bar, then setRootTag records this binding on the root
    // view for later lookup.
    this.abl.setTag(null);
    setRootTag(root);
    // Raises the dirty flag and schedules the first, empty, rebind.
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
      // Stays true from construction until executeBindings has run once.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any id is reported as set, but nothing is stored or used.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag, because no view values are bound.
      mDirtyFlags = 0;
    }
  }
}
