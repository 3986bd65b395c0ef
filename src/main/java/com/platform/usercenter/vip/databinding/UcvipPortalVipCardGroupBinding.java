/*
 * Holds typed references into the card group layout. Its ConstraintLayout root contains a
 * background view, a name label, a VipCardTitleView, a COUIRecyclerView and a VipSlideIndicator.
 * inflate builds the view tree and passes its root to bind. bind finds each of the five children
 * under that root in a fixed order and stops at the first one that is absent. It turns that id
 * into a resource name for the NullPointerException message. The fields are final and are set only
 * by the private constructor.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.platform.usercenter.support.widget.VipSlideIndicator;
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;

public final class UcvipPortalVipCardGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final TextView specialAreaOneName;

  @NonNull
  public final VipCardTitleView title;

  @NonNull
  public final COUIRecyclerView vipCardGroupRecycleview;

  @NonNull
  public final VipSlideIndicator vipCardGroupSlideIndicator;

  @NonNull
  public static UcvipPortalVipCardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalVipCardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. Otherwise the inflater would return the parent
    // rather than this layout's root, and bind would search the parent's tree.
    View root = inflater.inflate(R.layout.ucvip_portal_vip_card_group, parent, false);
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

  private UcvipPortalVipCardGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBg, @NonNull TextView specialAreaOneName,
      @NonNull VipCardTitleView title, @NonNull COUIRecyclerView vipCardGroupRecycleview,
      @NonNull VipSlideIndicator vipCardGroupSlideIndicator) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.specialAreaOneName = specialAreaOneName;
    this.title = title;
    this.vipCardGroupRecycleview = vipCardGroupRecycleview;
    this.vipCardGroupSlideIndicator = vipCardGroupSlideIndicator;
  }

  @NonNull
  public static UcvipPortalVipCardGroupBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, R.id.bottom_bg);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.special_area_one_name;
      TextView specialAreaOneName = ViewBindings.findChildViewById(rootView, R.id.special_area_one_name);
      if (specialAreaOneName == null) {
        break missingId;
      }

      // findChildViewById returns whichever view first carries R.id.title under the root, and the
      // assignment casts it to VipCardTitleView. A view of another type with that id throws
      // ClassCastException here instead of reaching the missing-id path.
      id = R.id.title;
      VipCardTitleView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_card_group_recycleview;
      COUIRecyclerView vipCardGroupRecycleview = ViewBindings.findChildViewById(rootView, R.id.vip_card_group_recycleview);
      if (vipCardGroupRecycleview == null) {
        break missingId;
      }

      id = R.id.vip_card_group_slide_indicator;
      VipSlideIndicator vipCardGroupSlideIndicator = ViewBindings.findChildViewById(rootView, R.id.vip_card_group_slide_indicator);
      if (vipCardGroupSlideIndicator == null) {
        break missingId;
      }

      return new UcvipPortalVipCardGroupBinding((ConstraintLayout) rootView, bottomBg,
          specialAreaOneName, title, vipCardGroupRecycleview, vipCardGroupSlideIndicator);
    }
    // This is reached only through a break, so id still holds the value set just before the lookup
    // that failed. Example: with the recycler absent, id is R.id.vip_card_group_recycleview, and
    // getResourceName turns it into that id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
