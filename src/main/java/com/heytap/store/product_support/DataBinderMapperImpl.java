/*
 * Maps layout resource ids and view tags to the binding classes of nine layouts, and binding
 * variable ids to their names. INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a
 * local id from 1 to 9. A switch then checks the root view's tag and builds the matching binding.
 * Two layouts, multi recommend and single flow, can also be built from an array of root views by
 * the second getDataBinder. collectDependencies names three more module mappers, and two lazily
 * loaded holder classes answer tag-to-layout and id-to-name queries.
 */
package com.heytap.store.product_support;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.product_support.databinding.PfProductFlexibleTabViewBindingImpl;
import com.heytap.store.product_support.databinding.PfProductMultiCommunityContentLayoutBindingImpl;
import com.heytap.store.product_support.databinding.PfProductMultiRecommendLayoutBindingImpl;
import com.heytap.store.product_support.databinding.PfProductRecomendOneCardItemBindingImpl;
import com.heytap.store.product_support.databinding.PfProductRecomendTwoCardItemBindingImpl;
import com.heytap.store.product_support.databinding.PfProductRecommendBannerCardLayoutBindingImpl;
import com.heytap.store.product_support.databinding.PfProductRecommendLiveCardLayoutBindingImpl;
import com.heytap.store.product_support.databinding.PfProductRecommendSingleFlowLayoutBindingImpl;
import com.heytap.store.product_support.databinding.PfProductRecommendTwoCardMaskViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * an unknown layout.
   */
  private static final int LAYOUT_PFPRODUCTFLEXIBLETABVIEW = 1;

  private static final int LAYOUT_PFPRODUCTMULTICOMMUNITYCONTENTLAYOUT = 2;

  private static final int LAYOUT_PFPRODUCTMULTIRECOMMENDLAYOUT = 3;

  private static final int LAYOUT_PFPRODUCTRECOMENDONECARDITEM = 4;

  private static final int LAYOUT_PFPRODUCTRECOMENDTWOCARDITEM = 5;

  private static final int LAYOUT_PFPRODUCTRECOMMENDBANNERCARDLAYOUT = 6;

  private static final int LAYOUT_PFPRODUCTRECOMMENDLIVECARDLAYOUT = 7;

  private static final int LAYOUT_PFPRODUCTRECOMMENDSINGLEFLOWLAYOUT = 8;

  private static final int LAYOUT_PFPRODUCTRECOMMENDTWOCARDMASKVIEW = 9;

  /**
   * Keyed by layout resource id; the value is one of the local ids above, or 0 when the key is
   * absent.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Each put pairs one layout resource with its local id. A layout added here also needs a case
    // in getDataBinder and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_product_flexible_tab_view, LAYOUT_PFPRODUCTFLEXIBLETABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_product_multi_community_content_layout, LAYOUT_PFPRODUCTMULTICOMMUNITYCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_product_multi_recommend_layout, LAYOUT_PFPRODUCTMULTIRECOMMENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_product_recomend_one_card_item, LAYOUT_PFPRODUCTRECOMENDONECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_product_recomend_two_card_item, LAYOUT_PFPRODUCTRECOMENDTWOCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_product_recommend_banner_card_layout, LAYOUT_PFPRODUCTRECOMMENDBANNERCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_product_recommend_live_card_layout, LAYOUT_PFPRODUCTRECOMMENDLIVECARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_product_recommend_single_flow_layout, LAYOUT_PFPRODUCTRECOMMENDSINGLEFLOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_product_recommend_two_card_mask_view, LAYOUT_PFPRODUCTRECOMMENDTWOCARDMASKVIEW);
  }

  /**
   * Builds a binding for one root view. It returns null when layoutId is not one of the nine
   * layouts, and throws when the root has no tag or carries another layout's tag. For example, the
   * flexible tab view resource id looks up to 1, and a root tagged
   * "layout/pf_product_flexible_tab_view_0" yields PfProductFlexibleTabViewBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means this mapper does not handle the layout, so the method falls through to
    // return null.
    if(localizedLayoutId > 0) {
      // The tag is compared with the layout's expected string before any binding is built; a
      // missing tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PFPRODUCTFLEXIBLETABVIEW: {
          if("layout/pf_product_flexible_tab_view_0".equals(tag)) {
            return new PfProductFlexibleTabViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_product_flexible_tab_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PFPRODUCTMULTICOMMUNITYCONTENTLAYOUT: {
          if("layout/pf_product_multi_community_content_layout_0".equals(tag)) {
            return new PfProductMultiCommunityContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_product_multi_community_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFPRODUCTMULTIRECOMMENDLAYOUT: {
          if("layout/pf_product_multi_recommend_layout_0".equals(tag)) {
            // This layout's binding takes an array of roots, so the single view is wrapped in a
            // one-element array; the single flow case below does the same.
            return new PfProductMultiRecommendLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for pf_product_multi_recommend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFPRODUCTRECOMENDONECARDITEM: {
          if("layout/pf_product_recomend_one_card_item_0".equals(tag)) {
            return new PfProductRecomendOneCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_product_recomend_one_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PFPRODUCTRECOMENDTWOCARDITEM: {
          if("layout/pf_product_recomend_two_card_item_0".equals(tag)) {
            return new PfProductRecomendTwoCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_product_recomend_two_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PFPRODUCTRECOMMENDBANNERCARDLAYOUT: {
          if("layout/pf_product_recommend_banner_card_layout_0".equals(tag)) {
            return new PfProductRecommendBannerCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_product_recommend_banner_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFPRODUCTRECOMMENDLIVECARDLAYOUT: {
          if("layout/pf_product_recommend_live_card_layout_0".equals(tag)) {
            return new PfProductRecommendLiveCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_product_recommend_live_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFPRODUCTRECOMMENDSINGLEFLOWLAYOUT: {
          if("layout/pf_product_recommend_single_flow_layout_0".equals(tag)) {
            return new PfProductRecommendSingleFlowLayoutBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for pf_product_recommend_single_flow_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFPRODUCTRECOMMENDTWOCARDMASKVIEW: {
          if("layout/pf_product_recommend_two_card_mask_view_0".equals(tag)) {
            return new PfProductRecommendTwoCardMaskViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_product_recommend_two_card_mask_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known local
    // id either returns a binding or throws.
    return null;
  }

  /**
   * Builds a binding for layouts with several root views, reading the tag from the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the two array-based layouts have cases here; any other known layout passes the tag
      // check and then falls out of the switch to return null.
      switch(localizedLayoutId) {
        case  LAYOUT_PFPRODUCTMULTIRECOMMENDLAYOUT: {
          if("layout/pf_product_multi_recommend_layout_0".equals(tag)) {
            return new PfProductMultiRecommendLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for pf_product_multi_recommend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFPRODUCTRECOMMENDSINGLEFLOWLAYOUT: {
          if("layout/pf_product_recommend_single_flow_layout_0".equals(tag)) {
            return new PfProductRecommendSingleFlowLayoutBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for pf_product_recommend_single_flow_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Lists other modules' mappers so their layouts can be resolved as well; each call builds a new
   * list of new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the module mappers in this build are listed; the app-level mapper adds every other module's
    // mapper by name once it is built.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    result.add(new com.heytap.store.business.component.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Turns a binding variable id back into its name, matching the constants in BR; ids outside 0
    // to 4 give null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A nested holder class, so its table is filled only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "model");
      sKeys.put(3, "onclick");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Reverse of the tag check in getDataBinder: returns the layout resource id for a root tag, or 0
   * for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The boxed Integer is checked for null before unboxing, because unboxing null would throw
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Loaded on first use by getLayoutId, like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      // Each tag here must equal the string getDataBinder compares for the same layout, so the two
      // have to be changed together.
      sKeys.put("layout/pf_product_flexible_tab_view_0", com.oplus.member.R.layout.pf_product_flexible_tab_view);
      sKeys.put("layout/pf_product_multi_community_content_layout_0", com.oplus.member.R.layout.pf_product_multi_community_content_layout);
      sKeys.put("layout/pf_product_multi_recommend_layout_0", com.oplus.member.R.layout.pf_product_multi_recommend_layout);
      sKeys.put("layout/pf_product_recomend_one_card_item_0", com.oplus.member.R.layout.pf_product_recomend_one_card_item);
      sKeys.put("layout/pf_product_recomend_two_card_item_0", com.oplus.member.R.layout.pf_product_recomend_two_card_item);
      sKeys.put("layout/pf_product_recommend_banner_card_layout_0", com.oplus.member.R.layout.pf_product_recommend_banner_card_layout);
      sKeys.put("layout/pf_product_recommend_live_card_layout_0", com.oplus.member.R.layout.pf_product_recommend_live_card_layout);
      sKeys.put("layout/pf_product_recommend_single_flow_layout_0", com.oplus.member.R.layout.pf_product_recommend_single_flow_layout);
      sKeys.put("layout/pf_product_recommend_two_card_mask_view_0", com.oplus.member.R.layout.pf_product_recommend_two_card_mask_view);
    }
  }
}
