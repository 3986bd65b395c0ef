/*
 * Maps the one shop layout to its generated binding class and that layout's tag back to its layout
 * id. Every other layout is left to the shop common module's mapper, which collectDependencies
 * hands to data binding.
 */
package com.platform.usercenter.shop;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;
import com.platform.usercenter.shop.databinding.PfWebFragmentLayoutBindingImpl;

import java.util.Collections;
import java.util.List;

/** The shop module's binding layout (pf_web_fragment_layout); the shop common module's through its own mapper. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_WEB_FRAGMENT = "layout/pf_web_fragment_layout_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id gives null, so another mapper can claim it.
    if (layoutId != R.layout.pf_web_fragment_layout) {
      return null;
    }
    // A root whose tag differs from the generated one was not inflated from this layout, so the
    // binding can't be built from it and an error is thrown.
    if (!TAG_WEB_FRAGMENT.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for pf_web_fragment_layout is invalid. Received: " + view.getTag());
    }
    return new PfWebFragmentLayoutBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_WEB_FRAGMENT.equals(tag) ? R.layout.pf_web_fragment_layout : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.singletonList(new com.platform.usercenter.shop.common.DataBinderMapperImpl());
  }
}
