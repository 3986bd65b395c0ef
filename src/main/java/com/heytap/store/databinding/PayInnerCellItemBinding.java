/*
 * Gives typed access to the three text views of one instalment offer: its detail, its fee and the
 * free-of-fee mark. The offer is made by inflating the layout or by wrapping an inflated root with
 * bind, with the default binding component. The subclass sets the fields once.
 */
package com.heytap.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

/** One instalment offer of a pay method. The public fields are the views of pay_inner_cell_item that carry ids. */
public abstract class PayInnerCellItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView payItemDateail;

  @NonNull
  public final TextView payItemPoundage;

  @NonNull
  public final TextView payItemFreeMark;

  /**
   * The three views come in slot order, 1 to 3, as the subclass reads them.
   */
  protected PayInnerCellItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView payItemDateail, TextView payItemPoundage, TextView payItemFreeMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payItemDateail = payItemDateail;
    this.payItemPoundage = payItemPoundage;
    this.payItemFreeMark = payItemFreeMark;
  }

  @NonNull
  public static PayInnerCellItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, the offer takes the parent's layout params but is not
    // added to it.
    return ViewDataBinding.<PayInnerCellItemBinding>inflateInternal(inflater, R.layout.pay_inner_cell_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayInnerCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PayInnerCellItemBinding>inflateInternal(inflater, R.layout.pay_inner_cell_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PayInnerCellItemBinding bind(@NonNull View view) {
    return (PayInnerCellItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pay_inner_cell_item);
  }
}
