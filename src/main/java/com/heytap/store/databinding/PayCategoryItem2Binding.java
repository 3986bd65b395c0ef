/*
 * Gives typed access to the views of one pay method row: its icon, name, marks, limit,
 * availability text, selection button and the nested list of instalment offers. A row is made by
 * inflating the layout or by wrapping an inflated root with bind. The default binding component is
 * used throughout, and the subclass fills the fields once.
 */
package com.heytap.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;

/** One pay method of the cashier, with its instalment offers below it. The public fields are the views of pay_category_item2 that carry ids. */
public abstract class PayCategoryItem2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView payIcon;

  @NonNull
  public final TextView payName;

  @NonNull
  public final TextView payOfficialMark;

  @NonNull
  public final TextView payMark;

  @NonNull
  public final TextView payLimit;

  @NonNull
  public final TextView payEnableTxt;

  @NonNull
  public final RadioButton paySelect;

  @NonNull
  public final RecyclerView payInnerList;

  /**
   * The views come in the subclass's slot order, from the icon at 1 to the inner list at 8.
   */
  protected PayCategoryItem2Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView payIcon, TextView payName, TextView payOfficialMark, TextView payMark, TextView payLimit, TextView payEnableTxt, RadioButton paySelect, RecyclerView payInnerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payIcon = payIcon;
    this.payName = payName;
    this.payOfficialMark = payOfficialMark;
    this.payMark = payMark;
    this.payLimit = payLimit;
    this.payEnableTxt = payEnableTxt;
    this.paySelect = paySelect;
    this.payInnerList = payInnerList;
  }

  @NonNull
  public static PayCategoryItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When a parent is passed with attachToRoot false, the row gets the parent's layout params
    // without being added to it.
    return ViewDataBinding.<PayCategoryItem2Binding>inflateInternal(inflater, R.layout.pay_category_item2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayCategoryItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PayCategoryItem2Binding>inflateInternal(inflater, R.layout.pay_category_item2, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a row root that was inflated from pay_category_item2.
   */
  public static PayCategoryItem2Binding bind(@NonNull View view) {
    return (PayCategoryItem2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pay_category_item2);
  }
}
