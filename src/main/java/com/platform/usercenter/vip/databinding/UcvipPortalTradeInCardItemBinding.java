/*
 * Binds the trade-in card item layout, exposing its buy-now button, an optional trade row and the
 * nested product section as a binding object of its own. inflate produces the view and hands it to
 * bind, which looks up each child in order and wraps the product child with
 * UcvipPortalTradeInCardItemProductBinding.bind. bind throws NullPointerException naming the first
 * required view it cannot find. Unlike the card binding, the root is kept as a plain View with no
 * cast.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalTradeInCardItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btBuyNow;

  /**
   * Nullable because bind stores whatever the lookup returns without checking it, so callers must
   * test it before use.
   */
  @Nullable
  public final LinearLayout llTrade;

  @NonNull
  public final UcvipPortalTradeInCardItemProductBinding ucvipPortalTradeInCardItemProduct;

  private UcvipPortalTradeInCardItemBinding(@NonNull View rootView,
      @NonNull AppCompatButton btBuyNow, @Nullable LinearLayout llTrade,
      @NonNull UcvipPortalTradeInCardItemProductBinding ucvipPortalTradeInCardItemProduct) {
    this.rootView = rootView;
    this.btBuyNow = btBuyNow;
    this.llTrade = llTrade;
    this.ucvipPortalTradeInCardItemProduct = ucvipPortalTradeInCardItemProduct;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UcvipPortalTradeInCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcvipPortalTradeInCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params while false returns the item view itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.ucvip_portal_trade_in_card_item, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcvipPortalTradeInCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_buy_now;
      AppCompatButton btBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (btBuyNow == null) {
        break missingId;
      }

      id = R.id.ll_trade;
      // No null check follows, so a layout without ll_trade still binds; id is simply overwritten
      // by the next lookup.
      LinearLayout llTrade = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ucvip_portal_trade_in_card_item_product;
      View ucvipPortalTradeInCardItemProduct = ViewBindings.findChildViewById(rootView, id);
      if (ucvipPortalTradeInCardItemProduct == null) {
        break missingId;
      }
      // Binding the nested section can itself throw, naming one of the product layout's own
      // missing IDs rather than an ID from this layout.
      UcvipPortalTradeInCardItemProductBinding binding_ucvipPortalTradeInCardItemProduct = UcvipPortalTradeInCardItemProductBinding.bind(ucvipPortalTradeInCardItemProduct);

      return new UcvipPortalTradeInCardItemBinding(rootView, btBuyNow, llTrade,
          binding_ucvipPortalTradeInCardItemProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
