/*
 * Connects the web browser module's four data binding layouts to their generated binding classes
 * for the AndroidX data binding runtime. getDataBinder first maps a layout resource id to a
 * private constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against
 * the one exact tag expected for that layout before constructing the Impl class. getLayoutId does
 * the reverse, from tag string to resource id, and convertBrIdToString turns binding variable ids
 * into names. collectDependencies returns the mappers of six other modules so the runtime can
 * consult them as well.
 */
package com.oppo.store.web.browser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oppo.store.web.browser.databinding.FragmentWebBrowserBindingImpl;
import com.oppo.store.web.browser.databinding.StoreSdkActivityWebBrowserBindingImpl;
import com.oppo.store.web.browser.databinding.TransportWebBrowserFragmentBindingImpl;
import com.oppo.store.web.browser.databinding.WebJsLoadingDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_FRAGMENTWEBBROWSER = 1;

  private static final int LAYOUT_STORESDKACTIVITYWEBBROWSER = 2;

  private static final int LAYOUT_TRANSPORTWEBBROWSERFRAGMENT = 3;

  private static final int LAYOUT_WEBJSLOADINGDIALOG = 4;

  /**
   * Keyed by layout resource id. SparseIntArray.get returns 0 for a missing key, which is why the
   * local constants start at 1 and 0 can mean "not ours".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.fragment_web_browser, LAYOUT_FRAGMENTWEBBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.store_sdk_activity_web_browser, LAYOUT_STORESDKACTIVITYWEBBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.transport_web_browser_fragment, LAYOUT_TRANSPORTWEBBROWSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.web_js_loading_dialog, LAYOUT_WEBJSLOADINGDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id outside the four registered here gives 0, skips the block and ends in return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The check runs before the switch, so a registered layout whose root has no tag fails with
      // RuntimeException rather than IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTWEBBROWSER: {
          // Only this exact tag is accepted. A root tagged for any other layout, or another
          // variant of this one, throws IllegalArgumentException naming the tag it received.
          if("layout/fragment_web_browser_0".equals(tag)) {
            return new FragmentWebBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_STORESDKACTIVITYWEBBROWSER: {
          if("layout/store_sdk_activity_web_browser_0".equals(tag)) {
            return new StoreSdkActivityWebBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_sdk_activity_web_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSPORTWEBBROWSERFRAGMENT: {
          if("layout/transport_web_browser_fragment_0".equals(tag)) {
            return new TransportWebBrowserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transport_web_browser_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBJSLOADINGDIALOG: {
          if("layout/web_js_loading_dialog_0".equals(tag)) {
            return new WebJsLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_js_loading_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Overload for several root views. A null or empty array returns null at once; otherwise only
   * the first view's tag is checked, and the method returns null for every input.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    // Example: "layout/web_js_loading_dialog_0" returns R.layout.web_js_loading_dialog, while an
    // unknown tag returns 0 just as a null tag does.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 give null, because SparseArray.get returns null for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 equals the number of mappers added below; a new dependency should go into
    // this list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.core.DataBinderMapperImpl());
    result.add(new com.heytap.store.base.widget.DataBinderMapperImpl());
    result.add(new com.heytap.store.business.webbrowser.service.DataBinderMapperImpl());
    result.add(new com.heytap.store.platform.barcode.DataBinderMapperImpl());
    result.add(new com.heytap.store.platform.share_domestic.DataBinderMapperImpl());
    return result;
  }

  /**
   * The lookup tables live in nested classes, so each map is only built when the class is first
   * used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is data binding's "_all" entry and id 1 the variable named data.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_web_browser_0", com.oplus.member.R.layout.fragment_web_browser);
      sKeys.put("layout/store_sdk_activity_web_browser_0", com.oplus.member.R.layout.store_sdk_activity_web_browser);
      sKeys.put("layout/transport_web_browser_fragment_0", com.oplus.member.R.layout.transport_web_browser_fragment);
      sKeys.put("layout/web_js_loading_dialog_0", com.oplus.member.R.layout.web_js_loading_dialog);
    }
  }
}
