/*
 * Gives typed access to the single-flow recommendation layout: a ChildRecyclerView list, a title
 * text view and the frame that holds the title. The static factories either inflate
 * pf_product_recommend_single_flow_layout or wrap an existing view, and the overloads without a
 * component delegate with DataBindingUtil's default component. No binding variable is declared, so
 * callers fill the list and the title themselves.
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

public abstract class PfProductRecommendSingleFlowLayoutBinding extends ViewDataBinding {
    /**
     * The list of recommended items; its adapter and layout manager are set by the caller, since
     * nothing here binds them.
     */
    @NonNull
    public final com.heytap.store.base.widget.recyclerview.ChildRecyclerView pfProductRecommendSingleFlowList;

    @NonNull
    public final android.widget.TextView pfProductRecommendSingleFlowTitle;

    /**
     * Container of the title; showing or hiding it is up to callers.
     */
    @NonNull
    public final android.widget.FrameLayout pfProductRecommendSingleFlowTitleLayout;

    /**
     * Only stores the views the subclass located, in this parameter order.
     */
    protected PfProductRecommendSingleFlowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.heytap.store.base.widget.recyclerview.ChildRecyclerView pfProductRecommendSingleFlowList, android.widget.TextView pfProductRecommendSingleFlowTitle, android.widget.FrameLayout pfProductRecommendSingleFlowTitleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductRecommendSingleFlowList = pfProductRecommendSingleFlowList;
        this.pfProductRecommendSingleFlowTitle = pfProductRecommendSingleFlowTitle;
        this.pfProductRecommendSingleFlowTitleLayout = pfProductRecommendSingleFlowTitleLayout;
    }

    @NonNull
    public static PfProductRecommendSingleFlowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductRecommendSingleFlowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout parameters, and attachToRoot also adds the inflated layout to it,
        // as with LayoutInflater.
        return ViewDataBinding.<PfProductRecommendSingleFlowLayoutBinding>inflateInternal(inflater, R.layout.pf_product_recommend_single_flow_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductRecommendSingleFlowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductRecommendSingleFlowLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller adds the result to a container.
        return ViewDataBinding.<PfProductRecommendSingleFlowLayoutBinding>inflateInternal(inflater, R.layout.pf_product_recommend_single_flow_layout, null, false, component);
    }

    public static PfProductRecommendSingleFlowLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductRecommendSingleFlowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of pf_product_recommend_single_flow_layout and casts the binding
        // found for it.
        return (PfProductRecommendSingleFlowLayoutBinding) bind(component, view, R.layout.pf_product_recommend_single_flow_layout);
    }
}
