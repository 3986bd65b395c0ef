/*
 * Binds the game benefit card, a ConstraintLayout root, to typed references for a Guideline, a
 * COUIButton, an ImageView and three TextViews for label, subtitle and title. inflate inflates
 * unattached, adds the root to the parent when requested, and delegates to bind. bind resolves the
 * six children in a fixed order and either returns a complete binding or throws
 * NullPointerException naming the first child it could not find.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.member.R;

public final class UcvipPortalCardGameBenefitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that is itself a View, so it is bound by id like the
   * visible children.
   */
  @NonNull
  public final Guideline glContentBottom;

  @NonNull
  public final COUIButton ucvipPortalBtnGameReceive;

  @NonNull
  public final ImageView ucvipPortalIvGame;

  @NonNull
  public final TextView ucvipPortalTvGameLabel;

  @NonNull
  public final TextView ucvipPortalTvGameSubtitle;

  @NonNull
  public final TextView ucvipPortalTvGameTitle;

  private UcvipPortalCardGameBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glContentBottom, @NonNull COUIButton ucvipPortalBtnGameReceive,
      @NonNull ImageView ucvipPortalIvGame, @NonNull TextView ucvipPortalTvGameLabel,
      @NonNull TextView ucvipPortalTvGameSubtitle, @NonNull TextView ucvipPortalTvGameTitle) {
    this.rootView = rootView;
    this.glContentBottom = glContentBottom;
    this.ucvipPortalBtnGameReceive = ucvipPortalBtnGameReceive;
    this.ucvipPortalIvGame = ucvipPortalIvGame;
    this.ucvipPortalTvGameLabel = ucvipPortalTvGameLabel;
    this.ucvipPortalTvGameSubtitle = ucvipPortalTvGameSubtitle;
    this.ucvipPortalTvGameTitle = ucvipPortalTvGameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalCardGameBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalCardGameBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation so the inflater never returns the parent in place
    // of this card's root.
    View root = inflater.inflate(R.layout.ucvip_portal_card_game_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalCardGameBenefitBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; after a break it still names the failed child, e.g. if
    // only ucvip_portal_iv_game is missing, the first two lookups pass and the message names that
    // image view.
    int id;
    missingId: {
      id = R.id.gl_content_bottom;
      Guideline glContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (glContentBottom == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_btn_game_receive;
      // findChildViewById is generic, so the cast to COUIButton happens at this assignment and a
      // view of another type with this id throws ClassCastException.
      COUIButton ucvipPortalBtnGameReceive = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalBtnGameReceive == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_iv_game;
      ImageView ucvipPortalIvGame = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalIvGame == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_tv_game_label;
      TextView ucvipPortalTvGameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalTvGameLabel == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_tv_game_subtitle;
      TextView ucvipPortalTvGameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalTvGameSubtitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_tv_game_title;
      TextView ucvipPortalTvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalTvGameTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views, which matches the @NonNull
      // promise on every public field.
      return new UcvipPortalCardGameBenefitBinding((ConstraintLayout) rootView, glContentBottom,
          ucvipPortalBtnGameReceive, ucvipPortalIvGame, ucvipPortalTvGameLabel,
          ucvipPortalTvGameSubtitle, ucvipPortalTvGameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
