/*
 * Gives typed access to the views of the cashier layout, from the toolbar to the two lines of the
 * pay button. Callers either inflate the layout with one of the inflate methods or wrap an
 * existing root with bind, always with the default binding component. The concrete subclass sets
 * the final fields once in its constructor from the slots it finds.
 */
package com.heytap.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;

/** The cashier page: the time left, the amount, the pay methods and the pay button. The public fields are the views of activity_payment that carry ids. */
public abstract class ActivityPaymentBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView payTime;

  @NonNull
  public final TextView payPriceMart;

  @NonNull
  public final TextView payPrice;

  @NonNull
  public final TextView payPriceEnd;

  @NonNull
  public final RecyclerView payRecyclerview;

  @NonNull
  public final LinearLayout payToPay;

  @NonNull
  public final TextView payBtnText;

  @NonNull
  public final TextView payBtnSubText;

  /**
   * The views arrive in the layout's slot order, toolbar first. _localFieldCount counts the
   * observable fields watched, and the subclass passes zero.
   */
  protected ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView payTime, TextView payPriceMart, TextView payPrice, TextView payPriceEnd, RecyclerView payRecyclerview, LinearLayout payToPay, TextView payBtnText, TextView payBtnSubText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.payTime = payTime;
    this.payPriceMart = payPriceMart;
    this.payPrice = payPrice;
    this.payPriceEnd = payPriceEnd;
    this.payRecyclerview = payRecyclerview;
    this.payToPay = payToPay;
    this.payBtnText = payBtnText;
    this.payBtnSubText = payBtnSubText;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root at once; with false, root only
    // lends its layout params.
    return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only the root of an inflated activity_payment will do, since the binding class is found by
   * that layout id.
   */
  public static ActivityPaymentBinding bind(@NonNull View view) {
    return (ActivityPaymentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_payment);
  }
}
