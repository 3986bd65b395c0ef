/*
 * Holds typed references to the action bar's views, so helpers such as SearchViewHelper reach them
 * directly instead of looking them up by id. The class is abstract: a subclass hands every view to
 * the protected constructor once, and since each field is final, those references never change for
 * the binding's life.
 */
package com.heytap.store.splash.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.widget.view.AlphaControlConstraintLayout;
import com.heytap.store.splash.widget.ParentNoScrollRecyclerView;

/**
 * Binding of the SDK action bar (heytap_store_sdk_actionbar, a merge layout of two roots: the top
 * bar's background and the bar's row).
 */
public abstract class HeytapStoreSdkActionbarBinding extends ViewDataBinding {
  @NonNull
  public final TextView homeStoreTitle;

  @NonNull
  public final ImageView homeTopBarBg;

  @NonNull
  public final View hotWordForeground;

  /**
   * A ParentNoScrollRecyclerView, so a touch that starts on the rolling hot words stays with this
   * list instead of being taken by the bar's parents.
   */
  @NonNull
  public final ParentNoScrollRecyclerView hotWordRv;

  @NonNull
  public final ImageView ivBackView;

  @NonNull
  public final ImageView ivMessageView;

  @NonNull
  public final TextView ivMessageViewTips;

  @NonNull
  public final ImageView ivRightMore;

  @NonNull
  public final ImageView mainSearchIconView;

  @NonNull
  public final AlphaControlConstraintLayout mainSearchLayout;

  /**
   * SearchViewHelper shows or hides this box from the search switch and swaps its background
   * between the transparent and solid drawables.
   */
  @NonNull
  public final ConstraintLayout searchViewLayout;

  @NonNull
  public final TextView tvSearchHintText;

  protected HeytapStoreSdkActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeStoreTitle, ImageView homeTopBarBg, View hotWordForeground,
      ParentNoScrollRecyclerView hotWordRv, ImageView ivBackView, ImageView ivMessageView,
      TextView ivMessageViewTips, ImageView ivRightMore, ImageView mainSearchIconView,
      AlphaControlConstraintLayout mainSearchLayout, ConstraintLayout searchViewLayout,
      TextView tvSearchHintText) {
    // ViewDataBinding gets the binding component, root and local field count first; the view
    // fields are set after, and these are their only assignments because every field is final.
    super(_bindingComponent, _root, _localFieldCount);
    this.homeStoreTitle = homeStoreTitle;
    this.homeTopBarBg = homeTopBarBg;
    this.hotWordForeground = hotWordForeground;
    this.hotWordRv = hotWordRv;
    this.ivBackView = ivBackView;
    this.ivMessageView = ivMessageView;
    this.ivMessageViewTips = ivMessageViewTips;
    this.ivRightMore = ivRightMore;
    this.mainSearchIconView = mainSearchIconView;
    this.mainSearchLayout = mainSearchLayout;
    this.searchViewLayout = searchViewLayout;
    this.tvSearchHintText = tvSearchHintText;
  }
}
