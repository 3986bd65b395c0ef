/*
 * Holds typed references to the views of the pf_home_live_reservation_item_normal_two_more layout,
 * with the same nine fields and types as the normal-two item: a root ConstraintLayout, an icon,
 * four text views and two Lottie animations. Callers get an instance either from bind, for a view
 * that is already inflated, or from inflate, which builds the tree from the layout resource. The
 * short overloads fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones. Those call ViewDataBinding.bind or inflateInternal with this layout's id and cast the
 * result.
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

public abstract class PfHomeLiveReservationItemNormalTwoMoreBinding extends ViewDataBinding {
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
   * Each argument is stored as given. The local field count goes to ViewDataBinding to size its
   * table of observed fields.
   */
  protected PfHomeLiveReservationItemNormalTwoMoreBinding(Object _bindingComponent, View _root,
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
   * Uses the app-wide default component, which is null unless one has been set through
   * DataBindingUtil.
   */
  public static PfHomeLiveReservationItemNormalTwoMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeLiveReservationItemNormalTwoMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This layout's resource id tells ViewDataBinding which binding to create for the view.
    return (PfHomeLiveReservationItemNormalTwoMoreBinding)bind(component, view, R.layout.pf_home_live_reservation_item_normal_two_more);
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated tree is added to root. Otherwise
   * root, if given, only supplies layout params.
   */
  public static PfHomeLiveReservationItemNormalTwoMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeLiveReservationItemNormalTwoMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (PfHomeLiveReservationItemNormalTwoMoreBinding)inflateInternal(inflater, R.layout.pf_home_live_reservation_item_normal_two_more, root, attachToRoot, component);
  }

  public static PfHomeLiveReservationItemNormalTwoMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeLiveReservationItemNormalTwoMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout params are not resolved, and the caller must attach the
    // returned tree itself.
    return (PfHomeLiveReservationItemNormalTwoMoreBinding)inflateInternal(inflater, R.layout.pf_home_live_reservation_item_normal_two_more, null, false, component);
  }
}
