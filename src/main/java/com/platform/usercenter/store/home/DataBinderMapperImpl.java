/*
 * Picks the binding class for a view inflated from one of this module's five layouts, and answers
 * the reverse lookups the data-binding runtime asks for. A layout resource id is first folded into
 * a small local code through INTERNAL_LAYOUT_ID_LOOKUP. The switch on that code then checks the
 * view's tag against the expected tag string before building the matching BindingImpl. getLayoutId
 * maps a tag string back to its resource id, and convertBrIdToString maps the ids in BR to their
 * names.
 */
package com.platform.usercenter.store.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.platform.usercenter.store.home.databinding.UcStoreHomeFragmentLayoutBindingImpl;
import com.platform.usercenter.store.home.databinding.UcStoreHomeOverlapCardview2BindingImpl;
import com.platform.usercenter.store.home.databinding.UcStoreHomeOverlapCardviewBindingImpl;
import com.platform.usercenter.store.home.databinding.UcStoreHomeOverlapPadCardviewBindingImpl;
import com.platform.usercenter.store.home.databinding.UcStoreHomeSubFragmentLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get yields 0 for a missing key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_UCSTOREHOMEFRAGMENTLAYOUT = 1;

  private static final int LAYOUT_UCSTOREHOMEOVERLAPCARDVIEW = 2;

  private static final int LAYOUT_UCSTOREHOMEOVERLAPCARDVIEW2 = 3;

  private static final int LAYOUT_UCSTOREHOMEOVERLAPPADCARDVIEW = 4;

  private static final int LAYOUT_UCSTOREHOMESUBFRAGMENTLAYOUT = 5;

  /**
   * Keyed by layout resource id and sized for the five entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.uc_store_home_fragment_layout, LAYOUT_UCSTOREHOMEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.uc_store_home_overlap_cardview, LAYOUT_UCSTOREHOMEOVERLAPCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.uc_store_home_overlap_cardview2, LAYOUT_UCSTOREHOMEOVERLAPCARDVIEW2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.uc_store_home_overlap_pad_cardview, LAYOUT_UCSTOREHOMEOVERLAPPADCARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.uc_store_home_sub_fragment_layout, LAYOUT_UCSTOREHOMESUBFRAGMENTLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.uc_store_home_overlap_cardview gives 2 here; any other layout id gives 0,
    // skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The layout id is known at this point, but without a tag the view cannot be checked against
      // it, so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_UCSTOREHOMEFRAGMENTLAYOUT: {
          // Only the exact tag string matches; any other tag throws with the received value in the
          // message.
          if("layout/uc_store_home_fragment_layout_0".equals(tag)) {
            return new UcStoreHomeFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_store_home_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UCSTOREHOMEOVERLAPCARDVIEW: {
          if("layout/uc_store_home_overlap_cardview_0".equals(tag)) {
            return new UcStoreHomeOverlapCardviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_store_home_overlap_cardview is invalid. Received: " + tag);
        }
        case  LAYOUT_UCSTOREHOMEOVERLAPCARDVIEW2: {
          if("layout/uc_store_home_overlap_cardview2_0".equals(tag)) {
            return new UcStoreHomeOverlapCardview2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_store_home_overlap_cardview2 is invalid. Received: " + tag);
        }
        case  LAYOUT_UCSTOREHOMEOVERLAPPADCARDVIEW: {
          if("layout/uc_store_home_overlap_pad_cardview_0".equals(tag)) {
            return new UcStoreHomeOverlapPadCardviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_store_home_overlap_pad_cardview is invalid. Received: " + tag);
        }
        case  LAYOUT_UCSTOREHOMESUBFRAGMENTLAYOUT: {
          if("layout/uc_store_home_sub_fragment_layout_0".equals(tag)) {
            return new UcStoreHomeSubFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_store_home_sub_fragment_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null is the answer for every layout id this class does not list.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view to inspect, so it is answered before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for being present; known and unknown
      // layouts both end in null below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the module mappers in this build are listed; the app-level mapper adds every other module's
    // mapper by name once it is built.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    result.add(new com.heytap.store.business.component.DataBinderMapperImpl());
    result.add(new com.heytap.store.home.DataBinderMapperImpl());
    result.add(new com.heytap.store.product_support.DataBinderMapperImpl());
    result.add(new com.oppo.store.webview.DataBinderMapperImpl());
    result.add(new com.platform.usercenter.shop.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0..4; for example, 3 gives "onclick" and 9
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, which is never a valid resource id, so callers only need
    // to test for 0.
    if(tag == null) {
      return 0;
    }
    // Example: "layout/uc_store_home_sub_fragment_layout_0" yields
    // R.layout.uc_store_home_sub_fragment_layout, the inverse of the tag check in getDataBinder.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The table sits in a nested class so it is built only when convertBrIdToString first touches
   * it; its entries mirror the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "model");
      sKeys.put(3, "onclick");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Its keys are the same tag strings that getDataBinder compares against, so the two must be
   * edited together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/uc_store_home_fragment_layout_0", com.oplus.member.R.layout.uc_store_home_fragment_layout);
      sKeys.put("layout/uc_store_home_overlap_cardview_0", com.oplus.member.R.layout.uc_store_home_overlap_cardview);
      sKeys.put("layout/uc_store_home_overlap_cardview2_0", com.oplus.member.R.layout.uc_store_home_overlap_cardview2);
      sKeys.put("layout/uc_store_home_overlap_pad_cardview_0", com.oplus.member.R.layout.uc_store_home_overlap_pad_cardview);
      sKeys.put("layout/uc_store_home_sub_fragment_layout_0", com.oplus.member.R.layout.uc_store_home_sub_fragment_layout);
    }
  }
}
