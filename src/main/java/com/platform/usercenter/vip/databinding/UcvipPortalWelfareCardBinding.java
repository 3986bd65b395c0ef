/*
 * Binds the welfare card layout to typed view fields. The two inflate methods create the view tree
 * from R.layout.ucvip_portal_welfare_card and pass its root to bind. bind looks up each required
 * child by resource ID and hands them all to the private constructor. The card has a title and two
 * items, and each item has "in" and "out" versions of its container, image, title and
 * rewards-and-price text. Item 2 also has a FrameLayout around it. Callers read views through the
 * public final fields and the root through getRoot, and none of them are reassigned after
 * construction.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalWelfareCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so the layout's
   * top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1In;

  @NonNull
  public final ImageView image1Out;

  @NonNull
  public final ImageView image2In;

  @NonNull
  public final ImageView image2Out;

  @NonNull
  public final LinearLayout item1LayoutIn;

  @NonNull
  public final LinearLayout item1LayoutOut;

  /**
   * Only item 2 has this outer FrameLayout wrapper, and item 1 has no matching field.
   */
  @NonNull
  public final FrameLayout item2Layout;

  @NonNull
  public final LinearLayout item2LayoutIn;

  @NonNull
  public final LinearLayout item2LayoutOut;

  @NonNull
  public final TextView rewardsAndPrice1In;

  @NonNull
  public final TextView rewardsAndPrice1Out;

  @NonNull
  public final TextView rewardsAndPrice2In;

  @NonNull
  public final TextView rewardsAndPrice2Out;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1In;

  @NonNull
  public final TextView title1Out;

  @NonNull
  public final TextView title2In;

  @NonNull
  public final TextView title2Out;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private UcvipPortalWelfareCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1In,
      @NonNull ImageView image1Out, @NonNull ImageView image2In, @NonNull ImageView image2Out,
      @NonNull LinearLayout item1LayoutIn, @NonNull LinearLayout item1LayoutOut,
      @NonNull FrameLayout item2Layout, @NonNull LinearLayout item2LayoutIn,
      @NonNull LinearLayout item2LayoutOut, @NonNull TextView rewardsAndPrice1In,
      @NonNull TextView rewardsAndPrice1Out, @NonNull TextView rewardsAndPrice2In,
      @NonNull TextView rewardsAndPrice2Out, @NonNull TextView title, @NonNull TextView title1In,
      @NonNull TextView title1Out, @NonNull TextView title2In, @NonNull TextView title2Out) {
    this.rootView = rootView;
    this.image1In = image1In;
    this.image1Out = image1Out;
    this.image2In = image2In;
    this.image2Out = image2Out;
    this.item1LayoutIn = item1LayoutIn;
    this.item1LayoutOut = item1LayoutOut;
    this.item2Layout = item2Layout;
    this.item2LayoutIn = item2LayoutIn;
    this.item2LayoutOut = item2LayoutOut;
    this.rewardsAndPrice1In = rewardsAndPrice1In;
    this.rewardsAndPrice1Out = rewardsAndPrice1Out;
    this.rewardsAndPrice2In = rewardsAndPrice2In;
    this.rewardsAndPrice2Out = rewardsAndPrice2Out;
    this.title = title;
    this.title1In = title1In;
    this.title1Out = title1Out;
    this.title2In = title2In;
    this.title2Out = title2Out;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalWelfareCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalWelfareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false and adds the view by hand afterwards. This way
    // bind receives the layout's own root rather than the parent that LayoutInflater returns when
    // it attaches. The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.ucvip_portal_welfare_card, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalWelfareCardBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after a break it still holds the ID of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out to the error path below this block. Lookups run in field order
    // and stop at the first miss, so only one missing view is reported. For example, if title1_in
    // is absent, id holds R.id.title1_in and the exception names it, even if later views are also
    // missing.
    missingId: {
      id = R.id.image1_in;
      // findChildViewById searches below rootView and returns null when no view has this ID.
      ImageView image1In = ViewBindings.findChildViewById(rootView, id);
      if (image1In == null) {
        break missingId;
      }

      id = R.id.image1_out;
      ImageView image1Out = ViewBindings.findChildViewById(rootView, id);
      if (image1Out == null) {
        break missingId;
      }

      id = R.id.image2_in;
      ImageView image2In = ViewBindings.findChildViewById(rootView, id);
      if (image2In == null) {
        break missingId;
      }

      id = R.id.image2_out;
      ImageView image2Out = ViewBindings.findChildViewById(rootView, id);
      if (image2Out == null) {
        break missingId;
      }

      id = R.id.item1_layout_in;
      LinearLayout item1LayoutIn = ViewBindings.findChildViewById(rootView, id);
      if (item1LayoutIn == null) {
        break missingId;
      }

      id = R.id.item1_layout_out;
      LinearLayout item1LayoutOut = ViewBindings.findChildViewById(rootView, id);
      if (item1LayoutOut == null) {
        break missingId;
      }

      id = R.id.item2_layout;
      FrameLayout item2Layout = ViewBindings.findChildViewById(rootView, id);
      if (item2Layout == null) {
        break missingId;
      }

      id = R.id.item2_layout_in;
      LinearLayout item2LayoutIn = ViewBindings.findChildViewById(rootView, id);
      if (item2LayoutIn == null) {
        break missingId;
      }

      id = R.id.item2_layout_out;
      LinearLayout item2LayoutOut = ViewBindings.findChildViewById(rootView, id);
      if (item2LayoutOut == null) {
        break missingId;
      }

      id = R.id.rewards_and_price1_in;
      TextView rewardsAndPrice1In = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAndPrice1In == null) {
        break missingId;
      }

      id = R.id.rewards_and_price1_out;
      TextView rewardsAndPrice1Out = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAndPrice1Out == null) {
        break missingId;
      }

      id = R.id.rewards_and_price2_in;
      TextView rewardsAndPrice2In = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAndPrice2In == null) {
        break missingId;
      }

      id = R.id.rewards_and_price2_out;
      TextView rewardsAndPrice2Out = ViewBindings.findChildViewById(rootView, id);
      if (rewardsAndPrice2Out == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1_in;
      TextView title1In = ViewBindings.findChildViewById(rootView, id);
      if (title1In == null) {
        break missingId;
      }

      id = R.id.title1_out;
      TextView title1Out = ViewBindings.findChildViewById(rootView, id);
      if (title1Out == null) {
        break missingId;
      }

      id = R.id.title2_in;
      TextView title2In = ViewBindings.findChildViewById(rootView, id);
      if (title2In == null) {
        break missingId;
      }

      id = R.id.title2_out;
      TextView title2Out = ViewBindings.findChildViewById(rootView, id);
      if (title2Out == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has succeeded. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new UcvipPortalWelfareCardBinding((LinearLayout) rootView, image1In, image1Out,
          image2In, image2Out, item1LayoutIn, item1LayoutOut, item2Layout, item2LayoutIn,
          item2LayoutOut, rewardsAndPrice1In, rewardsAndPrice1Out, rewardsAndPrice2In,
          rewardsAndPrice2Out, title, title1In, title1Out, title2In, title2Out);
    }
    // getResourceName turns the int ID into its package:type/name string for the message, for
    // example one ending in id/title2_out.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull return contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
