/*
 * Maps this module's three layout ids to their binding classes for the data binding runtime.
 * getDataBinder checks the inflated root's tag against the tag tagOf expects before building a
 * binding, and getLayoutId maps a tag back to its id. Unknown layouts give null or 0, so the
 * runtime can try the mappers returned by collectDependencies.
 */
package com.store.tool.preview;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;
import com.store.tool.preview.databinding.ActivityPreviewHomeLayoutBinding;
import com.store.tool.preview.databinding.ActivityPreviewListLayoutBinding;
import com.store.tool.preview.databinding.PreviewSplashLayoutBinding;

import java.util.Collections;
import java.util.List;

/** The preview tool's binding layouts: its two list screens and the splash preview. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each tag is the exact value the layout's root view must carry, trailing "_0" included.
   */
  private static final String TAG_LIST = "layout/activity_preview_list_layout_0";
  private static final String TAG_HOME = "layout/activity_preview_home_layout_0";
  private static final String TAG_SPLASH = "layout/preview_splash_layout_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String tag = tagOf(layoutId);
    // A layout not in this module returns null, leaving it to another mapper.
    if (tag == null) {
      return null;
    }
    // A root whose tag does not match, e.g. a view inflated from another layout, is rejected with
    // IllegalArgumentException instead of being bound to the wrong class.
    if (!tag.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
    }
    if (layoutId == R.layout.activity_preview_list_layout) {
      return new ActivityPreviewListLayoutBinding(component, view);
    }
    if (layoutId == R.layout.activity_preview_home_layout) {
      return new ActivityPreviewHomeLayoutBinding(component, view);
    }
    // tagOf returned a tag and the other two layouts were handled above, so only the splash layout
    // reaches this line.
    return new PreviewSplashLayoutBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several roots are not bound by this mapper.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (TAG_LIST.equals(tag)) {
      return R.layout.activity_preview_list_layout;
    }
    if (TAG_HOME.equals(tag)) {
      return R.layout.activity_preview_home_layout;
    }
    // An unknown tag gives 0, meaning no layout.
    return TAG_SPLASH.equals(tag) ? R.layout.preview_splash_layout : 0;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the library's base adapters mapper so its bindings are found as well.
    return Collections.singletonList(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }

  private static String tagOf(int layoutId) {
    if (layoutId == R.layout.activity_preview_list_layout) {
      return TAG_LIST;
    }
    if (layoutId == R.layout.activity_preview_home_layout) {
      return TAG_HOME;
    }
    return layoutId == R.layout.preview_splash_layout ? TAG_SPLASH : null;
  }
}
