/*
 * Gives typed access to the views of the lantern item layout: inflate builds the tree and passes
 * its root to bind, which looks up each required child once by id, builds the holder and throws
 * naming the first id it can't find. After that, the fields reach each view with no further
 * lookups.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalItemLanternBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout lanternCl;

  @NonNull
  public final FrameLayout lanternFl;

  @NonNull
  public final ImageView lanternImage;

  @NonNull
  public final FrameLayout lanternReddot;

  @NonNull
  public final TextView lanternTv;

  private UcvipPortalItemLanternBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout lanternCl, @NonNull FrameLayout lanternFl,
      @NonNull ImageView lanternImage, @NonNull FrameLayout lanternReddot,
      @NonNull TextView lanternTv) {
    this.rootView = rootView;
    this.lanternCl = lanternCl;
    this.lanternFl = lanternFl;
    this.lanternImage = lanternImage;
    this.lanternReddot = lanternReddot;
    this.lanternTv = lanternTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalItemLanternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalItemLanternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root itself, so bind always gets the layout's root
    // and not the parent that an attaching inflate would return; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ucvip_portal_item_lantern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalItemLanternBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the return, while id still holds the id
    // that was missing, so the code after the block can name that view.
    missingId: {
      id = R.id.lantern_cl;
      ConstraintLayout lanternCl = ViewBindings.findChildViewById(rootView, id);
      if (lanternCl == null) {
        break missingId;
      }

      // The root is the lantern frame itself, so it is cast rather than looked up; a root of any
      // other type throws ClassCastException.
      FrameLayout lanternFl = (FrameLayout) rootView;

      id = R.id.lantern_image;
      ImageView lanternImage = ViewBindings.findChildViewById(rootView, id);
      if (lanternImage == null) {
        break missingId;
      }

      id = R.id.lantern_reddot;
      FrameLayout lanternReddot = ViewBindings.findChildViewById(rootView, id);
      if (lanternReddot == null) {
        break missingId;
      }

      id = R.id.lantern_tv;
      TextView lanternTv = ViewBindings.findChildViewById(rootView, id);
      if (lanternTv == null) {
        break missingId;
      }

      return new UcvipPortalItemLanternBinding((FrameLayout) rootView, lanternCl, lanternFl,
          lanternImage, lanternReddot, lanternTv);
    }
    // getResourceName gives the full name in the form package:id/entry; when the text view is
    // absent, for example, the name ends in id/lantern_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
