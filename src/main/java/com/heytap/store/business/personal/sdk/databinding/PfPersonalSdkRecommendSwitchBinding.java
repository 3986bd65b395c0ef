/*
 * Typed holder for the recommendation switch layout: eight views with ids plus a bindable click
 * listener. The views arrive in the constructor in a fixed order, which the subclass fills from
 * its binding slots, and they stay final afterwards. Every static inflate and bind wraps a
 * ViewDataBinding helper with this layout's resource id. The overloads without a component use
 * DataBindingUtil's default component, and setOnclick is left to the subclass.
 */
package com.heytap.store.business.personal.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.couiswitch.COUISwitch;
import com.heytap.store.business.personal.sdk.ui.widget.PreferenceTagManagerView;
import com.oplus.member.R;

public abstract class PfPersonalSdkRecommendSwitchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout recommendContent;

  @NonNull
  public final LinearLayout recommendContentLayout;

  @NonNull
  public final TextView recommendMainTitle;

  @NonNull
  public final LinearLayout recommendSwitchItem;

  @NonNull
  public final TextView recommendSwitchItemSummary;

  /**
   * Switch widget whose checked state this binding never sets, so callers read and change it
   * directly.
   */
  @NonNull
  public final COUISwitch recommendSwitchItemSwitch;

  @NonNull
  public final TextView recommendSwitchItemTitle;

  /**
   * Filled from slot 8, the last id-mapped view.
   */
  @NonNull
  public final PreferenceTagManagerView tagManagerView;

  /**
   * Null until setOnclick stores a listener; getOnclick returns the stored value.
   */
  @Bindable
  protected View.OnClickListener mOnclick;

  /**
   * Parameters follow alphabetical field order, not layout order, so a new view needs matching
   * positions here and in the subclass's super call.
   */
  protected PfPersonalSdkRecommendSwitchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout recommendContent, LinearLayout recommendContentLayout,
      TextView recommendMainTitle, LinearLayout recommendSwitchItem,
      TextView recommendSwitchItemSummary, COUISwitch recommendSwitchItemSwitch,
      TextView recommendSwitchItemTitle, PreferenceTagManagerView tagManagerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendContent = recommendContent;
    this.recommendContentLayout = recommendContentLayout;
    this.recommendMainTitle = recommendMainTitle;
    this.recommendSwitchItem = recommendSwitchItem;
    this.recommendSwitchItemSummary = recommendSwitchItemSummary;
    this.recommendSwitchItemSwitch = recommendSwitchItemSwitch;
    this.recommendSwitchItemTitle = recommendSwitchItemTitle;
    this.tagManagerView = tagManagerView;
  }

  public abstract void setOnclick(@Nullable View.OnClickListener onclick);

  @Nullable
  public View.OnClickListener getOnclick() {
    return mOnclick;
  }

  @NonNull
  public static PfPersonalSdkRecommendSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through; when attachToRoot is true, the inflated view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfPersonalSdkRecommendSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PfPersonalSdkRecommendSwitchBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfPersonalSdkRecommendSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PfPersonalSdkRecommendSwitchBinding>inflateInternal(inflater, R.layout.pf_personal_sdk_recommend_switch, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfPersonalSdkRecommendSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PfPersonalSdkRecommendSwitchBinding>inflateInternal(inflater, R.layout.pf_personal_sdk_recommend_switch, null, false, component);
  }

  @Deprecated
  public static PfPersonalSdkRecommendSwitchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PfPersonalSdkRecommendSwitchBinding)bind(component, view, R.layout.pf_personal_sdk_recommend_switch);
  }
}
