/*
 * Holds typed references to the views of the member info layout: a card image, three view stubs
 * and a content frame, all under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * looks up each child by ID in a fixed order and stops at the first one it cannot find, naming it
 * in the exception, so every public field is non-null once an instance exists.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalMemberInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView card;

  /**
   * The stubs are kept as ViewStub references. When a stub is inflated, it removes itself from its
   * parent, so from then on this field points to a detached view.
   */
  @NonNull
  public final ViewStub login;

  @NonNull
  public final ViewStub notice;

  @NonNull
  public final ViewStub unLogin;

  @NonNull
  public final FrameLayout userContent;

  @NonNull
  public static UcvipPortalMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done below with addView. Passing
    // parent here still lets the inflater build layout params from it. If attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ucvip_portal_member_info, parent, false);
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

  private UcvipPortalMemberInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView card,
      @NonNull ViewStub login, @NonNull ViewStub notice, @NonNull ViewStub unLogin,
      @NonNull FrameLayout userContent) {
    this.rootView = rootView;
    this.card = card;
    this.login = login;
    this.notice = notice;
    this.unLogin = unLogin;
    this.userContent = userContent;
  }

  @NonNull
  public static UcvipPortalMemberInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the first ID
    // that was not found. For example, if card is present but login is absent, the exception names
    // login.
    missingId: {
      id = R.id.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.login;
      ViewStub login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.notice;
      ViewStub notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.unLogin;
      ViewStub unLogin = ViewBindings.findChildViewById(rootView, id);
      if (unLogin == null) {
        break missingId;
      }

      id = R.id.user_content;
      FrameLayout userContent = ViewBindings.findChildViewById(rootView, id);
      if (userContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new UcvipPortalMemberInfoBinding((ConstraintLayout) rootView, card, login, notice,
          unLogin, userContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
