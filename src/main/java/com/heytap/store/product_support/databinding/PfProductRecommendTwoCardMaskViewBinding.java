/*
 * Binds the two-card mask layout's three TextViews: each inflate overload inflates that layout
 * through ViewDataBinding.inflateInternal, with DataBindingUtil's default component or a given
 * one, and bind wraps a view already inflated from it. The class is abstract; its concrete
 * subclass passes the three views to the constructor, which keeps them in final fields.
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

public abstract class PfProductRecommendTwoCardMaskViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView pfProductRecommendHadBuy;

    @NonNull
    public final android.widget.TextView pfProductRecommendNoCare;

    @NonNull
    public final android.widget.TextView pfProductRecommendNoLike;

    protected PfProductRecommendTwoCardMaskViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView pfProductRecommendHadBuy, android.widget.TextView pfProductRecommendNoCare, android.widget.TextView pfProductRecommendNoLike) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its tracked observable
        // fields by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductRecommendHadBuy = pfProductRecommendHadBuy;
        this.pfProductRecommendNoCare = pfProductRecommendNoCare;
        this.pfProductRecommendNoLike = pfProductRecommendNoLike;
    }

    @NonNull
    public static PfProductRecommendTwoCardMaskViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so this matches the deprecated overload called with
        // DataBindingUtil's component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductRecommendTwoCardMaskViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false uses root only for its layout
        // params.
        return ViewDataBinding.<PfProductRecommendTwoCardMaskViewBinding>inflateInternal(inflater, R.layout.pf_product_recommend_two_card_mask_view, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductRecommendTwoCardMaskViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductRecommendTwoCardMaskViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the root view is left detached, without parent layout params.
        return ViewDataBinding.<PfProductRecommendTwoCardMaskViewBinding>inflateInternal(inflater, R.layout.pf_product_recommend_two_card_mask_view, null, false, component);
    }

    public static PfProductRecommendTwoCardMaskViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductRecommendTwoCardMaskViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast trusts the mapper, which chooses the binding class by this layout id and the
        // view's tag.
        return (PfProductRecommendTwoCardMaskViewBinding) bind(component, view, R.layout.pf_product_recommend_two_card_mask_view);
    }
}
