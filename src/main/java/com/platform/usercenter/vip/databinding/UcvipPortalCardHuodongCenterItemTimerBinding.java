/*
 * Wraps an inflated timer layout whose root is a LinearLayout and holds typed references to a
 * CountDownView and a title TextView inside it. Both inflate overloads build the view tree and
 * pass its root to bind. A view inflated elsewhere can also go straight to bind. bind looks each
 * child up by resource id and throws a NullPointerException naming the first id it cannot find, so
 * a returned binding never holds a null field.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.CountDownView;

public final class UcvipPortalCardHuodongCenterItemTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownView countDownView;

  /**
   * This is the same object as rootView, because bind casts the root itself into this field, so
   * llTimer and getRoot() hand back one view.
   */
  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static UcvipPortalCardHuodongCenterItemTimerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalCardHuodongCenterItemTimerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, while a
    // non-null parent still supplies layout params; attaching is then done by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_card_huodong_center_item_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private UcvipPortalCardHuodongCenterItemTimerBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownView countDownView, @NonNull LinearLayout llTimer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.llTimer = llTimer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static UcvipPortalCardHuodongCenterItemTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_down_view;
      CountDownView countDownView = (CountDownView) ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }
      // The root is reused instead of searched for, and the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout llTimer = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new UcvipPortalCardHuodongCenterItemTimerBinding((LinearLayout) rootView, countDownView,
          llTimer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
