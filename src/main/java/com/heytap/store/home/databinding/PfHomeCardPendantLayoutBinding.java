/*
 * Abstract binding for the card pendant layout. It exposes a text view and an image view, plus one
 * bindable variable that holds a HomeCardPendantView. Instances come from the inflate and bind
 * factories, which supply the default binding component when none is given and hand the
 * pf_home_card_pendant_layout id to the data binding library. Data is set through the abstract
 * setData, which a concrete subclass implements, and read back with getData.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.homemodule.widget.HomeCardPendantView;
import com.oplus.member.R;

public abstract class PfHomeCardPendantLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cardPendantContent;

  @NonNull
  public final AppCompatImageView cardPendantImage;

  @Bindable
  protected HomeCardPendantView mData;

  /**
   * The subclass passes both views already located in the inflated hierarchy.
   */
  protected PfHomeCardPendantLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView cardPendantContent,
      AppCompatImageView cardPendantImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPendantContent = cardPendantContent;
    this.cardPendantImage = cardPendantImage;
  }

  @NonNull
  public static PfHomeCardPendantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PfHomeCardPendantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PfHomeCardPendantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<PfHomeCardPendantLayoutBinding>inflateInternal(inflater, R.layout.pf_home_card_pendant_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PfHomeCardPendantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is unattached and has no parent's layout parameters.
    return ViewDataBinding.<PfHomeCardPendantLayoutBinding>inflateInternal(inflater, R.layout.pf_home_card_pendant_layout, null, false, component);
  }

  public static PfHomeCardPendantLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PfHomeCardPendantLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view inflated elsewhere; the layout id selects the binding class the library builds.
    return (PfHomeCardPendantLayoutBinding)bind(component, view, R.layout.pf_home_card_pendant_layout);
  }

  @Nullable
  public HomeCardPendantView getData() {
    // Null until setData is called, or after setData(null).
    return mData;
  }

  /**
   * Left to the concrete subclass, which decides how the pendant data reaches the two views.
   */
  public abstract void setData(@Nullable HomeCardPendantView data);
}
