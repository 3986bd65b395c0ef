/*
 * Routes data-binding lookups for this module's two layouts to their binding classes. A layout
 * resource id is first turned into a local index, and then the view's tag is checked against the
 * expected "layout/<name>_0" string before the matching binding is built. Reverse lookups go from
 * tag to resource id and from variable id to name. Unknown layouts yield null or 0, and
 * collectDependencies returns the mappers of other modules so they can be searched too.
 */
package com.heytap.store.business.personal.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.business.personal.sdk.databinding.PfPersonalSdkBasePreferenceLayoutBindingImpl;
import com.heytap.store.business.personal.sdk.databinding.PfPersonalSdkRecommendSwitchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_PFPERSONALSDKBASEPREFERENCELAYOUT = 1;

  private static final int LAYOUT_PFPERSONALSDKRECOMMENDSWITCH = 2;

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for an absent key, and the
   * getters read 0 as not found.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_personal_sdk_base_preference_layout, LAYOUT_PFPERSONALSDKBASEPREFERENCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_personal_sdk_recommend_switch, LAYOUT_PFPERSONALSDKRECOMMENDSWITCH);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module maps to 0, skips the branch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PFPERSONALSDKBASEPREFERENCELAYOUT: {
          // A tag that is present but names another layout or variant raises
          // IllegalArgumentException instead of returning null.
          if("layout/pf_personal_sdk_base_preference_layout_0".equals(tag)) {
            return new PfPersonalSdkBasePreferenceLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_personal_sdk_base_preference_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFPERSONALSDKRECOMMENDSWITCH: {
          if("layout/pf_personal_sdk_recommend_switch_0".equals(tag)) {
            return new PfPersonalSdkRecommendSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_personal_sdk_recommend_switch is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup. For a known layout only the first view's
    // tag is checked, and null is still returned afterwards.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // "layout/pf_personal_sdk_recommend_switch_0" gives that layout's resource id; an unknown tag
    // finds no entry and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0..4 gives null; 3 gives "onclick".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base.core, base.statistic and barcode modules hold no binding layouts in this tree.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Must list the same name and id pairs as BR, since names are read back by id.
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

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/pf_personal_sdk_base_preference_layout_0", com.oplus.member.R.layout.pf_personal_sdk_base_preference_layout);
      sKeys.put("layout/pf_personal_sdk_recommend_switch_0", com.oplus.member.R.layout.pf_personal_sdk_recommend_switch);
    }
  }
}
