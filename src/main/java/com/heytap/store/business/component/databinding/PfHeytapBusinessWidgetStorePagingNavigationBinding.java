/*
 * Binds the paging navigation layout, which is inflated directly into a caller's parent, to a
 * single FrameLayout field. inflate adds the layout to the parent and binds the parent, so getRoot
 * returns that parent rather than a view from the layout.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class PfHeytapBusinessWidgetStorePagingNavigationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout storePagingNavigation;

  private PfHeytapBusinessWidgetStorePagingNavigationBinding(@NonNull View rootView,
      @NonNull FrameLayout storePagingNavigation) {
    this.rootView = rootView;
    this.storePagingNavigation = storePagingNavigation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PfHeytapBusinessWidgetStorePagingNavigationBinding bind(@NonNull View rootView) {
    int id;
    // With one required child, the block either returns a binding or falls through with id set to
    // the navigation id, which the exception then names.
    missingId: {
      id = R.id.store_paging_navigation;
      FrameLayout storePagingNavigation = ViewBindings.findChildViewById(rootView, id);
      if (storePagingNavigation == null) {
        break missingId;
      }

      return new PfHeytapBusinessWidgetStorePagingNavigationBinding(rootView, storePagingNavigation
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PfHeytapBusinessWidgetStorePagingNavigationBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent with the message parent, since the layout's views need a container to
    // be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.pf_heytap_business_widget_store_paging_navigation, parent);
    return bind(parent);
  }
}
