/*
 * Holds typed references to the logged-out member layout: a button plus a title and a description
 * text under a ConstraintLayout root. Both inflate overloads end in bind. bind checks the button,
 * then the description, then the title, and throws a NullPointerException naming the first ID it
 * cannot find, so the fields are never null on a built instance.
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

import com.garberex.appcompat.button.COUIButton;
import com.oplus.member.R;

public final class UcvipPortalMemberUnloginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field has the button's own class, so the view with ID no_login_button must be that class
   * or a subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final COUIButton noLoginButton;

  @NonNull
  public final TextView noLoginDesc;

  @NonNull
  public final TextView noLoginTitle;

  @NonNull
  public static UcvipPortalMemberUnloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMemberUnloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; the root is added to parent below only on request, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.ucvip_portal_member_unlogin, parent, false);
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

  private UcvipPortalMemberUnloginBinding(@NonNull ConstraintLayout rootView,
      @NonNull COUIButton noLoginButton, @NonNull TextView noLoginDesc,
      @NonNull TextView noLoginTitle) {
    this.rootView = rootView;
    this.noLoginButton = noLoginButton;
    this.noLoginDesc = noLoginDesc;
    this.noLoginTitle = noLoginTitle;
  }

  @NonNull
  public static UcvipPortalMemberUnloginBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break carries the missing ID out of the block. For
    // example, if only no_login_title is absent, the first two lookups pass and the message names
    // no_login_title.
    missingId: {
      id = R.id.no_login_button;
      COUIButton noLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (noLoginButton == null) {
        break missingId;
      }

      id = R.id.no_login_desc;
      TextView noLoginDesc = ViewBindings.findChildViewById(rootView, id);
      if (noLoginDesc == null) {
        break missingId;
      }

      id = R.id.no_login_title;
      TextView noLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (noLoginTitle == null) {
        break missingId;
      }

      return new UcvipPortalMemberUnloginBinding((ConstraintLayout) rootView, noLoginButton,
          noLoginDesc, noLoginTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
