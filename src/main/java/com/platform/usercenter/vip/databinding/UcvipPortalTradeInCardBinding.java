/*
 * Wraps the trade-in card layout, a LinearLayout root holding a RecyclerView and a title text
 * view, so callers reach those views through fields instead of repeated lookups. The inflate
 * methods build the layout and pass its root to bind, and bind can also be called on an already
 * inflated view; it fails with the resource name of the first required view it cannot find.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalTradeInCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcTradeIn;

  @NonNull
  public final AppCompatTextView title;

  private UcvipPortalTradeInCardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcTradeIn, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.rcTradeIn = rcTradeIn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalTradeInCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalTradeInCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false keeps the
    // inflated view itself as the return value; attaching is done separately below.
    View root = inflater.inflate(R.layout.ucvip_portal_trade_in_card, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalTradeInCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rc_trade_in;
      RecyclerView rcTradeIn = ViewBindings.findChildViewById(rootView, id);
      if (rcTradeIn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new UcvipPortalTradeInCardBinding((LinearLayout) rootView, rcTradeIn, title);
    }
    // Example: if rc_trade_in is found but title is not, id still holds R.id.title, so the message
    // names the title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
