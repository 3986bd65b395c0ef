/*
 * Binds the newcomer gift card group layout: a ConstraintLayout root holding a page indicator, a
 * view pager and a card title view. Both inflate methods inflate the layout and pass its root to
 * bind. bind finds the three children by id in a fixed order and builds an instance only when all
 * are present, so each public field is non-null. The binding only holds references; it does not
 * connect the pager to the indicator.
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

public final class UcvipPortalNewerGiftCardGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final COUIPageIndicator ucvipPortalPageIndicatorPageTurn;

  @NonNull
  public final COUIViewPager2 ucvipPortalViewpagerPageTurn;

  @NonNull
  public final VipCardTitleView vctvTitle;

  private UcvipPortalNewerGiftCardGroupBinding(@NonNull ConstraintLayout rootView,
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
  public static UcvipPortalNewerGiftCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalNewerGiftCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own root, which bind requires. parent,
    // if supplied, still decides the root's layout params, and addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ucvip_portal_newer_gift_card_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalNewerGiftCardGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run indicator, then pager, then title. The first null breaks out with id still
    // naming that view. For example, if only the pager and title are missing, the error reports
    // the pager.
    missingId: {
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

      // Reached only after all three lookups succeed. The ConstraintLayout cast throws
      // ClassCastException if the root is of another type.
      return new UcvipPortalNewerGiftCardGroupBinding((ConstraintLayout) rootView, ucvipPortalPageIndicatorPageTurn, ucvipPortalViewpagerPageTurn, vctvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
