/*
 * Connects this module's eleven data-binding layouts to their generated binding classes.
 * getDataBinder turns a layout resource id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag string before building the
 * matching binding. getLayoutId goes the other way, from tag to layout id, and convertBrIdToString
 * maps a BR number to its variable name. Layouts this mapper does not know yield null or 0, and
 * collectDependencies lists the library mappers that handle theirs.
 */
package com.platform.usercenter.store.me;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;
import com.platform.usercenter.store.me.databinding.UcvipCommonToolChildViewBindingImpl;
import com.platform.usercenter.store.me.databinding.UcvipCommonToolItemBindingImpl;
import com.platform.usercenter.store.me.databinding.UcvipCommonToolViewBindingImpl;
import com.platform.usercenter.store.me.databinding.UcvipMemberBenefitViewBindingImpl;
import com.platform.usercenter.store.me.databinding.UcvipMemberEquityViewBindingImpl;
import com.platform.usercenter.store.me.databinding.UcvipMyAdapterItemBindingImpl;
import com.platform.usercenter.store.me.databinding.UcvipPortalFragmentMyBindingImpl;
import com.platform.usercenter.store.me.databinding.UcvipPortalMyHeaderViewBindingImpl;
import com.platform.usercenter.store.me.databinding.UcvipPortalMyPersonalAssetsViewBindingImpl;
import com.platform.usercenter.store.me.databinding.UcvipPortalMyPersonalItemViewBindingImpl;
import com.platform.usercenter.store.me.databinding.UcvipPortalMyTabViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not hold.
   */
  private static final int LAYOUT_UCVIPCOMMONTOOLCHILDVIEW = 1;

  private static final int LAYOUT_UCVIPCOMMONTOOLITEM = 2;

  private static final int LAYOUT_UCVIPCOMMONTOOLVIEW = 3;

  private static final int LAYOUT_UCVIPMEMBERBENEFITVIEW = 4;

  private static final int LAYOUT_UCVIPMEMBEREQUITYVIEW = 5;

  private static final int LAYOUT_UCVIPMYADAPTERITEM = 6;

  private static final int LAYOUT_UCVIPPORTALFRAGMENTMY = 7;

  private static final int LAYOUT_UCVIPPORTALMYHEADERVIEW = 8;

  private static final int LAYOUT_UCVIPPORTALMYPERSONALASSETSVIEW = 9;

  private static final int LAYOUT_UCVIPPORTALMYPERSONALITEMVIEW = 10;

  private static final int LAYOUT_UCVIPPORTALMYTABVIEW = 11;

  /**
   * Keyed by R.layout id, with one entry per constant above; the capacity of 11 matches that
   * count.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ucvip_common_tool_child_view, LAYOUT_UCVIPCOMMONTOOLCHILDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ucvip_common_tool_item, LAYOUT_UCVIPCOMMONTOOLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ucvip_common_tool_view, LAYOUT_UCVIPCOMMONTOOLVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ucvip_member_benefit_view, LAYOUT_UCVIPMEMBERBENEFITVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ucvip_member_equity_view, LAYOUT_UCVIPMEMBEREQUITYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ucvip_my_adapter_item, LAYOUT_UCVIPMYADAPTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ucvip_portal_fragment_my, LAYOUT_UCVIPPORTALFRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ucvip_portal_my_header_view, LAYOUT_UCVIPPORTALMYHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ucvip_portal_my_personal_assets_view, LAYOUT_UCVIPPORTALMYPERSONALASSETSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ucvip_portal_my_personal_item_view, LAYOUT_UCVIPPORTALMYPERSONALITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ucvip_portal_my_tab_view, LAYOUT_UCVIPPORTALMYTABVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.ucvip_my_adapter_item gives 6, while a layout not listed gives 0 and
    // skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is an error, not a miss: it throws instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with the exact string also stored in InnerLayoutIdLookup. A
      // match builds the binding over the component and view; any other tag throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_UCVIPCOMMONTOOLCHILDVIEW: {
          if("layout/ucvip_common_tool_child_view_0".equals(tag)) {
            return new UcvipCommonToolChildViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ucvip_common_tool_child_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UCVIPCOMMONTOOLITEM: {
          if("layout/ucvip_common_tool_item_0".equals(tag)) {
            return new UcvipCommonToolItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ucvip_common_tool_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UCVIPCOMMONTOOLVIEW: {
          if("layout/ucvip_common_tool_view_0".equals(tag)) {
            return new UcvipCommonToolViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ucvip_common_tool_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UCVIPMEMBERBENEFITVIEW: {
          if("layout/ucvip_member_benefit_view_0".equals(tag)) {
            return new UcvipMemberBenefitViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ucvip_member_benefit_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UCVIPMEMBEREQUITYVIEW: {
          if("layout/ucvip_member_equity_view_0".equals(tag)) {
            return new UcvipMemberEquityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ucvip_member_equity_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UCVIPMYADAPTERITEM: {
          if("layout/ucvip_my_adapter_item_0".equals(tag)) {
            return new UcvipMyAdapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ucvip_my_adapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_UCVIPPORTALFRAGMENTMY: {
          if("layout/ucvip_portal_fragment_my_0".equals(tag)) {
            return new UcvipPortalFragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ucvip_portal_fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_UCVIPPORTALMYHEADERVIEW: {
          if("layout/ucvip_portal_my_header_view_0".equals(tag)) {
            return new UcvipPortalMyHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ucvip_portal_my_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UCVIPPORTALMYPERSONALASSETSVIEW: {
          if("layout/ucvip_portal_my_personal_assets_view_0".equals(tag)) {
            return new UcvipPortalMyPersonalAssetsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ucvip_portal_my_personal_assets_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UCVIPPORTALMYPERSONALITEMVIEW: {
          if("layout/ucvip_portal_my_personal_item_view_0".equals(tag)) {
            return new UcvipPortalMyPersonalItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ucvip_portal_my_personal_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_UCVIPPORTALMYTABVIEW: {
          if("layout/ucvip_portal_my_tab_view_0".equals(tag)) {
            return new UcvipPortalMyTabViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ucvip_portal_my_tab_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not know, leaving them to another mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is built from several roots, so known and unknown ids both end in null once
    // the tag check passes.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Maps a root tag back to its R.layout id; for example 'layout/ucvip_portal_my_tab_view_0'
    // gives R.layout.ucvip_portal_my_tab_view. An unlisted tag gives 0, and the null check keeps
    // that path from unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not listed, so 2 gives 'model' and 7 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the module mappers in this build are listed; the app-level mapper adds every other module's
    // mapper by name once it is built.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    result.add(new com.platform.usercenter.shop.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class delays its static initializer until convertBrIdToString
   * first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Keys and names mirror the constants in BR, so the two have to change together.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "model");
      sKeys.put(3, "onclick");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Loaded on the first getLayoutId call, like InnerBrLookup; it is the inverse of the tag checks
   * in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // Each key is the exact tag string getDataBinder compares against, so both methods agree on
      // which tags are valid.
      sKeys.put("layout/ucvip_common_tool_child_view_0", R.layout.ucvip_common_tool_child_view);
      sKeys.put("layout/ucvip_common_tool_item_0", R.layout.ucvip_common_tool_item);
      sKeys.put("layout/ucvip_common_tool_view_0", R.layout.ucvip_common_tool_view);
      sKeys.put("layout/ucvip_member_benefit_view_0", R.layout.ucvip_member_benefit_view);
      sKeys.put("layout/ucvip_member_equity_view_0", R.layout.ucvip_member_equity_view);
      sKeys.put("layout/ucvip_my_adapter_item_0", R.layout.ucvip_my_adapter_item);
      sKeys.put("layout/ucvip_portal_fragment_my_0", R.layout.ucvip_portal_fragment_my);
      sKeys.put("layout/ucvip_portal_my_header_view_0", R.layout.ucvip_portal_my_header_view);
      sKeys.put("layout/ucvip_portal_my_personal_assets_view_0", R.layout.ucvip_portal_my_personal_assets_view);
      sKeys.put("layout/ucvip_portal_my_personal_item_view_0", R.layout.ucvip_portal_my_personal_item_view);
      sKeys.put("layout/ucvip_portal_my_tab_view_0", R.layout.ucvip_portal_my_tab_view);
    }
  }
}
