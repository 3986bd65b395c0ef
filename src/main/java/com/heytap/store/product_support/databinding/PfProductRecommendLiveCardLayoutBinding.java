/*
 * Gives typed access to the ExposureConstraintLayout and OStoreLiveCardView views of the
 * pf_product_recommend_live_card_layout layout. Every static bind and inflate overload passes this
 * layout's id to ViewDataBinding.bind or ViewDataBinding.inflateInternal and casts the result to
 * this type. The overloads without a component use the default from DataBindingUtil. The protected
 * constructor receives the views from a concrete subclass, which looks them up.
 */
package com.heytap.store.product_support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.heytap.store.business.component.view.OStoreLiveCardView;
import com.heytap.store.product_support.widget.ExposureConstraintLayout;
import com.oplus.member.R;

public abstract class PfProductRecommendLiveCardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ExposureConstraintLayout exposureLayout;
    @NonNull
    public final OStoreLiveCardView viewLiveCard;

    /**
     * Holds the two views the subclass found; localFieldCount is passed to ViewDataBinding as the
     * number of observed fields.
     */
    protected PfProductRecommendLiveCardLayoutBinding(Object bindingComponent, View view, int localFieldCount, ExposureConstraintLayout exposureConstraintLayout, OStoreLiveCardView oStoreLiveCardView) {
        super(bindingComponent, view, localFieldCount);
        this.exposureLayout = exposureConstraintLayout;
        this.viewLiveCard = oStoreLiveCardView;
    }

    public static PfProductRecommendLiveCardLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductRecommendLiveCardLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view tree that is already inflated, so no new views are created;
        // the cast relies on this layout id yielding this binding type.
        return (PfProductRecommendLiveCardLayoutBinding) ViewDataBinding.bind(component, view, R.layout.pf_product_recommend_live_card_layout);
    }

    @NonNull
    public static PfProductRecommendLiveCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PfProductRecommendLiveCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PfProductRecommendLiveCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is true the root is attached to viewGroup; otherwise viewGroup, if given, only
        // supplies layout params.
        return (PfProductRecommendLiveCardLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pf_product_recommend_live_card_layout, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static PfProductRecommendLiveCardLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attach set to false, the root is returned unattached and without
        // parent layout params, so the caller must add it to a hierarchy.
        return (PfProductRecommendLiveCardLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pf_product_recommend_live_card_layout, null, false, component);
    }
}
