/*
 * Wraps a text list item layout whose ConstraintLayout root holds two text views, one for a name
 * and one for a number. Both inflate methods inflate the layout and pass its root to bind. bind
 * resolves the two children by id in a fixed order and builds an instance only when both are
 * found, so neither public field is ever null.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalMineFragmentRvTextRvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ucvipPortalMineFragmentRvTextRvItemName;

  @NonNull
  public final TextView ucvipPortalMineFragmentRvTextRvItemNum;

  private UcvipPortalMineFragmentRvTextRvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ucvipPortalMineFragmentRvTextRvItemName,
      @NonNull TextView ucvipPortalMineFragmentRvTextRvItemNum) {
    this.rootView = rootView;
    this.ucvipPortalMineFragmentRvTextRvItemName = ucvipPortalMineFragmentRvTextRvItemName;
    this.ucvipPortalMineFragmentRvTextRvItemNum = ucvipPortalMineFragmentRvTextRvItemNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalMineFragmentRvTextRvItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvTextRvItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the item's own root instead of parent. parent,
    // when given, still shapes the root's layout params, and adding to parent happens only on
    // request.
    View root = inflater.inflate(R.layout.ucvip_portal_mine_fragment_rv_text_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalMineFragmentRvTextRvItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run name first, then num. The first one that comes back null breaks out of the block
    // with id still set to it, so that id is the one reported, even if the other is also missing.
    missingId: {
      id = R.id.ucvip_portal_mine_fragment_rv_text_rv_item_name;
      TextView ucvipPortalMineFragmentRvTextRvItemName = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvTextRvItemName == null) {
        break missingId;
      }

      id = R.id.ucvip_portal_mine_fragment_rv_text_rv_item_num;
      TextView ucvipPortalMineFragmentRvTextRvItemNum = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalMineFragmentRvTextRvItemNum == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children are found. A root of another type
      // throws ClassCastException here.
      return new UcvipPortalMineFragmentRvTextRvItemBinding((ConstraintLayout) rootView, ucvipPortalMineFragmentRvTextRvItemName, ucvipPortalMineFragmentRvTextRvItemNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
