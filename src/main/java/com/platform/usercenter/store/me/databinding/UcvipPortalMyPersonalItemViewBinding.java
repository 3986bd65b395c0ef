/*
 * Abstract data-binding class for one personal item row, holding an icon view and two text views
 * as public final fields that are fixed at construction. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the ucvip_portal_my_personal_item_view layout. Both bind
 * overloads end in ViewDataBinding.bind with that same layout. Overloads that take no component
 * fill in DataBindingUtil.getDefaultComponent(), and the subclass constructor resolves the three
 * views and passes them up.
 */
package com.platform.usercenter.store.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public abstract class UcvipPortalMyPersonalItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView myPersonalIcon;

  @NonNull
  public final TextView myPersonalText;

  @NonNull
  public final TextView myPersonalValue;

  /**
   * Stores the views exactly as the subclass resolved them. _localFieldCount goes to
   * ViewDataBinding, and the subclass passes 0 because it observes no fields.
   */
  protected UcvipPortalMyPersonalItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView myPersonalIcon, TextView myPersonalText,
      TextView myPersonalValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myPersonalIcon = myPersonalIcon;
    this.myPersonalText = myPersonalText;
    this.myPersonalValue = myPersonalValue;
  }

  @NonNull
  public static UcvipPortalMyPersonalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UcvipPortalMyPersonalItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new row is not attached to any view group and gets no layout params
    // from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UcvipPortalMyPersonalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UcvipPortalMyPersonalItemViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_portal_my_personal_item_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UcvipPortalMyPersonalItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<UcvipPortalMyPersonalItemViewBinding>inflateInternal(inflater, com.oplus.member.R.layout.ucvip_portal_my_personal_item_view, null, false, component);
  }

  public static UcvipPortalMyPersonalItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UcvipPortalMyPersonalItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic result of ViewDataBinding.bind to this type, so view is expected to be the
    // root of this layout.
    return (UcvipPortalMyPersonalItemViewBinding)bind(component, view, com.oplus.member.R.layout.ucvip_portal_my_personal_item_view);
  }
}
