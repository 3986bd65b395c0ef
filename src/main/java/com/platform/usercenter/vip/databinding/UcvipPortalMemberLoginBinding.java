/*
 * Holds typed references to the twenty-one child views of the logged-in member layout under a
 * ConstraintLayout root. The children include three title, subtitle and container groups, plus
 * dividers, icons, spacers, level and username texts. Both inflate overloads pass their root view
 * to bind. bind resolves every child in one pass and builds the instance through the private
 * constructor only when all of them are found, so no public field is ever null. If a view is
 * missing, the instance is never built; instead a NullPointerException names the first missing ID.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.NumberScrollTextView;

public final class UcvipPortalMemberLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout customLl;

  @NonNull
  public final TextView customSubTitle;

  @NonNull
  public final NumberScrollTextView customTitle;

  @NonNull
  public final ImageView dividerOne;

  @NonNull
  public final ImageView dividerTwo;

  @NonNull
  public final TextView growth;

  @NonNull
  public final LinearLayout growthLl;

  @NonNull
  public final TextView growthSubTitle;

  @NonNull
  public final NumberScrollTextView growthTitle;

  @NonNull
  public final TextView growthValueSuffix;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Space iconSpace;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final TextView level;

  @NonNull
  public final Space levelGrowthSpace;

  @NonNull
  public final Space levelLlSpace;

  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final LinearLayout pointLl;

  @NonNull
  public final TextView pointSubTitle;

  @NonNull
  public final NumberScrollTextView pointTitle;

  @NonNull
  public final TextView username;

  @NonNull
  public static UcvipPortalMemberLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalMemberLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it is done with addView below. parent is still
    // passed so that layout params are built from it. attachToParent set to true with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.ucvip_portal_member_login, parent, false);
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

  /**
   * Private, so instances come only from bind, which passes all twenty-one views already checked
   * for null. The argument order must match the call in bind. Many parameters share a type, such
   * as the TextView and Space ones, so swapping two of them would still compile but would wire the
   * fields to the wrong views.
   */
  private UcvipPortalMemberLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout customLl, @NonNull TextView customSubTitle,
      @NonNull NumberScrollTextView customTitle, @NonNull ImageView dividerOne,
      @NonNull ImageView dividerTwo, @NonNull TextView growth, @NonNull LinearLayout growthLl,
      @NonNull TextView growthSubTitle, @NonNull NumberScrollTextView growthTitle,
      @NonNull TextView growthValueSuffix, @NonNull ImageView icon, @NonNull Space iconSpace,
      @NonNull ImageView iconTop, @NonNull TextView level, @NonNull Space levelGrowthSpace,
      @NonNull Space levelLlSpace, @NonNull ConstraintLayout ll, @NonNull LinearLayout pointLl,
      @NonNull TextView pointSubTitle, @NonNull NumberScrollTextView pointTitle,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.customLl = customLl;
    this.customSubTitle = customSubTitle;
    this.customTitle = customTitle;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.growth = growth;
    this.growthLl = growthLl;
    this.growthSubTitle = growthSubTitle;
    this.growthTitle = growthTitle;
    this.growthValueSuffix = growthValueSuffix;
    this.icon = icon;
    this.iconSpace = iconSpace;
    this.iconTop = iconTop;
    this.level = level;
    this.levelGrowthSpace = levelGrowthSpace;
    this.levelLlSpace = levelLlSpace;
    this.ll = ll;
    this.pointLl = pointLl;
    this.pointSubTitle = pointSubTitle;
    this.pointTitle = pointTitle;
    this.username = username;
  }

  @NonNull
  public static UcvipPortalMemberLoginBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
      // Lookups run in ID-name order, and that order decides what is reported when several views
      // are absent. For example, if both growth_title and username are missing, the loop stops at
      // growth_title, so only growth_title appears in the message.
      id = R.id.custom_ll;
      LinearLayout customLl = ViewBindings.findChildViewById(rootView, id);
      if (customLl == null) {
        break missingId;
      }

      id = R.id.custom_subTitle;
      TextView customSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (customSubTitle == null) {
        break missingId;
      }

      id = R.id.custom_title;
      // findChildViewById is generic and takes its result type from this variable. If the view
      // with this ID has another class, the assignment fails with ClassCastException instead of
      // the missing-ID error.
      NumberScrollTextView customTitle = ViewBindings.findChildViewById(rootView, id);
      if (customTitle == null) {
        break missingId;
      }

      id = R.id.divider_one;
      ImageView dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      ImageView dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.growth;
      TextView growth = ViewBindings.findChildViewById(rootView, id);
      if (growth == null) {
        break missingId;
      }

      id = R.id.growth_ll;
      LinearLayout growthLl = ViewBindings.findChildViewById(rootView, id);
      if (growthLl == null) {
        break missingId;
      }

      id = R.id.growth_subTitle;
      TextView growthSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (growthSubTitle == null) {
        break missingId;
      }

      id = R.id.growth_title;
      NumberScrollTextView growthTitle = ViewBindings.findChildViewById(rootView, id);
      if (growthTitle == null) {
        break missingId;
      }

      id = R.id.growth_value_suffix;
      TextView growthValueSuffix = ViewBindings.findChildViewById(rootView, id);
      if (growthValueSuffix == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_space;
      Space iconSpace = ViewBindings.findChildViewById(rootView, id);
      if (iconSpace == null) {
        break missingId;
      }

      id = R.id.icon_top;
      ImageView iconTop = ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.level_growth_space;
      Space levelGrowthSpace = ViewBindings.findChildViewById(rootView, id);
      if (levelGrowthSpace == null) {
        break missingId;
      }

      id = R.id.level_ll_space;
      Space levelLlSpace = ViewBindings.findChildViewById(rootView, id);
      if (levelLlSpace == null) {
        break missingId;
      }

      id = R.id.ll;
      // This nested ConstraintLayout is found among the children like any other view; it is
      // separate from the root held in rootView.
      ConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.point_ll;
      LinearLayout pointLl = ViewBindings.findChildViewById(rootView, id);
      if (pointLl == null) {
        break missingId;
      }

      id = R.id.point_subTitle;
      TextView pointSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointSubTitle == null) {
        break missingId;
      }

      id = R.id.point_title;
      NumberScrollTextView pointTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointTitle == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast requires the root passed to
      // bind to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new UcvipPortalMemberLoginBinding((ConstraintLayout) rootView, customLl,
          customSubTitle, customTitle, dividerOne, dividerTwo, growth, growthLl, growthSubTitle,
          growthTitle, growthValueSuffix, icon, iconSpace, iconTop, level, levelGrowthSpace,
          levelLlSpace, ll, pointLl, pointSubTitle, pointTitle, username);
    }
    // getResourceName turns the numeric ID into its full name, in the package:id/entry form, so
    // the message reads as the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
