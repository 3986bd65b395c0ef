/*
 * Binds the product lattice layout, whose views are added straight into a caller-supplied parent,
 * to typed fields for a header view, a content RecyclerView, a card pendant, a top
 * ConstraintLayout and a top image. inflate adds the layout's views to the parent and then calls
 * bind on that parent, so the parent itself becomes the binding's root. bind resolves the five
 * children in a fixed order and either returns a holder with all of them or throws naming the
 * first id it could not find.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.store.business.component.view.OStoreCardPendantView;
import com.heytap.store.business.component.view.OStoreHeaderView;
import com.oplus.member.R;

public final class PfHeytapBusinessWidgetProductLatticeLayoutBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whichever parent the layout was inflated into, not a
   * view declared in the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final OStoreHeaderView cvProductLatticHead;

  @NonNull
  public final RecyclerView productGridContentList;

  @NonNull
  public final OStoreCardPendantView productGridTopCardpendant;

  @NonNull
  public final ConstraintLayout productGridTopConstraint;

  @NonNull
  public final ImageView productGridTopImg;

  private PfHeytapBusinessWidgetProductLatticeLayoutBinding(@NonNull View rootView,
      @NonNull OStoreHeaderView cvProductLatticHead, @NonNull RecyclerView productGridContentList,
      @NonNull OStoreCardPendantView productGridTopCardpendant,
      @NonNull ConstraintLayout productGridTopConstraint, @NonNull ImageView productGridTopImg) {
    this.rootView = rootView;
    this.cvProductLatticHead = cvProductLatticHead;
    this.productGridContentList = productGridContentList;
    this.productGridTopCardpendant = productGridTopCardpendant;
    this.productGridTopConstraint = productGridTopConstraint;
    this.productGridTopImg = productGridTopImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PfHeytapBusinessWidgetProductLatticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it holding the id that failed; lookups
    // stop at the first miss, so later children are never searched.
    missingId: {
      id = R.id.cv_product_lattic_head;
      OStoreHeaderView cvProductLatticHead = ViewBindings.findChildViewById(rootView, id);
      if (cvProductLatticHead == null) {
        break missingId;
      }

      id = R.id.product_grid_content_list;
      RecyclerView productGridContentList = ViewBindings.findChildViewById(rootView, id);
      if (productGridContentList == null) {
        break missingId;
      }

      id = R.id.product_grid_top_cardpendant;
      OStoreCardPendantView productGridTopCardpendant = ViewBindings.findChildViewById(rootView, id);
      if (productGridTopCardpendant == null) {
        break missingId;
      }

      id = R.id.product_grid_top_constraint;
      ConstraintLayout productGridTopConstraint = ViewBindings.findChildViewById(rootView, id);
      if (productGridTopConstraint == null) {
        break missingId;
      }

      id = R.id.product_grid_top_img;
      ImageView productGridTopImg = ViewBindings.findChildViewById(rootView, id);
      if (productGridTopImg == null) {
        break missingId;
      }

      // rootView is passed without a cast, so bind accepts any view whose children carry all five
      // ids.
      return new PfHeytapBusinessWidgetProductLatticeLayoutBinding(rootView, cvProductLatticHead,
          productGridContentList, productGridTopCardpendant, productGridTopConstraint,
          productGridTopImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PfHeytapBusinessWidgetProductLatticeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the layout has no root of its own to return; a null parent
    // throws before inflation with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // called on parent rather than on a returned view.
    inflater.inflate(R.layout.pf_heytap_business_widget_product_lattice_layout, parent);
    return bind(parent);
  }
}
