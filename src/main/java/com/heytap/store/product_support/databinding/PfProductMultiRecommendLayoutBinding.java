/*
 * Declares the view references of the multi-recommend layout, which are a FrameLayout parent and a
 * tab layout inside it, plus the static ways to inflate or bind that layout. The inflate overloads
 * create views from the layout resource, and the bind overloads wrap views that already exist.
 * Each call without a component passes DataBindingUtil's default component on to the deprecated
 * overload that does the work.
 */
package com.heytap.store.product_support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garberex.appcompat.tablayout.COUITabLayout;
import com.oplus.member.R;

public abstract class PfProductMultiRecommendLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout pfProductMultiTabParent;

    @NonNull
    public final COUITabLayout pfProductRecommendTabLayout;

    /**
     * The parent and the tab layout are set once here, and they stay as the references callers use
     * for the binding's whole life.
     */
    protected PfProductMultiRecommendLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout pfProductMultiTabParent,
            COUITabLayout pfProductRecommendTabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductMultiTabParent = pfProductMultiTabParent;
        this.pfProductRecommendTabLayout = pfProductRecommendTabLayout;
    }

    @NonNull
    public static PfProductMultiRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PfProductMultiRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and lets the caller choose the parent and whether the root is
        // attached to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductMultiRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout resource and returns its binding cast to this type.
        return ViewDataBinding.<PfProductMultiRecommendLayoutBinding>inflateInternal(inflater, R.layout.pf_product_multi_recommend_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PfProductMultiRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and false for attach, the views are created but not placed in any
        // container.
        return ViewDataBinding.<PfProductMultiRecommendLayoutBinding>inflateInternal(inflater, R.layout.pf_product_multi_recommend_layout, null, false, component);
    }

    public static PfProductMultiRecommendLayoutBinding bind(@NonNull View view) {
        // The view passed in must come from this layout; the default component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductMultiRecommendLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id is passed so the lookup returns the binding for this layout, which is then
        // cast.
        return (PfProductMultiRecommendLayoutBinding)bind(component, view, R.layout.pf_product_multi_recommend_layout);
    }
}
