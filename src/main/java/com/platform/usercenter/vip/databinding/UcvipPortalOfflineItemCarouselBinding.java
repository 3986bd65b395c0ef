/*
 * Binds a carousel item layout whose ConstraintLayout root contains a FlowLayout and two text
 * views. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * resolves three children by id and throws with the name of the first one missing. The ll field is
 * never looked up; it is the root itself.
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
import com.platform.usercenter.vip.ui.home.flowlayout.FlowLayout;

public final class UcvipPortalOfflineItemCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlowLayout flexBox;

  /**
   * Same object as rootView and getRoot, obtained by a cast in bind rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private UcvipPortalOfflineItemCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout flexBox, @NonNull ConstraintLayout ll, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.flexBox = flexBox;
    this.ll = ll;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalOfflineItemCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalOfflineItemCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens below by hand and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ucvip_portal_offline_item_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalOfflineItemCarouselBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flex_box;
      FlowLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      // This cast does not update id. So a wrong root type throws ClassCastException after flexBox
      // was found, rather than the missing-view exception.
      ConstraintLayout ll = (ConstraintLayout) rootView;

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new UcvipPortalOfflineItemCarouselBinding((ConstraintLayout) rootView, flexBox, ll,
          subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
