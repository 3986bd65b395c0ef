/*
 * Holds typed references to the views of the pf_home_product_header_layout: a left title, a
 * background image, a HomeProductHeaderLayout container and an AppCompatTextView. A containing
 * binding can hold it through an include, as the live-reservation section binding does, or callers
 * can create it with bind on an existing view or inflate from the resource. The short overloads
 * add DataBindingUtil.getDefaultComponent() and forward to the ones that take a component. Those
 * call ViewDataBinding with this layout's id and cast the result.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.homemodule.widget.HomeProductHeaderLayout;
import com.oplus.member.R;

public abstract class PfHomeProductHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView idLeftTitle;

  @NonNull
  public final ImageView idTitleBg;

  @NonNull
  public final HomeProductHeaderLayout idTitleLayout;

  @NonNull
  public final AppCompatTextView tvMoreTitle2;

  /**
   * Stores the four views passed in by a subclass. The local field count goes to ViewDataBinding
   * to size its table of observed fields.
   */
  protected PfHomeProductHeaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView idLeftTitle, ImageView idTitleBg,
      HomeProductHeaderLayout idTitleLayout, AppCompatTextView tvMoreTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idLeftTitle = idLeftTitle;
    this.idTitleBg = idTitleBg;
    this.idTitleLayout = idTitleLayout;
    this.tvMoreTitle2 = tvMoreTitle2;
  }

  public static PfHomeProductHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeProductHeaderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view.
    return (PfHomeProductHeaderLayoutBinding)bind(component, view, R.layout.pf_home_product_header_layout);
  }

  /**
   * When attachToRoot is true and root is non-null, the inflated header is added to root.
   * Otherwise root only provides layout params.
   */
  public static PfHomeProductHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeProductHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PfHomeProductHeaderLayoutBinding)inflateInternal(inflater, R.layout.pf_home_product_header_layout, root, attachToRoot, component);
  }

  public static PfHomeProductHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeProductHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, returning a detached header tree.
    return (PfHomeProductHeaderLayoutBinding)inflateInternal(inflater, R.layout.pf_home_product_header_layout, null, false, component);
  }
}
