package com.heytap.store.base.widget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.base.widget.databinding.PfCoreBaseSearchLayoutBindingImpl;
import com.heytap.store.base.widget.databinding.PfCoreBaseToolBarLayoutBindingImpl;
import com.heytap.store.base.widget.databinding.PfCoreBaseToolbarTitleViewBindingImpl;
import com.heytap.store.base.widget.databinding.PfCoreLoadingViewLayoutBindingImpl;
import com.heytap.store.base.widget.databinding.PfCoreViewCartCountBindingImpl;
import com.heytap.store.base.widget.databinding.PfWidgetLoadingView2BindingImpl;
import com.heytap.store.base.widget.databinding.PfWidgetLoadingViewBindingImpl;
import com.heytap.store.base.widget.databinding.WidgetLoadingDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their generated binding classes. Layouts it does not
 * know return null, so the mappers from collectDependencies get a turn.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. The > 0 check in
   * getDataBinder relies on that to mean "not one of these layouts".
   */
  private static final int LAYOUT_PFCOREBASESEARCHLAYOUT = 1;

  private static final int LAYOUT_PFCOREBASETOOLBARLAYOUT = 2;

  private static final int LAYOUT_PFCOREBASETOOLBARTITLEVIEW = 3;

  private static final int LAYOUT_PFCORELOADINGVIEWLAYOUT = 4;

  private static final int LAYOUT_PFCOREVIEWCARTCOUNT = 5;

  private static final int LAYOUT_PFWIDGETLOADINGVIEW = 6;

  private static final int LAYOUT_PFWIDGETLOADINGVIEW2 = 7;

  private static final int LAYOUT_WIDGETLOADINGDIALOG = 8;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_core_base_search_layout, LAYOUT_PFCOREBASESEARCHLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_core_base_tool_bar_layout, LAYOUT_PFCOREBASETOOLBARLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_core_base_toolbar_title_view, LAYOUT_PFCOREBASETOOLBARTITLEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_core_loading_view_layout, LAYOUT_PFCORELOADINGVIEWLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_core_view_cart_count, LAYOUT_PFCOREVIEWCARTCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_widget_loading_view, LAYOUT_PFWIDGETLOADINGVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.pf_widget_loading_view2, LAYOUT_PFWIDGETLOADINGVIEW2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.oplus.member.R.layout.widget_loading_dialog, LAYOUT_WIDGETLOADINGDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id not put in the static block yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Data binding writes the root tag "layout/<name>_0" into the inflated layout. A missing or
      // different tag means the view did not come from this processed layout, so it throws instead
      // of binding the wrong fields.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PFCOREBASESEARCHLAYOUT: {
          if ("layout/pf_core_base_search_layout_0".equals(tag)) {
            return new PfCoreBaseSearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_core_base_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFCOREBASETOOLBARLAYOUT: {
          if ("layout/pf_core_base_tool_bar_layout_0".equals(tag)) {
            return new PfCoreBaseToolBarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_core_base_tool_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFCOREBASETOOLBARTITLEVIEW: {
          if ("layout/pf_core_base_toolbar_title_view_0".equals(tag)) {
            return new PfCoreBaseToolbarTitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_core_base_toolbar_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PFCORELOADINGVIEWLAYOUT: {
          if ("layout/pf_core_loading_view_layout_0".equals(tag)) {
            return new PfCoreLoadingViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_core_loading_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PFCOREVIEWCARTCOUNT: {
          if ("layout/pf_core_view_cart_count_0".equals(tag)) {
            return new PfCoreViewCartCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_core_view_cart_count is invalid. Received: " + tag);
        }
        case  LAYOUT_PFWIDGETLOADINGVIEW: {
          if ("layout/pf_widget_loading_view_0".equals(tag)) {
            return new PfWidgetLoadingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_widget_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PFWIDGETLOADINGVIEW2: {
          if ("layout/pf_widget_loading_view2_0".equals(tag)) {
            return new PfWidgetLoadingView2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pf_widget_loading_view2 is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETLOADINGDIALOG: {
          if ("layout/widget_loading_dialog_0".equals(tag)) {
            return new WidgetLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_loading_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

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
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base adapters mapper, so lookups this class cannot answer are tried there.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 4 are listed; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check in getDataBinder. 0 means no layout for this tag, including a null
    // tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
            sKeys.put(2, "model");
            sKeys.put(3, "onclick");
            sKeys.put(4, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // Keys must equal the tag strings checked in getDataBinder, or a layout found here would
      // then be rejected there.
      sKeys.put("layout/pf_core_base_search_layout_0", com.oplus.member.R.layout.pf_core_base_search_layout);
      sKeys.put("layout/pf_core_base_tool_bar_layout_0", com.oplus.member.R.layout.pf_core_base_tool_bar_layout);
      sKeys.put("layout/pf_core_base_toolbar_title_view_0", com.oplus.member.R.layout.pf_core_base_toolbar_title_view);
      sKeys.put("layout/pf_core_loading_view_layout_0", com.oplus.member.R.layout.pf_core_loading_view_layout);
      sKeys.put("layout/pf_core_view_cart_count_0", com.oplus.member.R.layout.pf_core_view_cart_count);
      sKeys.put("layout/pf_widget_loading_view_0", com.oplus.member.R.layout.pf_widget_loading_view);
      sKeys.put("layout/pf_widget_loading_view2_0", com.oplus.member.R.layout.pf_widget_loading_view2);
      sKeys.put("layout/widget_loading_dialog_0", com.oplus.member.R.layout.widget_loading_dialog);
    }
  }
}
