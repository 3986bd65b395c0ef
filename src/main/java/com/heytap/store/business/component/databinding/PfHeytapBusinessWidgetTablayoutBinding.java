/*
 * Binds the tab layout, inflated straight into a caller's parent, to one OStoreAlphaTabLayout
 * field found by id. inflate attaches the layout's views to the parent and binds the parent, so
 * the binding's root is the parent passed in.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.store.business.component.widget.OStoreAlphaTabLayout;
import com.oplus.member.R;

public final class PfHeytapBusinessWidgetTablayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OStoreAlphaTabLayout rootTab;

  private PfHeytapBusinessWidgetTablayoutBinding(@NonNull View rootView,
      @NonNull OStoreAlphaTabLayout rootTab) {
    this.rootView = rootView;
    this.rootTab = rootTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PfHeytapBusinessWidgetTablayoutBinding bind(@NonNull View rootView) {
    int id;
    // If root_tab is not among the root's children, the block is left and the exception names that
    // id's resource.
    missingId: {
      id = R.id.root_tab;
      OStoreAlphaTabLayout rootTab = ViewBindings.findChildViewById(rootView, id);
      if (rootTab == null) {
        break missingId;
      }

      return new PfHeytapBusinessWidgetTablayoutBinding(rootView, rootTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PfHeytapBusinessWidgetTablayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent adds the views into it, so bind is given parent rather than a
    // returned view.
    inflater.inflate(R.layout.pf_heytap_business_widget_tablayout, parent);
    return bind(parent);
  }
}
