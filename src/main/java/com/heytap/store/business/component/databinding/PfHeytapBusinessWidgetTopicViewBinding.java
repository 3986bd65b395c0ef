/*
 * Binds the topic section layout, whose root is a LinearLayout, to its title row, title text,
 * "more" view and topic list container. Both inflate variants build the layout detached, add it to
 * a parent only on request, and pass the new root to bind. bind casts the root, looks up the four
 * children by id in a fixed order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class PfHeytapBusinessWidgetTopicViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View more;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final LinearLayout topicContainer;

  private PfHeytapBusinessWidgetTopicViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View more, @NonNull TextView title,
      @NonNull ConstraintLayout titleContainer, @NonNull LinearLayout topicContainer) {
    this.rootView = rootView;
    this.container = container;
    this.more = more;
    this.title = title;
    this.titleContainer = titleContainer;
    this.topicContainer = topicContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PfHeytapBusinessWidgetTopicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater derives no layout params for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PfHeytapBusinessWidgetTopicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater derive layout params from
    // parent, while attaching is done separately below; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.pf_heytap_business_widget_topic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PfHeytapBusinessWidgetTopicViewBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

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

      id = R.id.title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.topic_container;
      LinearLayout topicContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicContainer == null) {
        break missingId;
      }

      return new PfHeytapBusinessWidgetTopicViewBinding((LinearLayout) rootView, container, more,
          title, titleContainer, topicContainer);
    }
    // id holds the last id tried; e.g. if more and title were found but title_container was not,
    // the message names R.id.title_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
