/*
 * Typed handles for the views of the home sub-page layout pf_home_sub_fragment_layout. These cover
 * the banner head image and its clip background, the container, the black-card background and
 * bottom button, and the top bar background. They also cover the refreshable recommendation list
 * with its parent and scroll-to-top button, the guide view, the float ad container, and two stubs
 * that inflate later. The subclass sets every final field once from the mapped views. The static
 * inflate and bind methods create or attach an instance, and each shorter form hands the library's
 * default component to the deprecated one.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PfHomeSubFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adFloatContainer;

  @NonNull
  public final android.view.View homeStoreBannerClipBackground;

  @NonNull
  public final android.widget.ImageView homeStoreBannerHeadImage;

  @NonNull
  public final com.heytap.store.homemodule.view.ArcConstraintLayout homeStoreContainer;

  /**
   * A nested binding for the included black-card button layout, not a View; its views are reached
   * through it.
   */
  @NonNull
  public final com.heytap.store.home.databinding.PfHomeBlackcardBottomBtnBinding ilBlackcardBtn;

  @NonNull
  public final android.widget.ImageView imgBlackCardBg;

  /**
   * Wraps a ViewStub. The view it stands for exists only after the stub is inflated, so code
   * checks the proxy's isInflated, or inflates its getViewStub, before using getRoot.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy pfHomeTwoLevelStub;

  /**
   * Also a stub proxy, under the same rule as pfHomeTwoLevelStub: its content is absent until the
   * stub is inflated.
   */
  @NonNull
  public final androidx.databinding.ViewStubProxy pfHomeWebFragment;

  @NonNull
  public final com.heytap.store.base.widget.recyclerview.ParentRecyclerView subRecommendGoods;

  @NonNull
  public final android.widget.FrameLayout subRecommendParent;

  @NonNull
  public final com.heytap.store.homemodule.view.OStoreSmartRefreshLayout subRecommendRefresh;

  @NonNull
  public final android.widget.ImageView subRecommendScrollTop;

  @NonNull
  public final android.view.View topBarImageBg;

  @NonNull
  public final com.heytap.store.homemodule.view.TwoLevelGuideView twoGuideView;

  protected PfHomeSubFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout adFloatContainer,
      android.view.View homeStoreBannerClipBackground,
      android.widget.ImageView homeStoreBannerHeadImage,
      com.heytap.store.homemodule.view.ArcConstraintLayout homeStoreContainer,
      com.heytap.store.home.databinding.PfHomeBlackcardBottomBtnBinding ilBlackcardBtn,
      android.widget.ImageView imgBlackCardBg,
      androidx.databinding.ViewStubProxy pfHomeTwoLevelStub,
      androidx.databinding.ViewStubProxy pfHomeWebFragment,
      com.heytap.store.base.widget.recyclerview.ParentRecyclerView subRecommendGoods,
      android.widget.FrameLayout subRecommendParent,
      com.heytap.store.homemodule.view.OStoreSmartRefreshLayout subRecommendRefresh,
      android.widget.ImageView subRecommendScrollTop,
      android.view.View topBarImageBg,
      com.heytap.store.homemodule.view.TwoLevelGuideView twoGuideView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFloatContainer = adFloatContainer;
    this.homeStoreBannerClipBackground = homeStoreBannerClipBackground;
    this.homeStoreBannerHeadImage = homeStoreBannerHeadImage;
    this.homeStoreContainer = homeStoreContainer;
    this.ilBlackcardBtn = ilBlackcardBtn;
    this.imgBlackCardBg = imgBlackCardBg;
    this.pfHomeTwoLevelStub = pfHomeTwoLevelStub;
    this.pfHomeWebFragment = pfHomeWebFragment;
    this.subRecommendGoods = subRecommendGoods;
    this.subRecommendParent = subRecommendParent;
    this.subRecommendRefresh = subRecommendRefresh;
    this.subRecommendScrollTop = subRecommendScrollTop;
    this.topBarImageBg = topBarImageBg;
    this.twoGuideView = twoGuideView;
  }

  /**
   * With attachToRoot true, the new layout is added to root. With false, root is only used for the
   * top view's layout params.
   */
  @NonNull
  public static PfHomeSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PfHomeSubFragmentLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_sub_fragment_layout, root, attachToRoot, component);
  }

  /**
   * There is no parent here, so nothing is attached and the top view's layout attributes are not
   * resolved against one.
   */
  @NonNull
  public static PfHomeSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PfHomeSubFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PfHomeSubFragmentLayoutBinding>inflateInternal(inflater, com.oplus.member.R.layout.pf_home_sub_fragment_layout, null, false, component);
  }

  /**
   * Looks up or creates the binding of a view already inflated from this same layout, through the
   * default component.
   */
  public static PfHomeSubFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeSubFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (PfHomeSubFragmentLayoutBinding)bind(component, view, com.oplus.member.R.layout.pf_home_sub_fragment_layout);
  }
}
