/*
 * Binds the newer-gift card layout, whose root is a ConstraintLayout, to typed references for a
 * receive TextView, a game ImageView, subtitle and title TextViews, and a ViewStub. inflate
 * creates the tree and hands its root to bind, or a caller can pass an already inflated view to
 * bind directly. bind looks up the five children in a fixed order and stops at the first one it
 * cannot find. It reports that view's id in a NullPointerException, so a constructed binding
 * always has every reference set.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalCardNewerGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ucvipPortalBtnGameReceive;

  @NonNull
  public final ImageView ucvipPortalIvGame;

  @NonNull
  public final TextView ucvipPortalTvGameSubtitle;

  @NonNull
  public final TextView ucvipPortalTvGameTitle;

  /**
   * This keeps the stub itself. The class never inflates it, so the field still points at the stub
   * object even after a caller inflates it elsewhere.
   */
  @NonNull
  public final ViewStub vsTimer;

  @NonNull
  public static UcvipPortalCardNewerGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalCardNewerGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root that bind expects. Attaching
    // happens afterwards with addView, which is why a null parent combined with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.ucvip_portal_card_newer_gift, parent, false);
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

  private UcvipPortalCardNewerGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ucvipPortalBtnGameReceive, @NonNull ImageView ucvipPortalIvGame,
      @NonNull TextView ucvipPortalTvGameSubtitle, @NonNull TextView ucvipPortalTvGameTitle,
      @NonNull ViewStub vsTimer) {
    this.rootView = rootView;
    this.ucvipPortalBtnGameReceive = ucvipPortalBtnGameReceive;
    this.ucvipPortalIvGame = ucvipPortalIvGame;
    this.ucvipPortalTvGameSubtitle = ucvipPortalTvGameSubtitle;
    this.ucvipPortalTvGameTitle = ucvipPortalTvGameTitle;
    this.vsTimer = vsTimer;
  }

  @NonNull
  public static UcvipPortalCardNewerGiftBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so leaving the labeled block reports
    // exactly the view that failed. For example, a layout lacking the subtitle passes the button
    // and image checks, then breaks with id set to the subtitle id.
    int id;
    missingId: {
      id = R.id.ucvip_portal_btn_game_receive;
      TextView ucvipPortalBtnGameReceive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalBtnGameReceive == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_iv_game;
      ImageView ucvipPortalIvGame = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalIvGame == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_tv_game_subtitle;
      TextView ucvipPortalTvGameSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalTvGameSubtitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_tv_game_title;
      TextView ucvipPortalTvGameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalTvGameTitle == null) {
        break missingId;
      }

      id = R.id.vs_timer;
      ViewStub vsTimer = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsTimer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout; it
      // runs only after all five children were found.
      return new UcvipPortalCardNewerGiftBinding((ConstraintLayout) rootView,
          ucvipPortalBtnGameReceive, ucvipPortalIvGame, ucvipPortalTvGameSubtitle,
          ucvipPortalTvGameTitle, vsTimer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
