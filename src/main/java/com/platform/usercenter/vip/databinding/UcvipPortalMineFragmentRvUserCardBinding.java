/*
 * Binds a layout whose root is the card view itself, so bind needs no child lookup: it casts the
 * root and stores the same object as both the root and the single public field. Both inflate
 * overloads end in bind.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oplus.member.R;
import com.platform.sdk.center.sdk.mvvm.view.ui.GameVipCard;

public final class UcvipPortalMineFragmentRvUserCardBinding implements ViewBinding {
  @NonNull
  private final GameVipCard rootView;

  @NonNull
  public final GameVipCard ucvipPortalMineFragmentRvUserCard;

  private UcvipPortalMineFragmentRvUserCardBinding(@NonNull GameVipCard rootView,
      @NonNull GameVipCard ucvipPortalMineFragmentRvUserCard) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentRvUserCard = ucvipPortalMineFragmentRvUserCard;
  }

  @Override
  @NonNull
  public GameVipCard getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvUserCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvUserCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvUserCardBinding bind(@NonNull View rootView) {
    // Casting null does not fail in Java, so this check is what turns a null root into an
    // immediate exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not the card view type throws ClassCastException. Because both fields hold
    // this one reference, getRoot and the field always return the same card.
    GameVipCard ucvipPortalMineFragmentRvUserCard = (GameVipCard) rootView;

    return new UcvipPortalMineFragmentRvUserCardBinding((GameVipCard) rootView, ucvipPortalMineFragmentRvUserCard);
  }
}
