/*
 * Binds the offline store card layout: a ConstraintLayout root with a title view and two view
 * stubs reserved for store entries. Both inflate methods inflate the layout and call bind, which
 * resolves the three children by id. bind throws if any is missing, so every field of an instance
 * is non-null. The stubs stay uninflated until a caller inflates them.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.platform.usercenter.vip.ui.widget.VipCardTitleView;

public final class UcvipPortalOfflineStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ViewStub.inflate removes the stub from its parent and puts the inflated layout in its place.
   * This field keeps referring to the stub, so the inflated view must be taken from inflate's
   * return value.
   */
  @NonNull
  public final ViewStub cvStore1;

  @NonNull
  public final ViewStub cvStore2;

  @NonNull
  public final VipCardTitleView title;

  private UcvipPortalOfflineStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub cvStore1, @NonNull ViewStub cvStore2, @NonNull VipCardTitleView title) {
    this.rootView = rootView;
    this.cvStore1 = cvStore1;
    this.cvStore2 = cvStore2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalOfflineStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalOfflineStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucvip_portal_offline_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalOfflineStoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order is store 1, store 2, then title. The first null leaves the block with id set to that
    // view, so only the first missing id is reported.
    missingId: {
      id = R.id.cv_store_1;
      ViewStub cvStore1 = ViewBindings.findChildViewById(rootView, id);
      if (cvStore1 == null) {
        break missingId;
      }

      id = R.id.cv_store_2;
      ViewStub cvStore2 = ViewBindings.findChildViewById(rootView, id);
      if (cvStore2 == null) {
        break missingId;
      }

      id = R.id.title;
      VipCardTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new UcvipPortalOfflineStoreBinding((ConstraintLayout) rootView, cvStore1, cvStore2,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
