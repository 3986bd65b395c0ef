/*
 * Holds the nine views of the store home sub fragment layout, among them image backgrounds, a
 * FrameLayout container, a refresh layout and a ParentRecyclerView. It creates the binding by
 * inflating uc_store_home_sub_fragment_layout or by binding an existing view. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), and all of them end in
 * ViewDataBinding.inflateInternal or bind with this layout's id.
 */
package com.platform.usercenter.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UcStoreHomeSubFragmentLayoutBinding extends ViewDataBinding {
  /**
   * This field is a plain View, not an ImageView: each field's type follows the view class in the
   * layout, and the subclass casts to that type.
   */
  @NonNull
  public final android.view.View homeStoreBannerClipBackground;

  @NonNull
  public final android.widget.ImageView homeStoreBannerHeadImage;

  @NonNull
  public final android.widget.ImageView imgBlackCardBg;

  @NonNull
  public final android.widget.ImageView imgMemberCardBg;

  @NonNull
  public final com.heytap.store.base.widget.recyclerview.ParentRecyclerView subRecommendGoods;

  @NonNull
  public final android.widget.FrameLayout subRecommendParent;

  /**
   * This field is typed with the store library's refresh layout class, so the layout must use that
   * class or the subclass's cast throws ClassCastException.
   */
  @NonNull
  public final com.heytap.store.homemodule.view.OStoreSmartRefreshLayout subRecommendRefresh;

  @NonNull
  public final android.widget.ImageView subRecommendScrollTop;

  @NonNull
  public final android.view.View topBarImageBg;

  /**
   * The parameters come in field-name order, not in the order of the slots the subclass reads them
   * from, so each view must be passed in exactly its position here.
   */
  protected UcStoreHomeSubFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View homeStoreBannerClipBackground,
      android.widget.ImageView homeStoreBannerHeadImage,
      android.widget.ImageView imgBlackCardBg,
      android.widget.ImageView imgMemberCardBg,
      com.heytap.store.base.widget.recyclerview.ParentRecyclerView subRecommendGoods,
      android.widget.FrameLayout subRecommendParent,
      com.heytap.store.homemodule.view.OStoreSmartRefreshLayout subRecommendRefresh,
      android.widget.ImageView subRecommendScrollTop,
      android.view.View topBarImageBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeStoreBannerClipBackground = homeStoreBannerClipBackground;
    this.homeStoreBannerHeadImage = homeStoreBannerHeadImage;
    this.imgBlackCardBg = imgBlackCardBg;
    this.imgMemberCardBg = imgMemberCardBg;
    this.subRecommendGoods = subRecommendGoods;
    this.subRecommendParent = subRecommendParent;
    this.subRecommendRefresh = subRecommendRefresh;
    this.subRecommendScrollTop = subRecommendScrollTop;
    this.topBarImageBg = topBarImageBg;
  }

  @NonNull
  public static UcStoreHomeSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot true also adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcStoreHomeSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcStoreHomeSubFragmentLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.uc_store_home_sub_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UcStoreHomeSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcStoreHomeSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<UcStoreHomeSubFragmentLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.uc_store_home_sub_fragment_layout, null, false, component);
  }

  public static UcStoreHomeSubFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcStoreHomeSubFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the concrete class by layout id through the registered mappers; the cast
    // assumes the view holds this layout.
    return (UcStoreHomeSubFragmentLayoutBinding)bind(component, view, com.oplus.member.R.layout.uc_store_home_sub_fragment_layout);
  }
}
