/*
 * Holds typed references to the two text views of the member notice layout, a title and a button
 * text, under a ConstraintLayout root. Each inflate overload hands its view to bind, which looks
 * up btnText and then title. bind throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalMemberNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final TextView title;

  @NonNull
  public static UcvipPortalMemberNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMemberNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ucvip_portal_member_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private UcvipPortalMemberNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnText, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.title = title;
  }

  @NonNull
  public static UcvipPortalMemberNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing ID in it for the message below.
    // If both views are absent, btnText is reported.
    missingId: {
      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new UcvipPortalMemberNoticeBinding((ConstraintLayout) rootView, btnText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
