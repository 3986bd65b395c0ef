/*
 * Gives the recommend tab's four views as final fields: a HomeRefreshBackgroundLayout, an
 * OStoreSmartRefreshLayout, a ParentRecyclerView and an ImageView. Only two static entry points
 * exist, and both use DataBindingUtil's default component; no overload takes a component.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding of the recommend tab (pf_home_main_fragment_layout). */
public abstract class PfHomeMainFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.heytap.store.homemodule.view.HomeRefreshBackgroundLayout homeStoreBannerHeadContainer;

  @NonNull
  public final com.heytap.store.base.widget.recyclerview.ParentRecyclerView homeStoreMainRv;

  @NonNull
  public final com.heytap.store.homemodule.view.OStoreSmartRefreshLayout homeStoreRefreshLayout;

  @NonNull
  public final android.widget.ImageView mainRecommendScrollTop;

  /**
   * The subclass passes the views already cast, in parameter order.
   */
  protected PfHomeMainFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.heytap.store.homemodule.view.HomeRefreshBackgroundLayout homeStoreBannerHeadContainer,
      com.heytap.store.base.widget.recyclerview.ParentRecyclerView homeStoreMainRv,
      com.heytap.store.homemodule.view.OStoreSmartRefreshLayout homeStoreRefreshLayout,
      android.widget.ImageView mainRecommendScrollTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeStoreBannerHeadContainer = homeStoreBannerHeadContainer;
    this.homeStoreMainRv = homeStoreMainRv;
    this.homeStoreRefreshLayout = homeStoreRefreshLayout;
    this.mainRecommendScrollTop = mainRecommendScrollTop;
  }

  @NonNull
  public static PfHomeMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Calls inflateInternal directly. With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<PfHomeMainFragmentLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_main_fragment_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PfHomeMainFragmentLayoutBinding bind(@NonNull View view) {
    // The view must be this layout's root; the result is cast to this binding type.
    return (PfHomeMainFragmentLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.member.R.layout.pf_home_main_fragment_layout);
  }
}
