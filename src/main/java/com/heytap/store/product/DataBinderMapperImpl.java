/*
 * Resolves the product module's two binding layouts to their binding classes. LAYOUTS maps each
 * root view's layout tag to a layout resource id. getDataBinder checks the view's tag against the
 * requested id before it builds a binding, and getLayoutId reads the same table. Views with
 * several roots are never mapped, and BR ids convert back to their names.
 */
package com.heytap.store.product;

import com.heytap.store.product.databinding.PfProductProductDetailItemProductContentBindingImpl;
import com.heytap.store.product.databinding.PfProductProductPreferentialInstallmentFragmentLayoutBinding;

/** Maps the product module's binding layouts that have a concrete binding to it (by the root's layout tag). */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  private static final java.util.HashMap<String, Integer> LAYOUTS = new java.util.HashMap<>();

  static {
    LAYOUTS.put("layout/pf_product_product_detail_item_product_content_0", com.oplus.member.R.layout.pf_product_product_detail_item_product_content);
    LAYOUTS.put("layout/pf_product_product_preferential_installment_fragment_layout_0", com.oplus.member.R.layout.pf_product_product_preferential_installment_fragment_layout);
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    Object tag = view.getTag();
    // The tag must be a String whose entry equals layoutId. An untagged view, or one from another
    // layout, gets null rather than a binding of the wrong type; equals also copes with a missing
    // entry.
    if (!(tag instanceof String) || !Integer.valueOf(layoutId).equals(LAYOUTS.get(tag))) {
      return null;
    }
    if (layoutId == com.oplus.member.R.layout.pf_product_product_detail_item_product_content) {
      return new PfProductProductDetailItemProductContentBindingImpl(component, view);
    }
    // Only the two mapped ids pass the check above, so any id other than the content one here is
    // the installment panel's layout.
    return new PfProductProductPreferentialInstallmentFragmentLayoutBinding(component, view);
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer layoutId = tag == null ? null : LAYOUTS.get(tag);
    // A null or unknown tag gives 0, the id for no layout.
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than the two in BR gives null.
    return localId == BR.data ? "data" : localId == BR._all ? "_all" : null;
  }
}
