/*
 * Wraps the home container layout, a RelativeLayout root with one FrameLayout, in a binding that
 * exposes that FrameLayout. Callers inflate the layout through either inflate overload, both of
 * which end in bind, or bind a root they inflated themselves. bind needs only the single
 * FrameLayout id and throws a NullPointerException naming that id if it is absent.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

@SuppressWarnings("all")
public final class UcvipPortalFragmentHomeContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ucvipPortalFlFrameContainer;

  private UcvipPortalFragmentHomeContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ucvipPortalFlFrameContainer) {
    this.rootView = rootView;
    this.ucvipPortalFlFrameContainer = ucvipPortalFlFrameContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalFragmentHomeContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalFragmentHomeContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, and parent only supplies layout params; attaching is left to
    // the step below so it happens at most once.
    View root = inflater.inflate(R.layout.ucvip_portal_fragment_home_container, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalFragmentHomeContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required view, the id in any exception thrown below is always
      // ucvip_portal_fl_frame_container.
      id = R.id.ucvip_portal_fl_frame_container;
      FrameLayout ucvipPortalFlFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalFlFrameContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new UcvipPortalFragmentHomeContainerBinding((RelativeLayout) rootView,
          ucvipPortalFlFrameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
