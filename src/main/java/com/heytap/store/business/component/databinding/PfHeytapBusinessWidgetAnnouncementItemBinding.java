/*
 * Binds the announcement item layout by holding its ConstraintLayout root and its icon, more and
 * title children in final fields. The inflate overloads inflate the layout without attaching it,
 * add it to the parent only when asked, and then hand the root to bind. bind looks the children up
 * in the order icon, more, title, and the first one that is absent stops the search and throws a
 * NullPointerException naming that view's resource. The constructor is private, so every instance
 * comes from bind.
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

public final class PfHeytapBusinessWidgetAnnouncementItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View more;

  @NonNull
  public final TextView title;

  private PfHeytapBusinessWidgetAnnouncementItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull View more, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PfHeytapBusinessWidgetAnnouncementItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with attach false yields a detached root whose layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PfHeytapBusinessWidgetAnnouncementItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attaching
    // is done explicitly below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pf_heytap_business_widget_announcement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PfHeytapBusinessWidgetAnnouncementItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one
    int id;
    // Each failed lookup breaks to the shared error path after id is set, so the message always
    // names the view that was missing; success leaves only through the return.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.more;
      View more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the bound root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new PfHeytapBusinessWidgetAnnouncementItemBinding((ConstraintLayout) rootView, icon,
          more, title);
    }
    // getResourceName turns the numeric id into its readable resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
