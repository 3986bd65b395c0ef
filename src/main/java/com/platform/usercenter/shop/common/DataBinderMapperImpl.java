package com.platform.usercenter.shop.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;
import com.platform.usercenter.shop.common.databinding.PfShopViewCartCountBindingImpl;

/** The shop common module's binding layout: pf_shop_view_cart_count. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_CART_COUNT = "layout/pf_shop_view_cart_count_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.pf_shop_view_cart_count) {
      return null;
    }
    if (!TAG_CART_COUNT.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for pf_shop_view_cart_count is invalid. Received: " + view.getTag());
    }
    return new PfShopViewCartCountBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_CART_COUNT.equals(tag) ? R.layout.pf_shop_view_cart_count : 0;
  }
}
