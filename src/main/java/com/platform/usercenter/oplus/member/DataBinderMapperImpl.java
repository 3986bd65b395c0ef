/*
 * Links this module into the data-binding runtime by listing the binding mappers of the modules it
 * depends on, and answers lookups for its own layouts and variable ids. Its layout tables are
 * empty. As a result, getDataBinder returns null for every layout id, and getLayoutId returns 0
 * for every tag. Only convertBrIdToString yields real values, from a table that mirrors the ids in
 * BR.
 */
package com.platform.usercenter.oplus.member;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 21 matches the number of mappers added below, so the list never grows.
    // Listing them here lets bindings from those modules be resolved through this mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.core.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.statistic.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    result.add(new com.heytap.store.business.component.DataBinderMapperImpl());
    result.add(new com.heytap.store.business.personal.sdk.DataBinderMapperImpl());
    result.add(new com.heytap.store.business.reserve.DataBinderMapperImpl());
    result.add(new com.heytap.store.business.webbrowser.service.DataBinderMapperImpl());
    result.add(new com.heytap.store.home.DataBinderMapperImpl());
    result.add(new com.heytap.store.platform.androidplayer.DataBinderMapperImpl());
    result.add(new com.heytap.store.platform.barcode.DataBinderMapperImpl());
    result.add(new com.heytap.store.platform.share_domestic.DataBinderMapperImpl());
    result.add(new com.heytap.store.platform.videoplayer.DataBinderMapperImpl());
    result.add(new com.heytap.store.product_support.DataBinderMapperImpl());
    result.add(new com.heytap.store.sdk.DataBinderMapperImpl());
    result.add(new com.oppo.store.webview.DataBinderMapperImpl());
    result.add(new com.platform.usercenter.shop.DataBinderMapperImpl());
    result.add(new com.platform.usercenter.shop.common.DataBinderMapperImpl());
    result.add(new com.platform.usercenter.store.home.DataBinderMapperImpl());
    result.add(new com.platform.usercenter.store.me.DataBinderMapperImpl());
    result.add(new com.store.tool.preview.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and this table is empty, so the value is
    // always 0, nothing is thrown and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard comes before views[0] is read, so a null or empty array yields null instead of an
    // exception.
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null, which is turned into 0. That is the same "no layout" value
    // returned for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // There is no default value, so any id outside 0 to 4 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The static block runs on first access to sKeys, so the table is built lazily. The id-to-name
   * pairs must stay in step with the constants in BR.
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
    /**
     * An empty table: no layout of this module is registered by tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    static {
    }
  }

  /**
   * An empty id table, so every lookup in getDataBinder yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
}
