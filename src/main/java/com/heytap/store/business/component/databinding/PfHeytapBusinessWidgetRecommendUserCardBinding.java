/*
 * Binds the recommended user card layout to typed fields: an avatar image, nickname, sign, tag and
 * operate texts, and three pairs of count and label texts for fans, likes and works. The inflate
 * overloads build the card from its layout and hand the root to bind, which checks eleven child
 * ids in order and throws on the first one absent. The root ConstraintLayout is exposed twice,
 * through getRoot and through the public root field, and both refer to the same object.
 */
package com.heytap.store.business.component.databinding;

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

public final class PfHeytapBusinessWidgetRecommendUserCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final TextView fansCountLabel;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView likeCountLabel;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView operate;

  /**
   * Same object as rootView; taken from the bound root view itself rather than found by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView workCount;

  @NonNull
  public final TextView workCountLabel;

  @NonNull
  public static PfHeytapBusinessWidgetRecommendUserCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a detached card with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PfHeytapBusinessWidgetRecommendUserCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card's own root even when a parent is
    // given; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.pf_heytap_business_widget_recommend_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private PfHeytapBusinessWidgetRecommendUserCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView fansCount, @NonNull TextView fansCountLabel,
      @NonNull TextView likeCount, @NonNull TextView likeCountLabel, @NonNull TextView nickName,
      @NonNull TextView operate, @NonNull ConstraintLayout root, @NonNull TextView sign,
      @NonNull TextView tag, @NonNull TextView workCount, @NonNull TextView workCountLabel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fansCount = fansCount;
    this.fansCountLabel = fansCountLabel;
    this.likeCount = likeCount;
    this.likeCountLabel = likeCountLabel;
    this.nickName = nickName;
    this.operate = operate;
    this.root = root;
    this.sign = sign;
    this.tag = tag;
    this.workCount = workCount;
    this.workCountLabel = workCountLabel;
  }

  @NonNull
  public static PfHeytapBusinessWidgetRecommendUserCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, setting id first each time; a break exits with id set to the
    // child that was missing, and no later lookup is attempted.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fansCount;
      TextView fansCount = ViewBindings.findChildViewById(rootView, id);
      if (fansCount == null) {
        break missingId;
      }

      id = R.id.fansCountLabel;
      TextView fansCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (fansCountLabel == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.likeCountLabel;
      TextView likeCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLabel == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.operate;
      TextView operate = ViewBindings.findChildViewById(rootView, id);
      if (operate == null) {
        break missingId;
      }

      // root needs no lookup, so id is not changed here; the cast throws ClassCastException if the
      // root is not a ConstraintLayout, before sign and the later children are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.workCount;
      TextView workCount = ViewBindings.findChildViewById(rootView, id);
      if (workCount == null) {
        break missingId;
      }

      id = R.id.workCountLabel;
      TextView workCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (workCountLabel == null) {
        break missingId;
      }

      return new PfHeytapBusinessWidgetRecommendUserCardBinding((ConstraintLayout) rootView, avatar,
          fansCount, fansCountLabel, likeCount, likeCountLabel, nickName, operate, root, sign, tag,
          workCount, workCountLabel);
    }
    // For example, when only tag is absent, the break leaves id equal to R.id.tag, and the message
    // carries that id's full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
