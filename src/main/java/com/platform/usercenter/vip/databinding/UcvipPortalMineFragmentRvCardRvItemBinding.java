/*
 * Typed holder for the item view of the mine page's inner card list: inflate builds the layout and
 * hands its root to bind, which finds the background, icon, subtitle and title by id, in that
 * order, and throws naming the first one missing. The root ConstraintLayout is stored twice: as
 * the private rootView that getRoot returns and as the public item field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalMineFragmentRvCardRvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ucvipPortalMineFragmentRvCardRvItemBg;

  @NonNull
  public final ImageView ucvipPortalMineFragmentRvCardRvItemIcon;

  @NonNull
  public final TextView ucvipPortalMineFragmentRvCardRvItemSubtitle;

  @NonNull
  public final TextView ucvipPortalMineFragmentRvCardRvItemTitle;

  @NonNull
  public final ConstraintLayout ucvipPortalVipMineFragmentRvCardRvItem;

  private UcvipPortalMineFragmentRvCardRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ucvipPortalMineFragmentRvCardRvItemBg,
      @NonNull ImageView ucvipPortalMineFragmentRvCardRvItemIcon,
      @NonNull TextView ucvipPortalMineFragmentRvCardRvItemSubtitle,
      @NonNull TextView ucvipPortalMineFragmentRvCardRvItemTitle,
      @NonNull ConstraintLayout ucvipPortalVipMineFragmentRvCardRvItem) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentRvCardRvItemBg = ucvipPortalMineFragmentRvCardRvItemBg;
    this.ucvipPortalMineFragmentRvCardRvItemIcon = ucvipPortalMineFragmentRvCardRvItemIcon;
    this.ucvipPortalMineFragmentRvCardRvItemSubtitle = ucvipPortalMineFragmentRvCardRvItemSubtitle;
    this.ucvipPortalMineFragmentRvCardRvItemTitle = ucvipPortalMineFragmentRvCardRvItemTitle;
    this.ucvipPortalVipMineFragmentRvCardRvItem = ucvipPortalVipMineFragmentRvCardRvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCardRvItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the layout_
    // attributes set on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCardRvItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build the root's LayoutParams from it
    // while bind still gets the item root; the add below runs only when asked to and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_card_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvCardRvItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block past the return, and id keeps the id that was
    // missing for the message after the block.
    missingId: {
      id = R.id.ucvip_portal_mine_fragment_rv_card_rv_item_bg;
      // Each lookup searches below the root; a null result breaks out with id set to this view's
      // id, so the lookups after it don't run.
      ImageView ucvipPortalMineFragmentRvCardRvItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCardRvItemBg == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_card_rv_item_icon;
      ImageView ucvipPortalMineFragmentRvCardRvItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCardRvItemIcon == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_card_rv_item_subtitle;
      TextView ucvipPortalMineFragmentRvCardRvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCardRvItemSubtitle == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_card_rv_item_title;
      TextView ucvipPortalMineFragmentRvCardRvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvCardRvItemTitle == null) {
        break missingId;
      }

      // The root is the item container itself, so it is cast, not searched for; the same object is
      // also passed in as rootView.
      ConstraintLayout ucvipPortalVipMineFragmentRvCardRvItem = (ConstraintLayout) rootView;

      return new UcvipPortalMineFragmentRvCardRvItemBinding((ConstraintLayout) rootView,
          ucvipPortalMineFragmentRvCardRvItemBg, ucvipPortalMineFragmentRvCardRvItemIcon,
          ucvipPortalMineFragmentRvCardRvItemSubtitle, ucvipPortalMineFragmentRvCardRvItemTitle,
          ucvipPortalVipMineFragmentRvCardRvItem);
    }
    // Builds the message from the full resource name; a layout that lacks the icon, for example,
    // reports a name ending in id/ucvip_portal_mine_fragment_rv_card_rv_item_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
