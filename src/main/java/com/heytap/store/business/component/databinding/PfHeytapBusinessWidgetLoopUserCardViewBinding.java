/*
 * Wraps a layout whose root is itself a Banner, so bind needs no child lookups: it checks for
 * null, casts the view and stores that same object as both the root and the banner field.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.heytap.store.base.widget.banner.Banner;
import com.oplus.member.R;

public final class PfHeytapBusinessWidgetLoopUserCardViewBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner banner;

  private PfHeytapBusinessWidgetLoopUserCardViewBinding(@NonNull Banner rootView,
      @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static PfHeytapBusinessWidgetLoopUserCardViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PfHeytapBusinessWidgetLoopUserCardViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the inflated Banner itself and bind receives it
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.pf_heytap_business_widget_loop_user_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PfHeytapBusinessWidgetLoopUserCardViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if rootView is not a Banner; banner and getRoot then
    // return the same object.
    Banner banner = (Banner) rootView;

    return new PfHeytapBusinessWidgetLoopUserCardViewBinding((Banner) rootView, banner);
  }
}
