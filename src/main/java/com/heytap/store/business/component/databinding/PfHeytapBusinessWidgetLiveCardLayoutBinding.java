/*
 * Gives typed access to the views of a live card. inflate adds the card's layout into a required
 * parent and passes that parent to bind. bind resolves nineteen children by id, in a fixed order,
 * and stores them in final fields. If any lookup fails, bind throws a NullPointerException naming
 * the first missing id, so a binding object exists only when every child was found. The root
 * returned by getRoot is the view bind was given, not a view of the layout's own.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.member.R;

public final class PfHeytapBusinessWidgetLiveCardLayoutBinding implements ViewBinding {
  /**
   * Not a view from the layout itself but the parent from inflate, or the view passed to bind;
   * callers that need the card's container get this parent back.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clLiveBottom;

  @NonNull
  public final ConstraintLayout clLiveNum;

  @NonNull
  public final ConstraintLayout clLiveSubscribe;

  @NonNull
  public final ConstraintLayout clLiveTop;

  @NonNull
  public final FrameLayout flLive;

  @NonNull
  public final AppCompatImageView imgLiveBigUser;

  @NonNull
  public final AppCompatImageView imgLiveBottomBg;

  @NonNull
  public final AppCompatImageView imgLiveSubscribe;

  @NonNull
  public final AppCompatImageView imgLiveTopBg;

  @NonNull
  public final AppCompatImageView imgLiveUser;

  @NonNull
  public final LinearLayoutCompat llLiveMsgContent;

  /**
   * The two Lottie fields only hand out the animation views; starting, stopping or loading
   * animations is left entirely to the code holding the binding.
   */
  @NonNull
  public final LottieAnimationView lottieLiveNum;

  @NonNull
  public final LottieAnimationView lottieLiveStatus;

  @NonNull
  public final AppCompatTextView tvLiveNum;

  @NonNull
  public final AppCompatTextView tvLiveSubscribe;

  @NonNull
  public final AppCompatTextView tvLiveTime;

  @NonNull
  public final AppCompatTextView tvLiveUserName;

  @NonNull
  public final AppCompatTextView tvLiveUserTitle;

  /**
   * Typed as plain View, so only the base View API is reachable without a cast, and the lookup in
   * bind accepts a view of any class under this id.
   */
  @NonNull
  public final View viewLiveBottomMask;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup; the
   * constructor stores the arguments as given, with no checks of its own.
   */
  private PfHeytapBusinessWidgetLiveCardLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clLiveBottom, @NonNull ConstraintLayout clLiveNum,
      @NonNull ConstraintLayout clLiveSubscribe, @NonNull ConstraintLayout clLiveTop,
      @NonNull FrameLayout flLive, @NonNull AppCompatImageView imgLiveBigUser,
      @NonNull AppCompatImageView imgLiveBottomBg, @NonNull AppCompatImageView imgLiveSubscribe,
      @NonNull AppCompatImageView imgLiveTopBg, @NonNull AppCompatImageView imgLiveUser,
      @NonNull LinearLayoutCompat llLiveMsgContent, @NonNull LottieAnimationView lottieLiveNum,
      @NonNull LottieAnimationView lottieLiveStatus, @NonNull AppCompatTextView tvLiveNum,
      @NonNull AppCompatTextView tvLiveSubscribe, @NonNull AppCompatTextView tvLiveTime,
      @NonNull AppCompatTextView tvLiveUserName, @NonNull AppCompatTextView tvLiveUserTitle,
      @NonNull View viewLiveBottomMask) {
    this.rootView = rootView;
    this.clLiveBottom = clLiveBottom;
    this.clLiveNum = clLiveNum;
    this.clLiveSubscribe = clLiveSubscribe;
    this.clLiveTop = clLiveTop;
    this.flLive = flLive;
    this.imgLiveBigUser = imgLiveBigUser;
    this.imgLiveBottomBg = imgLiveBottomBg;
    this.imgLiveSubscribe = imgLiveSubscribe;
    this.imgLiveTopBg = imgLiveTopBg;
    this.imgLiveUser = imgLiveUser;
    this.llLiveMsgContent = llLiveMsgContent;
    this.lottieLiveNum = lottieLiveNum;
    this.lottieLiveStatus = lottieLiveStatus;
    this.tvLiveNum = tvLiveNum;
    this.tvLiveSubscribe = tvLiveSubscribe;
    this.tvLiveTime = tvLiveTime;
    this.tvLiveUserName = tvLiveUserName;
    this.tvLiveUserTitle = tvLiveUserTitle;
    this.viewLiveBottomMask = viewLiveBottomMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PfHeytapBusinessWidgetLiveCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming the parameter, since a null parent would leave the inflated
    // views with nowhere to go and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views directly to parent, which is why the next line binds against
    // parent rather than a returned root.
    inflater.inflate(R.layout.pf_heytap_business_widget_live_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PfHeytapBusinessWidgetLiveCardLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child for the error message.
    int id;
    // id is reassigned before every lookup, so breaking out leaves it at the failing child. With
    // both cl_live_bottom and tv_live_time missing, for example, only cl_live_bottom is reported,
    // because it is checked first.
    missingId: {
      id = R.id.cl_live_bottom;
      ConstraintLayout clLiveBottom = ViewBindings.findChildViewById(rootView, id);
      if (clLiveBottom == null) {
        break missingId;
      }

      id = R.id.cl_live_num;
      ConstraintLayout clLiveNum = ViewBindings.findChildViewById(rootView, id);
      if (clLiveNum == null) {
        break missingId;
      }

      id = R.id.cl_live_subscribe;
      ConstraintLayout clLiveSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clLiveSubscribe == null) {
        break missingId;
      }

      id = R.id.cl_live_top;
      ConstraintLayout clLiveTop = ViewBindings.findChildViewById(rootView, id);
      if (clLiveTop == null) {
        break missingId;
      }

      id = R.id.fl_live;
      FrameLayout flLive = ViewBindings.findChildViewById(rootView, id);
      if (flLive == null) {
        break missingId;
      }

      id = R.id.img_live_big_user;
      AppCompatImageView imgLiveBigUser = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveBigUser == null) {
        break missingId;
      }

      id = R.id.img_live_bottom_bg;
      AppCompatImageView imgLiveBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveBottomBg == null) {
        break missingId;
      }

      id = R.id.img_live_subscribe;
      AppCompatImageView imgLiveSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveSubscribe == null) {
        break missingId;
      }

      id = R.id.img_live_top_bg;
      AppCompatImageView imgLiveTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveTopBg == null) {
        break missingId;
      }

      id = R.id.img_live_user;
      AppCompatImageView imgLiveUser = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveUser == null) {
        break missingId;
      }

      id = R.id.ll_live_msg_content;
      LinearLayoutCompat llLiveMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (llLiveMsgContent == null) {
        break missingId;
      }

      id = R.id.lottie_live_num;
      LottieAnimationView lottieLiveNum = ViewBindings.findChildViewById(rootView, id);
      if (lottieLiveNum == null) {
        break missingId;
      }

      id = R.id.lottie_live_status;
      LottieAnimationView lottieLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (lottieLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_num;
      AppCompatTextView tvLiveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveNum == null) {
        break missingId;
      }

      id = R.id.tv_live_subscribe;
      AppCompatTextView tvLiveSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      AppCompatTextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_live_user_name;
      AppCompatTextView tvLiveUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUserName == null) {
        break missingId;
      }

      id = R.id.tv_live_user_title;
      AppCompatTextView tvLiveUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveUserTitle == null) {
        break missingId;
      }

      // Final lookup; reaching the constructor call below means all nineteen ids resolved to
      // non-null views.
      id = R.id.view_live_bottom_mask;
      View viewLiveBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveBottomMask == null) {
        break missingId;
      }

      return new PfHeytapBusinessWidgetLiveCardLayoutBinding(rootView, clLiveBottom, clLiveNum,
          clLiveSubscribe, clLiveTop, flLive, imgLiveBigUser, imgLiveBottomBg, imgLiveSubscribe,
          imgLiveTopBg, imgLiveUser, llLiveMsgContent, lottieLiveNum, lottieLiveStatus, tvLiveNum,
          tvLiveSubscribe, tvLiveTime, tvLiveUserName, tvLiveUserTitle, viewLiveBottomMask);
    }
    // The resource name replaces the raw integer, so a missing lottie_live_status shows up by its
    // name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
