/*
 * Binds a carousel layout with a ConstraintLayout root holding an AutoPlayViewPager, a
 * COUIPageIndicator and a VipCardTitleView. inflate creates the tree and forwards its root to
 * bind, or a caller passes an existing view to bind. bind resolves the three children in order:
 * pager, indicator, title. The first missing one ends the search with a NullPointerException
 * carrying its resource name, so a binding is only built when all three are present.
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
import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;
import com.platform.usercenter.vip.ui.widget.viewpager.AutoPlayViewPager;

public final class UcvipPortalCarouselViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoPlayViewPager autoPlayViewpager;

  @NonNull
  public final COUIPageIndicator pageIndicator;

  @NonNull
  public final VipCardTitleView title;

  @NonNull
  public static UcvipPortalCarouselViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalCarouselViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root rather than the parent, which is what
    // bind must receive; attaching is done afterwards only when requested.
    View root = inflater.inflate(R.layout.ucvip_portal_carousel_view_pager, parent, false);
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

  private UcvipPortalCarouselViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoPlayViewPager autoPlayViewpager, @NonNull COUIPageIndicator pageIndicator,
      @NonNull VipCardTitleView title) {
    this.rootView = rootView;
    this.autoPlayViewpager = autoPlayViewpager;
    this.pageIndicator = pageIndicator;
    this.title = title;
  }

  @NonNull
  public static UcvipPortalCarouselViewPagerBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so the failure path can name the right view. For example,
    // if the pager is found but the indicator is not, the break leaves id set to the pageIndicator
    // id.
    int id;
    missingId: {
      id = R.id.auto_play_viewpager;
      // The cast assumes the view under this id is an AutoPlayViewPager, and a different view type
      // throws ClassCastException instead of breaking out.
      AutoPlayViewPager autoPlayViewpager =
          (AutoPlayViewPager) ViewBindings.findChildViewById(rootView, id);
      if (autoPlayViewpager == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      COUIPageIndicator pageIndicator =
          (COUIPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      VipCardTitleView title = (VipCardTitleView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new UcvipPortalCarouselViewPagerBinding((ConstraintLayout) rootView, autoPlayViewpager,
          pageIndicator, title);
    }
    // getResourceName expands the id into its full resource name for the message and throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
