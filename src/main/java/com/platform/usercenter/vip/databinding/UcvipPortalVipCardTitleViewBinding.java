/*
 * Binds the card title layout: a LinearLayout root with a title TextView, a ConstraintLayout and a
 * ViewStub. bind resolves all three children in order before it constructs anything, so a binding
 * either has every field set or is never created. The first missing id is reported by its resource
 * name in a NullPointerException.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalVipCardTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Points at the ViewStub object itself. ViewStub.inflate removes the stub from its parent, and
   * after that this field still refers to the detached stub. The inflated content must be reached
   * through the View that inflate returns.
   */
  @NonNull
  public final ViewStub vsMore;

  @NonNull
  public static UcvipPortalVipCardTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipCardTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_vip_card_title_view, parent, false);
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

  private UcvipPortalVipCardTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title, @NonNull ConstraintLayout titleLayout, @NonNull ViewStub vsMore) {
    this.rootView = rootView;
    this.title = title;
    this.titleLayout = titleLayout;
    this.vsMore = vsMore;
  }

  @NonNull
  public static UcvipPortalVipCardTitleViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }

      // A stub that has already been inflated is no longer in the tree. Binding such a root
      // therefore reports vs_more as missing, unless some other view there carries that id.
      id = R.id.vs_more;
      ViewStub vsMore = ViewBindings.findChildViewById(rootView, R.id.vs_more);
      if (vsMore == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of the wrong type shows
      // up as ClassCastException, never as a missing-id error.
      return new UcvipPortalVipCardTitleViewBinding((LinearLayout) rootView, title, titleLayout,
          vsMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
