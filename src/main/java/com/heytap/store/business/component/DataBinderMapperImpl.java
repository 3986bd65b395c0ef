/*
 * Maps inflated views to binding objects for seven layouts. getDataBinder turns an app-wide layout
 * resource id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag
 * against the one tag string that layout expects, and constructs the matching binding class.
 * getLayoutId works the other way, from tag string to resource id, through InnerLayoutIdLookup,
 * and convertBrIdToString turns a variable id into its name through InnerBrLookup.
 * collectDependencies returns the other mappers this one is combined with.
 */
package com.heytap.store.business.component;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetBaseToolbarBindingImpl;
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutItemLeftIconBindingImpl;
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBindingImpl;
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutItemUpIconBindingImpl;
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutItemUpIconLargeScreenBindingImpl;
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBindingImpl;
import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteLargeScreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run from 1 to 7, one per layout. They start at 1 because SparseIntArray.get
   * returns 0 for a missing key, so 0 can only mean the layout does not belong to this mapper.
   */
  private static final int LAYOUT_PFHEYTAPBUSINESSWIDGETBASETOOLBAR = 1;

  private static final int LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMLEFTICON = 2;

  private static final int LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPDYNAMICLAYOUT = 3;

  private static final int LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPICON = 4;

  private static final int LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPICONLARGESCREEN = 5;

  private static final int LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPICONNOWHITE = 6;

  private static final int LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPICONNOWHITELARGESCREEN = 7;

  /**
   * Layout resource id to local index, sized for the seven entries and filled once by the static
   * block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    // Keys are layout resource ids from the app's R class; values are the local indices the switch
    // in getDataBinder branches on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_heytap_business_widget_base_toolbar, LAYOUT_PFHEYTAPBUSINESSWIDGETBASETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_left_icon, LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMLEFTICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_dynamic_layout, LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPDYNAMICLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_icon, LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_icon_large_screen, LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPICONLARGESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_icon_no_white, LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPICONNOWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_icon_no_white_large_screen, LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPICONNOWHITELARGESCREEN);
  }

  /**
   * For a layout id not in the lookup, get yields 0, the > 0 test fails and null is returned. For
   * a known layout, a view with no tag throws RuntimeException. A tag other than the one expected
   * for that layout throws IllegalArgumentException, for example the large-screen tag handed in
   * with the plain up-icon layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string ending in _0 for its layout. equals is called
      // on the literal, so a tag that is not a String fails the match and falls through to the
      // throw.
      switch(localizedLayoutId) {
        case  LAYOUT_PFHEYTAPBUSINESSWIDGETBASETOOLBAR: {
          if ("layout/pf_heytap_business_widget_base_toolbar_0".equals(tag)) {
            return new PfHeytapBusinessWidgetBaseToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_heytap_business_widget_base_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMLEFTICON: {
          if ("layout/pf_heytap_business_widget_layout_item_left_icon_0".equals(tag)) {
            return new PfHeytapBusinessWidgetLayoutItemLeftIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_heytap_business_widget_layout_item_left_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPDYNAMICLAYOUT: {
          if ("layout/pf_heytap_business_widget_layout_item_up_dynamic_layout_0".equals(tag)) {
            return new PfHeytapBusinessWidgetLayoutItemUpDynamicLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_heytap_business_widget_layout_item_up_dynamic_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPICON: {
          if ("layout/pf_heytap_business_widget_layout_item_up_icon_0".equals(tag)) {
            return new PfHeytapBusinessWidgetLayoutItemUpIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_heytap_business_widget_layout_item_up_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPICONLARGESCREEN: {
          if ("layout/pf_heytap_business_widget_layout_item_up_icon_large_screen_0".equals(tag)) {
            return new PfHeytapBusinessWidgetLayoutItemUpIconLargeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_heytap_business_widget_layout_item_up_icon_large_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPICONNOWHITE: {
          if ("layout/pf_heytap_business_widget_layout_item_up_icon_no_white_0".equals(tag)) {
            return new PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_heytap_business_widget_layout_item_up_icon_no_white is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHEYTAPBUSINESSWIDGETLAYOUTITEMUPICONNOWHITELARGESCREEN: {
          if ("layout/pf_heytap_business_widget_layout_item_up_icon_no_white_large_screen_0".equals(tag)) {
            return new PfHeytapBusinessWidgetLayoutItemUpIconNoWhiteLargeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_heytap_business_widget_layout_item_up_icon_no_white_large_screen is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from the lookup. Every index stored there has a
    // case, and each case either returns or throws.
    return null;
  }

  /**
   * Returns null for a null or empty array. For a known layout it only requires the first view to
   * carry a tag, throwing RuntimeException if it has none, and returns null in every case that
   * does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Indexing views[0] relies on the null and empty check above.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the module mappers in this build are listed (base.core, business.reserve, platform.barcode,
    // platform.videoplayer and store.tool.preview have none); the app-level mapper adds every other
    // module's mapper by name once it is built.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The data binding library's base-adapters mapper comes first, then the base widget package's
    // mapper. The list's initial capacity of 2 matches these two entries.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * A null tag and a tag with no entry in InnerLayoutIdLookup both yield 0. A hit returns the
   * layout resource id; for example, the base toolbar's _0 tag string gives that toolbar layout's
   * id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check stops the Integer from being unboxed when the key is absent, which would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id without an entry comes back as
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Maps each tag string to its layout resource id, the reverse of the tag checks in
   * getDataBinder. As a nested class, it is initialized and its map filled only when getLayoutId
   * first reads sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/pf_heytap_business_widget_base_toolbar_0", com.oplus.member.R.layout.pf_heytap_business_widget_base_toolbar);
      sKeys.put("layout/pf_heytap_business_widget_layout_item_left_icon_0", com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_left_icon);
      sKeys.put("layout/pf_heytap_business_widget_layout_item_up_dynamic_layout_0", com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_dynamic_layout);
      sKeys.put("layout/pf_heytap_business_widget_layout_item_up_icon_0", com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_icon);
      sKeys.put("layout/pf_heytap_business_widget_layout_item_up_icon_large_screen_0", com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_icon_large_screen);
      sKeys.put("layout/pf_heytap_business_widget_layout_item_up_icon_no_white_0", com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_icon_no_white);
      sKeys.put("layout/pf_heytap_business_widget_layout_item_up_icon_no_white_large_screen_0", com.oplus.member.R.layout.pf_heytap_business_widget_layout_item_up_icon_no_white_large_screen);
    }
  }

  /**
   * Holds names only for ids 0 and 1. It is built on the first call to convertBrIdToString, the
   * same way as InnerLayoutIdLookup.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }
}
