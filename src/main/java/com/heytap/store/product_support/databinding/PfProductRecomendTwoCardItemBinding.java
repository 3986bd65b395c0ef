/*
 * Gives typed access to the eleven views of the two-card recommendation item, which adds a VIP
 * discount text view to the one-card item's views, and holds the RecommendCardViewModel that
 * drives them. setViewModel is left to the subclass, which stores the model in mViewModel and
 * schedules a rebind; getViewModel returns that field. The static inflate and bind overloads route
 * through DataBindingUtil's default component to deprecated variants that name the layout id.
 */
package com.heytap.store.product_support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.member.R;

public abstract class PfProductRecomendTwoCardItemBinding extends ViewDataBinding {
    /**
     * Root of the item, held at slot 0 by the subclass.
     */
    @NonNull
    public final com.heytap.store.product_support.widget.ExposureConstraintLayout exposureLayout;

    @NonNull
    public final android.widget.TextView pfProductRecommendCardBtnMore;

    /**
     * Only found by id, with no binding expression, so its content is set from outside.
     */
    @NonNull
    public final com.heytap.store.product_support.widget.DiscountLabelLayout pfProductRecommendCardLabelLayout;

    /**
     * Filled from the model's data by bindPriceConfig.
     */
    @NonNull
    public final com.heytap.store.base.widget.view.PriceTextView pfProductRecommendCardPrice;

    @NonNull
    public final android.widget.ImageView pfProductRecommendCardProductImage;

    @NonNull
    public final android.widget.TextView pfProductRecommendCardProductName;

    @NonNull
    public final android.widget.ImageView pfProductRecommendCardProductNameLabel;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat pfProductRecommendCardProductNameLabelLl;

    @NonNull
    public final android.widget.TextView pfProductRecommendCardSecondTitle;

    /**
     * Only located by id, never bound from the view model, so whatever shows here is set by
     * callers.
     */
    @NonNull
    public final com.heytap.store.base.widget.view.VipDiscountTextView pfProductRecommendCardVipDiscount;

    /**
     * Slot 10. Filled by bindPlaceholderLabel, with visibility taken from the model.
     */
    @NonNull
    public final com.heytap.store.base.widget.view.OStoreGoodsLabelView tvGoodsLabel;

    /**
     * Null until setViewModel is called, and getViewModel returns it unchanged.
     */
    @Nullable
    protected com.heytap.store.product_support.viewmodel.RecommendCardViewModel mViewModel;

    /**
     * The order of the view parameters matches the subclass's bindings slots 0 to 10, and each
     * argument is cast from its slot.
     */
    protected PfProductRecomendTwoCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.product_support.widget.ExposureConstraintLayout exposureLayout, android.widget.TextView pfProductRecommendCardBtnMore, com.heytap.store.product_support.widget.DiscountLabelLayout pfProductRecommendCardLabelLayout, com.heytap.store.base.widget.view.PriceTextView pfProductRecommendCardPrice, android.widget.ImageView pfProductRecommendCardProductImage, android.widget.TextView pfProductRecommendCardProductName, android.widget.ImageView pfProductRecommendCardProductNameLabel, androidx.appcompat.widget.LinearLayoutCompat pfProductRecommendCardProductNameLabelLl, android.widget.TextView pfProductRecommendCardSecondTitle, com.heytap.store.base.widget.view.VipDiscountTextView pfProductRecommendCardVipDiscount, com.heytap.store.base.widget.view.OStoreGoodsLabelView tvGoodsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exposureLayout = exposureLayout;
        this.pfProductRecommendCardBtnMore = pfProductRecommendCardBtnMore;
        this.pfProductRecommendCardLabelLayout = pfProductRecommendCardLabelLayout;
        this.pfProductRecommendCardPrice = pfProductRecommendCardPrice;
        this.pfProductRecommendCardProductImage = pfProductRecommendCardProductImage;
        this.pfProductRecommendCardProductName = pfProductRecommendCardProductName;
        this.pfProductRecommendCardProductNameLabel = pfProductRecommendCardProductNameLabel;
        this.pfProductRecommendCardProductNameLabelLl = pfProductRecommendCardProductNameLabelLl;
        this.pfProductRecommendCardSecondTitle = pfProductRecommendCardSecondTitle;
        this.pfProductRecommendCardVipDiscount = pfProductRecommendCardVipDiscount;
        this.tvGoodsLabel = tvGoodsLabel;
    }

    /**
     * Only schedules the update; the views change on the next binding pass, not inside this call.
     */
    public abstract void setViewModel(@Nullable com.heytap.store.product_support.viewmodel.RecommendCardViewModel viewModel);

    @Nullable
    public com.heytap.store.product_support.viewmodel.RecommendCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PfProductRecomendTwoCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductRecomendTwoCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout parameters, and attachToRoot also adds the inflated item
        // to it, as in LayoutInflater.
        return ViewDataBinding.<PfProductRecomendTwoCardItemBinding>inflateInternal(inflater, R.layout.pf_product_recomend_two_card_item, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductRecomendTwoCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductRecomendTwoCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Leaves the inflated item without a parent, so the caller decides where it is attached.
        return ViewDataBinding.<PfProductRecomendTwoCardItemBinding>inflateInternal(inflater, R.layout.pf_product_recomend_two_card_item, null, false, component);
    }

    public static PfProductRecomendTwoCardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductRecomendTwoCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of pf_product_recomend_two_card_item; the binding found for
        // it is cast to this type.
        return (PfProductRecomendTwoCardItemBinding) bind(component, view, R.layout.pf_product_recomend_two_card_item);
    }
}
