/*
 * Gives typed access to the ExposureConstraintLayout and OStoreBanner views of the
 * pf_product_recommend_banner_card_layout layout. Every static bind and inflate overload ends in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with this layout's id, and the result is
 * cast to this type. The shorter overloads only add the default component from DataBindingUtil. A
 * concrete subclass finds the views and passes them to the protected constructor.
 */
package com.heytap.store.product_support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.business.component.view.OStoreBanner;
import com.heytap.store.product_support.widget.ExposureConstraintLayout;
import com.oplus.member.R;

public abstract class PfProductRecommendBannerCardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ExposureConstraintLayout exposureLayout;
    @NonNull
    public final OStoreBanner viewBannerCard;

    /**
     * Keeps the two views the subclass found; localFieldCount goes on to ViewDataBinding as the
     * number of observed fields.
     */
    protected PfProductRecommendBannerCardLayoutBinding(Object bindingComponent, View view, int localFieldCount, ExposureConstraintLayout exposureConstraintLayout, OStoreBanner oStoreBanner) {
        super(bindingComponent, view, localFieldCount);
        this.exposureLayout = exposureConstraintLayout;
        this.viewBannerCard = oStoreBanner;
    }

    public static PfProductRecommendBannerCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductRecommendBannerCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree that is already inflated instead of inflating a new one; the cast
        // depends on this layout id producing this binding type.
        return (PfProductRecommendBannerCardLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_recommend_banner_card_layout);
    }

    @NonNull
    public static PfProductRecommendBannerCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PfProductRecommendBannerCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PfProductRecommendBannerCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true the root is attached to viewGroup; otherwise viewGroup, if given, only
        // supplies layout params.
        return (PfProductRecommendBannerCardLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pf_product_recommend_banner_card_layout, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static PfProductRecommendBannerCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Passes no parent and false for attach, so the root comes back detached and without
        // parent layout params, and the caller must add it to a hierarchy.
        return (PfProductRecommendBannerCardLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pf_product_recommend_banner_card_layout, null, false, component);
    }
}
