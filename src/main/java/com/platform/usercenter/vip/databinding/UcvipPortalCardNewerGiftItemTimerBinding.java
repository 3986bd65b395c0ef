/*
 * Binds the newer-gift timer layout, a LinearLayout root holding one CountDownView. bind makes a
 * single lookup, so it either returns a binding whose fields are all set or throws a
 * NullPointerException naming the countdown view's id.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.CountDownView;

public final class UcvipPortalCardNewerGiftItemTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountDownView countDownView;

  /**
   * llTimer refers to the root view itself, not to a child, so it is interchangeable with
   * getRoot().
   */
  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public static UcvipPortalCardNewerGiftItemTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalCardNewerGiftItemTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root for bind, and parent only lends layout params;
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.ucvip_portal_card_newer_gift_item_timer, parent, false);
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

  private UcvipPortalCardNewerGiftItemTimerBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownView countDownView, @NonNull LinearLayout llTimer) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.llTimer = llTimer;
  }

  @NonNull
  public static UcvipPortalCardNewerGiftItemTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_down_view;
      CountDownView countDownView = (CountDownView) ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, after the
      // countdown lookup has already succeeded.
      LinearLayout llTimer = (LinearLayout) rootView;

      return new UcvipPortalCardNewerGiftItemTimerBinding((LinearLayout) rootView, countDownView,
          llTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
