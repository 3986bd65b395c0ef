/*
 * Links this module's data binding layouts to their binding classes. getDataBinder turns an
 * Android layout resource id into a small internal number through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks the root view's tag against the one string expected for that layout and builds the
 * matching binding object. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns the BR numbers back into names. collectDependencies hands over the
 * mappers of other modules. All tables are filled once in static initializers and only read
 * afterwards.
 */
package com.heytap.store.home;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.home.databinding.FragmentProductBindingImpl;
import com.heytap.store.home.databinding.PfHomeBlackcardBottomBtnBindingImpl;
import com.heytap.store.home.databinding.PfHomeBottomAdLayoutBindingImpl;
import com.heytap.store.home.databinding.PfHomeCardPendantLayoutBindingImpl;
import com.heytap.store.home.databinding.PfHomeEventsActivityLayoutBindingImpl;
import com.heytap.store.home.databinding.PfHomeFloatingAdLayoutBindingImpl;
import com.heytap.store.home.databinding.PfHomeItemHomepageLargeCardLayoutBindingImpl;
import com.heytap.store.home.databinding.PfHomeLiveReservationItemBigBindingImpl;
import com.heytap.store.home.databinding.PfHomeLiveReservationItemBigLargeScreenBindingImpl;
import com.heytap.store.home.databinding.PfHomeLiveReservationItemNormalOneBindingImpl;
import com.heytap.store.home.databinding.PfHomeLiveReservationItemNormalTwoBindingImpl;
import com.heytap.store.home.databinding.PfHomeLiveReservationItemNormalTwoMoreBindingImpl;
import com.heytap.store.home.databinding.PfHomeLiveReservationNewBindingImpl;
import com.heytap.store.home.databinding.PfHomeMainFragmentLayoutBindingImpl;
import com.heytap.store.home.databinding.PfHomeProductHeaderLayoutBindingImpl;
import com.heytap.store.home.databinding.PfHomeRootFragmentLayoutBindingImpl;
import com.heytap.store.home.databinding.PfHomeStoreItemCommonLayoutBindingImpl;
import com.heytap.store.home.databinding.PfHomeStoreOneHalfLayoutBindingImpl;
import com.heytap.store.home.databinding.PfHomeSubFragmentLayoutBindingImpl;
import com.heytap.store.home.databinding.PfHomeTwoLevelGudieLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal switch keys, numbered 1 to 20. They must stay unique and above zero, because
   * getDataBinder treats a lookup result of 0 as "not one of this module's layouts".
   */
  private static final int LAYOUT_FRAGMENTPRODUCT = 1;

  private static final int LAYOUT_PFHOMEBLACKCARDBOTTOMBTN = 2;

  private static final int LAYOUT_PFHOMEBOTTOMADLAYOUT = 3;

  private static final int LAYOUT_PFHOMECARDPENDANTLAYOUT = 4;

  private static final int LAYOUT_PFHOMEEVENTSACTIVITYLAYOUT = 5;

  private static final int LAYOUT_PFHOMEFLOATINGADLAYOUT = 6;

  private static final int LAYOUT_PFHOMEITEMHOMEPAGELARGECARDLAYOUT = 7;

  private static final int LAYOUT_PFHOMELIVERESERVATIONITEMBIG = 8;

  private static final int LAYOUT_PFHOMELIVERESERVATIONITEMBIGLARGESCREEN = 9;

  private static final int LAYOUT_PFHOMELIVERESERVATIONITEMNORMALONE = 10;

  private static final int LAYOUT_PFHOMELIVERESERVATIONITEMNORMALTWO = 11;

  private static final int LAYOUT_PFHOMELIVERESERVATIONITEMNORMALTWOMORE = 12;

  private static final int LAYOUT_PFHOMELIVERESERVATIONNEW = 13;

  private static final int LAYOUT_PFHOMEPRODUCTHEADERLAYOUT = 14;

  private static final int LAYOUT_PFHOMEROOTFRAGMENTLAYOUT = 15;

  private static final int LAYOUT_PFHOMESTOREITEMCOMMONLAYOUT = 16;

  private static final int LAYOUT_PFHOMESTOREONEHALFLAYOUT = 17;

  private static final int LAYOUT_PFHOMESUBFRAGMENTLAYOUT = 18;

  private static final int LAYOUT_PFHOMETWOLEVELGUDIELAYOUT = 19;

  private static final int LAYOUT_PFHOMEMAINFRAGMENTLAYOUT = 20;

  /**
   * Maps resource ids from com.oplus.member.R to the dense LAYOUT_ constants 1 to 20 used by the
   * switches. Capacity 19 is at least the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // The key is the resource id and the value is the internal key. Putting the same resource id
    // twice would silently keep only the last value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.fragment_product, LAYOUT_FRAGMENTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_blackcard_bottom_btn, LAYOUT_PFHOMEBLACKCARDBOTTOMBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_bottom_ad_layout, LAYOUT_PFHOMEBOTTOMADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_card_pendant_layout, LAYOUT_PFHOMECARDPENDANTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_events_activity_layout, LAYOUT_PFHOMEEVENTSACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_floating_ad_layout, LAYOUT_PFHOMEFLOATINGADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_item_homepage_large_card_layout, LAYOUT_PFHOMEITEMHOMEPAGELARGECARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_live_reservation_item_big, LAYOUT_PFHOMELIVERESERVATIONITEMBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_live_reservation_item_big_large_screen, LAYOUT_PFHOMELIVERESERVATIONITEMBIGLARGESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_live_reservation_item_normal_one, LAYOUT_PFHOMELIVERESERVATIONITEMNORMALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_live_reservation_item_normal_two, LAYOUT_PFHOMELIVERESERVATIONITEMNORMALTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_live_reservation_item_normal_two_more, LAYOUT_PFHOMELIVERESERVATIONITEMNORMALTWOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_live_reservation_new, LAYOUT_PFHOMELIVERESERVATIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_product_header_layout, LAYOUT_PFHOMEPRODUCTHEADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_root_fragment_layout, LAYOUT_PFHOMEROOTFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_store_item_common_layout, LAYOUT_PFHOMESTOREITEMCOMMONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_store_one_half_layout, LAYOUT_PFHOMESTOREONEHALFLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_sub_fragment_layout, LAYOUT_PFHOMESUBFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_two_level_gudie_layout, LAYOUT_PFHOMETWOLEVELGUDIELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_home_main_fragment_layout, LAYOUT_PFHOMEMAINFRAGMENTLAYOUT);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. It returns null when layoutId
   * is not in this module's table, and throws when the id is known but the view's tag does not
   * match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unknown layoutId skips the whole block
    // and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view is the only thing used to confirm that the view really came from
      // the expected layout. A view with no tag is rejected before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Trace: layoutId = R.layout.fragment_product gives 1 from the lookup, so this case runs.
        // A tag equal to "layout/fragment_product_0" returns a new FragmentProductBindingImpl, and
        // any other tag throws IllegalArgumentException with the received tag in the message.
        case  LAYOUT_FRAGMENTPRODUCT: {
          // equals is called on the literal, so a tag that is not a String compares false and
          // falls through to the exception instead of failing with a cast error. Only the "_0"
          // form of each layout's tag is accepted.
          if ("layout/fragment_product_0".equals(tag)) {
            return new FragmentProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMEBLACKCARDBOTTOMBTN: {
          if ("layout/pf_home_blackcard_bottom_btn_0".equals(tag)) {
            return new PfHomeBlackcardBottomBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_blackcard_bottom_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMEBOTTOMADLAYOUT: {
          if ("layout/pf_home_bottom_ad_layout_0".equals(tag)) {
            return new PfHomeBottomAdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_bottom_ad_layout is invalid. Received: " + tag);
        }
        // This binding class is built from a View array even on the single-view path. The one view
        // is wrapped in an array of length 1, so the same constructor serves both getDataBinder
        // overloads.
        case  LAYOUT_PFHOMECARDPENDANTLAYOUT: {
          if ("layout/pf_home_card_pendant_layout_0".equals(tag)) {
            // The wrapped array holds exactly the given view, so views[0] inside the binding is
            // the root whose tag was just checked.
            return new PfHomeCardPendantLayoutBindingImpl(component, new android.view.View[]{view});
          }
          throw new IllegalArgumentException("The tag for pf_home_card_pendant_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMEEVENTSACTIVITYLAYOUT: {
          if ("layout/pf_home_events_activity_layout_0".equals(tag)) {
            return new PfHomeEventsActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_events_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMEFLOATINGADLAYOUT: {
          if ("layout/pf_home_floating_ad_layout_0".equals(tag)) {
            return new PfHomeFloatingAdLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_floating_ad_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMEITEMHOMEPAGELARGECARDLAYOUT: {
          if ("layout/pf_home_item_homepage_large_card_layout_0".equals(tag)) {
            return new PfHomeItemHomepageLargeCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_item_homepage_large_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMELIVERESERVATIONITEMBIG: {
          if ("layout/pf_home_live_reservation_item_big_0".equals(tag)) {
            return new PfHomeLiveReservationItemBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_live_reservation_item_big is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMELIVERESERVATIONITEMBIGLARGESCREEN: {
          if ("layout/pf_home_live_reservation_item_big_large_screen_0".equals(tag)) {
            return new PfHomeLiveReservationItemBigLargeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_live_reservation_item_big_large_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMELIVERESERVATIONITEMNORMALONE: {
          if ("layout/pf_home_live_reservation_item_normal_one_0".equals(tag)) {
            return new PfHomeLiveReservationItemNormalOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_live_reservation_item_normal_one is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMELIVERESERVATIONITEMNORMALTWO: {
          if ("layout/pf_home_live_reservation_item_normal_two_0".equals(tag)) {
            return new PfHomeLiveReservationItemNormalTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_live_reservation_item_normal_two is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMELIVERESERVATIONITEMNORMALTWOMORE: {
          if ("layout/pf_home_live_reservation_item_normal_two_more_0".equals(tag)) {
            return new PfHomeLiveReservationItemNormalTwoMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_live_reservation_item_normal_two_more is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMELIVERESERVATIONNEW: {
          if ("layout/pf_home_live_reservation_new_0".equals(tag)) {
            return new PfHomeLiveReservationNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_live_reservation_new is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMEPRODUCTHEADERLAYOUT: {
          if ("layout/pf_home_product_header_layout_0".equals(tag)) {
            return new PfHomeProductHeaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_product_header_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMEROOTFRAGMENTLAYOUT: {
          if ("layout/pf_home_root_fragment_layout_0".equals(tag)) {
            return new PfHomeRootFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_root_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMESTOREITEMCOMMONLAYOUT: {
          if ("layout/pf_home_store_item_common_layout_0".equals(tag)) {
            return new PfHomeStoreItemCommonLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_store_item_common_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMESTOREONEHALFLAYOUT: {
          if ("layout/pf_home_store_one_half_layout_0".equals(tag)) {
            return new PfHomeStoreOneHalfLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_store_one_half_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMESUBFRAGMENTLAYOUT: {
          if ("layout/pf_home_sub_fragment_layout_0".equals(tag)) {
            return new PfHomeSubFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_sub_fragment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFHOMETWOLEVELGUDIELAYOUT: {
          if ("layout/pf_home_two_level_gudie_layout_0".equals(tag)) {
            return new PfHomeTwoLevelGudieLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_two_level_gudie_layout is invalid. Received: " + tag);
        }
        // This case has key 20, the last one in the table. Adding a layout means adding a new
        // unique key, a lookup entry, a case here and a tag entry in InnerLayoutIdLookup.
        case  LAYOUT_PFHOMEMAINFRAGMENTLAYOUT: {
          if ("layout/pf_home_main_fragment_layout_0".equals(tag)) {
            return new PfHomeMainFragmentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_home_main_fragment_layout is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the lookup found no key. Every key from 1 to 20 has a case above
    // that either returns or throws.
    return null;
  }

  /**
   * Overload for layouts whose inflation yields several root views. Only the card pendant layout
   * is handled here. Any other known layout id gets null, and so does an unknown one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup runs, which keeps views[0] below in
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Tags on the remaining views in the array are not
      // looked at here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Same tag string as the single-view case for this layout. Both paths end in the same
        // constructor, once with the caller's array and once with a one-element array.
        case  LAYOUT_PFHOMECARDPENDANTLAYOUT: {
          if ("layout/pf_home_card_pendant_layout_0".equals(tag)) {
            return new PfHomeCardPendantLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for pf_home_card_pendant_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Each call builds a new list and new mapper instances. The list capacity of 6 matches the six
   * adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the module mappers in this build are listed; the app-level mapper adds every other module's
    // mapper by name once it is built.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    result.add(new com.heytap.store.business.component.DataBinderMapperImpl());
    result.add(new com.heytap.store.business.personal.sdk.DataBinderMapperImpl());
    result.add(new com.heytap.store.product_support.DataBinderMapperImpl());
    result.add(new com.oppo.store.webview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Inverse of the tag check in getDataBinder. Trace: "layout/fragment_product_0" returns
   * R.layout.fragment_product, and passing that id together with a view carrying that tag to
   * getDataBinder yields FragmentProductBindingImpl. A null tag or an unknown tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access loads InnerLayoutIdLookup and runs its static block. The tag map is
    // therefore filled only when a tag lookup is first needed, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing key returns 0 and does not throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an id with no entry. For example, 3 gives "onclick", while 5
   * or -1 gives null and the caller gets that null back as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class that is filled on the first call to convertBrIdToString. The numbers must match
   * the BR constants one to one.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // The keys 0 to 4 and their names match the BR fields exactly. Changing a BR value without
      // changing this table would make the name lookups disagree with BR.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "model");
      sKeys.put(3, "onclick");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id map used by getLayoutId. Each key must be the same literal
   * that the getDataBinder case for that layout compares against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 19 up to 32 buckets, with a resize threshold of 24 at the
     * default 0.75 load factor, so the entries below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each entry pairs a tag string with the resource id whose lookup value selects the case
      // that accepts that tag. A mismatch on either side would make getLayoutId and getDataBinder
      // disagree about the layout.
      sKeys.put("layout/fragment_product_0", com.oplus.member.R.layout.fragment_product);
      sKeys.put("layout/pf_home_blackcard_bottom_btn_0", com.oplus.member.R.layout.pf_home_blackcard_bottom_btn);
      sKeys.put("layout/pf_home_bottom_ad_layout_0", com.oplus.member.R.layout.pf_home_bottom_ad_layout);
      sKeys.put("layout/pf_home_card_pendant_layout_0", com.oplus.member.R.layout.pf_home_card_pendant_layout);
      sKeys.put("layout/pf_home_events_activity_layout_0", com.oplus.member.R.layout.pf_home_events_activity_layout);
      sKeys.put("layout/pf_home_floating_ad_layout_0", com.oplus.member.R.layout.pf_home_floating_ad_layout);
      sKeys.put("layout/pf_home_item_homepage_large_card_layout_0", com.oplus.member.R.layout.pf_home_item_homepage_large_card_layout);
      sKeys.put("layout/pf_home_live_reservation_item_big_0", com.oplus.member.R.layout.pf_home_live_reservation_item_big);
      sKeys.put("layout/pf_home_live_reservation_item_big_large_screen_0", com.oplus.member.R.layout.pf_home_live_reservation_item_big_large_screen);
      sKeys.put("layout/pf_home_live_reservation_item_normal_one_0", com.oplus.member.R.layout.pf_home_live_reservation_item_normal_one);
      sKeys.put("layout/pf_home_live_reservation_item_normal_two_0", com.oplus.member.R.layout.pf_home_live_reservation_item_normal_two);
      sKeys.put("layout/pf_home_live_reservation_item_normal_two_more_0", com.oplus.member.R.layout.pf_home_live_reservation_item_normal_two_more);
      sKeys.put("layout/pf_home_live_reservation_new_0", com.oplus.member.R.layout.pf_home_live_reservation_new);
      sKeys.put("layout/pf_home_product_header_layout_0", com.oplus.member.R.layout.pf_home_product_header_layout);
      sKeys.put("layout/pf_home_root_fragment_layout_0", com.oplus.member.R.layout.pf_home_root_fragment_layout);
      sKeys.put("layout/pf_home_store_item_common_layout_0", com.oplus.member.R.layout.pf_home_store_item_common_layout);
      sKeys.put("layout/pf_home_store_one_half_layout_0", com.oplus.member.R.layout.pf_home_store_one_half_layout);
      sKeys.put("layout/pf_home_sub_fragment_layout_0", com.oplus.member.R.layout.pf_home_sub_fragment_layout);
      sKeys.put("layout/pf_home_two_level_gudie_layout_0", com.oplus.member.R.layout.pf_home_two_level_gudie_layout);
      sKeys.put("layout/pf_home_main_fragment_layout_0", com.oplus.member.R.layout.pf_home_main_fragment_layout);
    }
  }
}
