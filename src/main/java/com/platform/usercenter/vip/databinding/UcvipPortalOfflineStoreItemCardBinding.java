/*
 * Binds the store item card layout: inflate builds the view tree and hands its root to bind, which
 * looks up six required children by ID and keeps them in final fields next to the card root. bind
 * can also be called on its own for a view inflated elsewhere. A binding is created only when
 * every child is found; otherwise bind throws, naming the first ID that was missing.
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

import com.garberex.appcompat.button.COUIButton;
import com.garberex.appcompat.cardview.COUICardView;
import com.oplus.member.R;
import com.platform.usercenter.support.widget.MatrixImageView;

public final class UcvipPortalOfflineStoreItemCardBinding implements ViewBinding {
  @NonNull
  private final COUICardView rootView;

  @NonNull
  public final COUIButton btnAction;

  @NonNull
  public final ConstraintLayout clStoreCardBottom;

  @NonNull
  public final MatrixImageView ivImage;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomBg;

  private UcvipPortalOfflineStoreItemCardBinding(@NonNull COUICardView rootView,
      @NonNull COUIButton btnAction, @NonNull ConstraintLayout clStoreCardBottom,
      @NonNull MatrixImageView ivImage, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.clStoreCardBottom = clStoreCardBottom;
    this.ivImage = ivImage;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public COUICardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalOfflineStoreItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalOfflineStoreItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of
    // parent, while a non-null parent still supplies layout parameters; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.ucvip_portal_offline_store_item_card, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalOfflineStoreItemCardBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each step sets id before searching, so a break leaves id holding the failed ID; for example,
    // if btn_action is found but cl_store_card_bottom is not, the message names
    // cl_store_card_bottom and the later IDs are never checked.
    missingId: {
      id = R.id.btn_action;
      COUIButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cl_store_card_bottom;
      ConstraintLayout clStoreCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (clStoreCardBottom == null) {
        break missingId;
      }

      id = R.id.iv_image;
      MatrixImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a card view, even when
      // all children were found.
      return new UcvipPortalOfflineStoreItemCardBinding((COUICardView) rootView, btnAction,
          clStoreCardBottom, ivImage, tvSubTitle, tvTitle, viewBottomBg);
    }
    // getResourceName gives the full package:type/entry name, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
