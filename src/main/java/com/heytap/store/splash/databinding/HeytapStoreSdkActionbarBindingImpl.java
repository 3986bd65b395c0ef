/*
 * Concrete binding for the action bar layout, which has several root views, so it works on a
 * View[] and uses roots[0] as the binding root. mapBindings fills a twelve-slot array: slots 2 to
 * 11 come from the id map in the static block, and slots 0 and 1 are not in that map. The private
 * constructor casts each slot to its view type and passes them to the superclass in its own
 * parameter order. With no variables declared, a binding pass only clears the dirty flag.
 */
package com.heytap.store.splash.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public class HeytapStoreSdkActionbarBindingImpl extends HeytapStoreSdkActionbarBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each put gives a view id the slot it takes in the bindings array; a slot changed here must
    // also change in the cast list in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back_view, 2);
    sViewsWithIds.put(R.id.home_store_title, 3);
    sViewsWithIds.put(R.id.search_view_layout, 4);
    sViewsWithIds.put(R.id.main_search_icon_view, 5);
    sViewsWithIds.put(R.id.hot_word_rv, 6);
    sViewsWithIds.put(R.id.tv_search_hint_text, 7);
    sViewsWithIds.put(R.id.hot_word_foreground, 8);
    sViewsWithIds.put(R.id.iv_message_view, 9);
    sViewsWithIds.put(R.id.iv_message_view_tips, 10);
    sViewsWithIds.put(R.id.iv_right_more, 11);
  }

  private long mDirtyFlags = -1L;
  public HeytapStoreSdkActionbarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // 12 covers slots 0 to 11: the ten views mapped by id plus the two unmapped slots 0 and 1.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
  }
  private HeytapStoreSdkActionbarBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: for example, bindings[3]
    // (home_store_title) is passed first and bindings[0] second.
    super(bindingComponent, roots[0], 0
      , (android.widget.TextView) bindings[3]
      , (android.widget.ImageView) bindings[0]
      , (android.view.View) bindings[8]
      , (com.heytap.store.splash.widget.ParentNoScrollRecyclerView) bindings[6]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.TextView) bindings[10]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.ImageView) bindings[5]
      , (com.heytap.store.base.widget.view.AlphaControlConstraintLayout) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (android.widget.TextView) bindings[7]
      );
    // Slots 0 and 1 are the only views not looked up by id, so their tags are cleared once they
    // are mapped.
    this.homeTopBarBg.setTag(null);
    this.mainSearchLayout.setTag(null);
    // Tags every root view with this binding, not only roots[0].
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because the layout declares no variables or observable fields.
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
