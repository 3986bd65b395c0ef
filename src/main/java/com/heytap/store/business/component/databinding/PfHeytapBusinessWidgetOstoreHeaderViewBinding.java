/*
 * Finds the left title text, a second "more" title text and a title background image beneath a
 * root view and keeps them for typed access. inflate adds the header layout's views straight into
 * the parent and then binds that parent. bind searches for the three ids in a fixed order and
 * stops at the first one missing. That id is turned into a resource name for the
 * NullPointerException it throws, so a binding only exists when all three views were found.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.member.R;

/** The views of pf_heytap_business_widget_ostore_header_view (inflated into the caller's parent, which is the root). */
public final class PfHeytapBusinessWidgetOstoreHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView idLeftTitle;

  @NonNull
  public final TextView tvMoreTitle2;

  @NonNull
  public final ImageView idTitleBg;

  /**
   * Assignment order differs from parameter order, which has no effect since each field is set
   * from its own argument.
   */
  private PfHeytapBusinessWidgetOstoreHeaderViewBinding(@NonNull View rootView, @NonNull TextView idLeftTitle, @NonNull TextView tvMoreTitle2, @NonNull ImageView idTitleBg) {
    this.rootView = rootView;
    this.idTitleBg = idTitleBg;
    this.idLeftTitle = idLeftTitle;
    this.tvMoreTitle2 = tvMoreTitle2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PfHeytapBusinessWidgetOstoreHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails with the message "parent" when no parent is given, since the views have nowhere to be
    // added.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which then becomes the binding's root.
    inflater.inflate(R.layout.pf_heytap_business_widget_ostore_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PfHeytapBusinessWidgetOstoreHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so on a break it still holds the id that was not found.
    missingId: {
      id = R.id.id_left_title;
      TextView idLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (idLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_title2;
      TextView tvMoreTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTitle2 == null) {
        break missingId;
      }

      id = R.id.id_title_bg;
      ImageView idTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (idTitleBg == null) {
        break missingId;
      }

      // Only reached after all three lookups returned non-null views.
      return new PfHeytapBusinessWidgetOstoreHeaderViewBinding(rootView, idLeftTitle, tvMoreTitle2, idTitleBg);
    }
    // Translates the last attempted id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
