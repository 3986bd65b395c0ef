/*
 * Binds the vote widget layout to its background image, its title, description, time and vote
 * count texts, the container for vote rows, and an inner ConstraintLayout with the id vote_root.
 * inflate builds the layout detached from any parent, adds it to one if asked, then calls bind on
 * the new root. bind searches under the root for seven views by id, stops at the first one missing
 * and throws a NullPointerException naming it. Only when all seven are found does it cast the root
 * to ConstraintLayout and build the holder.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class PfHeytapBusinessWidgetVoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout voteContainer;

  @NonNull
  public final TextView voteCount;

  @NonNull
  public final ConstraintLayout voteRoot;

  private PfHeytapBusinessWidgetVoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bg, @NonNull TextView desc, @NonNull TextView time,
      @NonNull TextView title, @NonNull LinearLayout voteContainer, @NonNull TextView voteCount,
      @NonNull ConstraintLayout voteRoot) {
    this.rootView = rootView;
    this.bg = bg;
    this.desc = desc;
    this.time = time;
    this.title = title;
    this.voteContainer = voteContainer;
    this.voteCount = voteCount;
    this.voteRoot = voteRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PfHeytapBusinessWidgetVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PfHeytapBusinessWidgetVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by addView rather than by the inflater, so the returned root
    // is the layout's own view in both cases; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pf_heytap_business_widget_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PfHeytapBusinessWidgetVoteBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.voteContainer;
      LinearLayout voteContainer = ViewBindings.findChildViewById(rootView, id);
      if (voteContainer == null) {
        break missingId;
      }

      id = R.id.voteCount;
      TextView voteCount = ViewBindings.findChildViewById(rootView, id);
      if (voteCount == null) {
        break missingId;
      }

      // vote_root is the last lookup, so it is named in the error only after all six earlier views
      // have been found.
      id = R.id.vote_root;
      ConstraintLayout voteRoot = ViewBindings.findChildViewById(rootView, id);
      if (voteRoot == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // ConstraintLayout yields ClassCastException, never the missing-view message.
      return new PfHeytapBusinessWidgetVoteBinding((ConstraintLayout) rootView, bg, desc, time, title,
          voteContainer, voteCount, voteRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
