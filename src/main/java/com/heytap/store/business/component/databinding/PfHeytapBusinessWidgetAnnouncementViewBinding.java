/*
 * Binds the announcement container layout, whose only required child is the ViewFlipper with id
 * view_flip, together with its ConstraintLayout root. inflate follows the same path as the item
 * binding: it inflates without attaching, adds the root to the parent only when asked, and then
 * calls bind. bind does a single lookup and throws a NullPointerException carrying the resource
 * name if the flipper is absent.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class PfHeytapBusinessWidgetAnnouncementViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper viewFlip;

  private PfHeytapBusinessWidgetAnnouncementViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFlipper viewFlip) {
    this.rootView = rootView;
    this.viewFlip = viewFlip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PfHeytapBusinessWidgetAnnouncementViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and its layout params are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PfHeytapBusinessWidgetAnnouncementViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent fails
    // at addView below.
    View root = inflater.inflate(R.layout.pf_heytap_business_widget_announcement_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PfHeytapBusinessWidgetAnnouncementViewBinding bind(@NonNull View rootView) {
    // With only one required child, the check is inline instead of a labeled block.
    int id = R.id.view_flip;
    ViewFlipper viewFlip = ViewBindings.findChildViewById(rootView, id);
    if (viewFlip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root passed to bind must be a ConstraintLayout, or the cast throws.
    return new PfHeytapBusinessWidgetAnnouncementViewBinding((ConstraintLayout) rootView, viewFlip);
  }
}
