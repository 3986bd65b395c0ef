/*
 * Wraps the game rights card group layout, a ConstraintLayout root holding a COUIPageIndicator, a
 * COUIViewPager2 and a VipCardTitleView, in one object. Callers get the binding through either
 * inflate overload or by passing an inflated root to bind. bind resolves the three views in a
 * fixed order and throws a NullPointerException naming the first missing id. The binding only
 * holds the indicator and the pager side by side and does nothing to connect them. Any syncing of
 * the indicator with the pager's current page has to be done by the code using these fields.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.indicator.COUIPageIndicator;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;

@SuppressWarnings("all")
public final class UcvipPortalGameRightCardGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final COUIPageIndicator ucvipPortalPageIndicatorPageTurn;

  @NonNull
  public final COUIViewPager2 ucvipPortalViewpagerPageTurn;

  @NonNull
  public final VipCardTitleView vctvTitle;

  private UcvipPortalGameRightCardGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull COUIPageIndicator ucvipPortalPageIndicatorPageTurn,
      @NonNull COUIViewPager2 ucvipPortalViewpagerPageTurn,
      @NonNull VipCardTitleView vctvTitle) {
    this.rootView = rootView;
    this.ucvipPortalPageIndicatorPageTurn = ucvipPortalPageIndicatorPageTurn;
    this.ucvipPortalViewpagerPageTurn = ucvipPortalViewpagerPageTurn;
    this.vctvTitle = vctvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalGameRightCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalGameRightCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation detached, so parent, when given, only supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.ucvip_portal_game_right_card_group, parent, false);
    // parent must be non-null when attachToParent is true; with the one-argument overload, parent
    // is null and the flag is false, so addView is never reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalGameRightCardGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these three lookups decides the reported id. For example, with both the
      // indicator and the title missing, only ucvip_portal_pageIndicator_page_turn is named.
      id = R.id.ucvip_portal_pageIndicator_page_turn;
      COUIPageIndicator ucvipPortalPageIndicatorPageTurn = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalPageIndicatorPageTurn == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_viewpager_page_turn;
      COUIViewPager2 ucvipPortalViewpagerPageTurn = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalViewpagerPageTurn == null) {
        break missingId;
      }

      id = R.id.vctv_title;
      VipCardTitleView vctvTitle = ViewBindings.findChildViewById(rootView, id);
      if (vctvTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new UcvipPortalGameRightCardGroupBinding((ConstraintLayout) rootView,
          ucvipPortalPageIndicatorPageTurn, ucvipPortalViewpagerPageTurn, vctvTitle);
    }
    // id still holds the failed lookup's id, which is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
