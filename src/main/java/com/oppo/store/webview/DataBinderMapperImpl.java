/*
 * Turns Android layout resource ids into data-binding objects for two layouts, a web browser
 * activity and a browser fragment. INTERNAL_LAYOUT_ID_LOOKUP maps each layout resource id to a
 * local constant of 1 or 2. The single-view getDataBinder then checks that the root view's tag
 * names the matching layout before it builds the binding. getLayoutId does the reverse lookup from
 * tag text to layout id. convertBrIdToString maps binding ids 0 and 1 to names.
 */
package com.oppo.store.webview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;
import com.oppo.store.webview.databinding.ActivityTransportWebBrowserBindingImpl;
import com.oppo.store.web.browser.databinding.TransportWebBrowserFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYTRANSPORTWEBBROWSER = 1;

  private static final int LAYOUT_TRANSPORTWEBBROWSERFRAGMENT = 2;

  /**
   * A SparseIntArray returns 0 for a missing key, so the local constants start at 1 and 0 can mean
   * "not one of ours".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transport_web_browser, LAYOUT_ACTIVITYTRANSPORTWEBBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transport_web_browser_fragment, LAYOUT_TRANSPORTWEBBROWSERFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any layout not registered here gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTRANSPORTWEBBROWSER: {
          // The tag must equal the "layout/<name>_0" text exactly. Any other non-null tag throws
          // instead of returning null.
          if ("layout/activity_transport_web_browser_0".equals(tag)) {
            return new ActivityTransportWebBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transport_web_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSPORTWEBBROWSERFRAGMENT: {
          if ("layout/transport_web_browser_fragment_0".equals(tag)) {
            return new TransportWebBrowserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transport_web_browser_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only demands a tag, then returns null for every layout. No binding
    // is built from several root views.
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
    // A null tag or an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Keys 0 and 1 give "_all" and "data". SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the mappers this tree holds: the base.core, base.statistic, webbrowser.service, barcode and
    // share_domestic modules bring none (the app's merged mapper adds any mapper in the build by name).
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    return result;
  }

  private abstract static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  private abstract static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // These keys are the same tag strings that getDataBinder checks, so the two tables must be
      // changed together.
      sKeys.put("layout/activity_transport_web_browser_0", R.layout.activity_transport_web_browser);
      sKeys.put("layout/transport_web_browser_fragment_0", R.layout.transport_web_browser_fragment);
    }
  }
}
