/*
 * Holds typed references to the views of the pf_home_live_reservation_item_normal_two layout: a
 * root ConstraintLayout, an icon, four text views and two Lottie animations, each kept in a final
 * public field. The bind overloads wrap a view that has already been inflated, and the inflate
 * overloads build the view tree from the layout resource. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the overload that takes one. That overload calls
 * ViewDataBinding's bind or inflateInternal with this layout's id and casts the result to this
 * type.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.member.R;

public abstract class PfHomeLiveReservationItemNormalTwoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardAppoint;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final TextView liveNumberTxt;

  @NonNull
  public final TextView liveReservationBt;

  @NonNull
  public final TextView liveReservationEdTxt;

  @NonNull
  public final LottieAnimationView liveStreamStreamingAnim;

  @NonNull
  public final LottieAnimationView liveStreamWaveAnim;

  @NonNull
  public final TextView liveTitle1;

  @NonNull
  public final TextView liveTitle2;

  /**
   * Saves each view handed in by a subclass. _localFieldCount goes to ViewDataBinding, which uses
   * it to size its table of observed fields.
   */
  protected PfHomeLiveReservationItemNormalTwoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cardAppoint, ImageView liveIcon,
      TextView liveNumberTxt, TextView liveReservationBt, TextView liveReservationEdTxt,
      LottieAnimationView liveStreamStreamingAnim, LottieAnimationView liveStreamWaveAnim,
      TextView liveTitle1, TextView liveTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardAppoint = cardAppoint;
    this.liveIcon = liveIcon;
    this.liveNumberTxt = liveNumberTxt;
    this.liveReservationBt = liveReservationBt;
    this.liveReservationEdTxt = liveReservationEdTxt;
    this.liveStreamStreamingAnim = liveStreamStreamingAnim;
    this.liveStreamWaveAnim = liveStreamWaveAnim;
    this.liveTitle1 = liveTitle1;
    this.liveTitle2 = liveTitle2;
  }

  /**
   * The default component is null unless the app has set one through
   * DataBindingUtil.setDefaultComponent.
   */
  public static PfHomeLiveReservationItemNormalTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeLiveReservationItemNormalTwoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here tells ViewDataBinding which binding to build for the view, and the
    // cast narrows it to this type.
    return (PfHomeLiveReservationItemNormalTwoBinding)bind(component, view, R.layout.pf_home_live_reservation_item_normal_two);
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true and root is non-null, the new tree is
   * added to root. When it is false, root only supplies the layout params.
   */
  public static PfHomeLiveReservationItemNormalTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeLiveReservationItemNormalTwoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (PfHomeLiveReservationItemNormalTwoBinding)inflateInternal(inflater, R.layout.pf_home_live_reservation_item_normal_two, root, attachToRoot, component);
  }

  public static PfHomeLiveReservationItemNormalTwoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeLiveReservationItemNormalTwoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the tree comes back detached and the caller
    // must add it to a parent.
    return (PfHomeLiveReservationItemNormalTwoBinding)inflateInternal(inflater, R.layout.pf_home_live_reservation_item_normal_two, null, false, component);
  }
}
