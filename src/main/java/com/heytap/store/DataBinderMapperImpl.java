/*
 * Resolves Android data-binding layouts for this module's four payment layouts. A layout resource
 * id is first turned into a small local constant through a sparse lookup, and the view's root tag
 * must then match that layout's expected tag string before the matching binding class is built.
 * Tag strings map back to resource ids, and BR ids map to names, through two nested tables that
 * are only initialized when first used. Layouts and ids this module does not own are left to the
 * mappers returned by collectDependencies.
 */
package com.heytap.store;

import com.heytap.store.databinding.ActivityPaySuccessBindingImpl;
import com.heytap.store.databinding.ActivityPaymentBindingImpl;
import com.heytap.store.databinding.PayCategoryItem2BindingImpl;
import com.heytap.store.databinding.PayInnerCellItemBindingImpl;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * only mean "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYPAYSUCCESS = 1;

  private static final int LAYOUT_ACTIVITYPAYMENT = 2;

  private static final int LAYOUT_PAYCATEGORYITEM2 = 3;

  private static final int LAYOUT_PAYINNERCELLITEM = 4;

  /**
   * Maps each R.layout id to its local constant; the capacity of 4 matches the four entries put in
   * the static block below.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.activity_pay_success, LAYOUT_ACTIVITYPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pay_category_item2, LAYOUT_PAYCATEGORYITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pay_inner_cell_item, LAYOUT_PAYINNERCELLITEM);
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // A layout id from another module yields 0 here and falls through to the null return, so other
    // mappers can handle it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must match the layout's expected tag string, e.g. a view inflated from
      // activity_payment must carry "layout/activity_payment_0"; a missing tag throws before any
      // case is chosen.
      final java.lang.Object tag = view.getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPAYSUCCESS: {
          // A tag naming a different layout or a different variant suffix is rejected with
          // IllegalArgumentException rather than returning null.
          if ("layout/activity_pay_success_0".equals(tag)) {
            return new ActivityPaySuccessBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_pay_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENT: {
          if ("layout/activity_payment_0".equals(tag)) {
            return new ActivityPaymentBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYCATEGORYITEM2: {
          if ("layout/pay_category_item2_0".equals(tag)) {
            return new PayCategoryItem2BindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for pay_category_item2 is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYINNERCELLITEM: {
          if ("layout/pay_inner_cell_item_0".equals(tag)) {
            return new PayInnerCellItemBindingImpl(component, view);
          }
          throw new java.lang.IllegalArgumentException("The tag for pay_inner_cell_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; for a known layout a missing tag throws, otherwise
      // the method ends with null.
      final java.lang.Object tag = views[0].getTag();
      if(tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(java.lang.String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the inverse of the tags checked in getDataBinder: "layout/pay_category_item2_0"
    // gives R.layout.pay_category_item2, while any unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public java.lang.String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, e.g. 1 gives "data" and 2 gives
    // null.
    java.lang.String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // These are the library mappers consulted for layouts and BR ids this module does not own (the
    // base.core and barcode modules hold no binding layouts in this tree).
    java.util.ArrayList<androidx.databinding.DataBinderMapper> result = new java.util.ArrayList<androidx.databinding.DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so the table is built only when convertBrIdToString first touches this class.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<java.lang.String> sKeys = new android.util.SparseArray<java.lang.String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  /**
   * Keys are the same tag strings getDataBinder requires, so adding a layout means updating this
   * table, INTERNAL_LAYOUT_ID_LOOKUP and the switch together.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<java.lang.String, java.lang.Integer> sKeys = new java.util.HashMap<java.lang.String, java.lang.Integer>(4);

    static {
      sKeys.put("layout/activity_pay_success_0", com.oplus.member.R.layout.activity_pay_success);
      sKeys.put("layout/activity_payment_0", com.oplus.member.R.layout.activity_payment);
      sKeys.put("layout/pay_category_item2_0", com.oplus.member.R.layout.pay_category_item2);
      sKeys.put("layout/pay_inner_cell_item_0", com.oplus.member.R.layout.pay_inner_cell_item);
    }
  }
}
