/*
 * Binds a single vote option row to its done marker image, its VoteProgressView bar, and its
 * result and title texts, with a ConstraintLayout as the root. The two inflate methods create the
 * row detached, add it to a parent on request and pass it to bind. bind looks up the four children
 * by id in order, throwing a NullPointerException that names the first missing id, and casts the
 * root only after all four are found.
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

import com.heytap.store.business.component.widget.vote.VoteProgressView;
import com.oplus.member.R;

public final class PfHeytapBusinessWidgetVoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView done;

  /**
   * The generic lookup result is cast on assignment, so a view of another class under this id
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final VoteProgressView progress;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView title;

  private PfHeytapBusinessWidgetVoteItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView done, @NonNull VoteProgressView progress, @NonNull TextView result,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.done = done;
    this.progress = progress;
    this.result = result;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PfHeytapBusinessWidgetVoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row with no layout params from a parent, which suits callers that add
    // rows themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PfHeytapBusinessWidgetVoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but never attaching here keeps parent's layout params on the row,
    // while addView below does the attaching; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.pf_heytap_business_widget_vote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PfHeytapBusinessWidgetVoteItemBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.progress;
      VoteProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PfHeytapBusinessWidgetVoteItemBinding((ConstraintLayout) rootView, done, progress,
          result, title);
    }
    // e.g. if done and progress are found but result is not, id is R.id.result and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
