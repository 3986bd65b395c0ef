/*
 * Gives typed access to the views of the pay result layout. Callers either inflate the layout with
 * one of the two inflate methods or wrap an inflated root with bind, and every path uses the
 * default binding component. The concrete subclass fills the final fields once in its constructor,
 * so a binding keeps the same views for its whole life.
 */
package com.heytap.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

/** The pay result page. The public fields are the views of activity_pay_success that carry ids. */
public abstract class ActivityPaySuccessBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout paySuccessCl;

  @NonNull
  public final TextView payTotalPrice;

  @NonNull
  public final TextView orderDes;

  @NonNull
  public final TextView payOrderDetails;

  @NonNull
  public final Button payFinish;

  @NonNull
  public final Button payBackHome;

  @NonNull
  public final ImageView payAdImage;

  /**
   * Subclasses pass the views in the layout's slot order. _localFieldCount is the number of
   * observable fields the binding watches.
   */
  protected ActivityPaySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout paySuccessCl, TextView payTotalPrice, TextView orderDes, TextView payOrderDetails, Button payFinish, Button payBackHome, ImageView payAdImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paySuccessCl = paySuccessCl;
    this.payTotalPrice = payTotalPrice;
    this.orderDes = orderDes;
    this.payOrderDetails = payOrderDetails;
    this.payFinish = payFinish;
    this.payBackHome = payBackHome;
    this.payAdImage = payAdImage;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPaySuccessBinding>inflateInternal(inflater, R.layout.activity_pay_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, so the caller must attach the
    // root and give it layout params itself.
    return ViewDataBinding.<ActivityPaySuccessBinding>inflateInternal(inflater, R.layout.activity_pay_success, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view has to be the root of an inflated activity_pay_success. The cast holds because the
   * layout id picks the binding class.
   */
  public static ActivityPaySuccessBinding bind(@NonNull View view) {
    return (ActivityPaySuccessBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pay_success);
  }
}
