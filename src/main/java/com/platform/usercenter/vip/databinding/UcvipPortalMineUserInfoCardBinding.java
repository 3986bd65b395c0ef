/*
 * Binds a user info card whose views are inflated straight into a caller-supplied parent rather
 * than under a root of their own. inflate requires that parent, adds the layout's views to it,
 * then binds against the parent. So getRoot returns the caller's container, not a view from the
 * layout. bind finds five child views by id in order and fails on the first absent one with an
 * exception naming it.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.member.R;
import com.platform.usercenter.support.widget.RoundCornerImageView;

public final class UcvipPortalMineUserInfoCardBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the caller passed in, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final COUIButton btnSignIn;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final LinearLayout llUserNameContainer;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvUserName;

  private UcvipPortalMineUserInfoCardBinding(@NonNull View rootView,
      @NonNull COUIButton btnSignIn, @NonNull RoundCornerImageView ivAvatar,
      @NonNull LinearLayout llUserNameContainer, @NonNull TextView tvAccount,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.ivAvatar = ivAvatar;
    this.llUserNameContainer = llUserNameContainer;
    this.tvAccount = tvAccount;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineUserInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This is the only inflate form, and attaching needs a container. A null parent fails here
    // with the message parent before any inflation begins.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // and bind is handed parent itself, so lookups search everything under that container.
    inflater.inflate(R.layout.ucvip_portal_mine_user_info_card, parent);
    return bind(parent);
  }

  @NonNull
  public static UcvipPortalMineUserInfoCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_sign_in;
      COUIButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_user_name_container;
      LinearLayout llUserNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserNameContainer == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new UcvipPortalMineUserInfoCardBinding(rootView, btnSignIn, ivAvatar,
          llUserNameContainer, tvAccount, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
