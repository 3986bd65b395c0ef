/*
 * Gives typed access to the three text views of the flexible tab layout: selected title, subtitle
 * and title. The static factories either inflate that layout or wrap a view that is already
 * inflated. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which do the work with the layout's resource id. No binding variable is
 * declared, so callers set the texts on the views themselves.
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

public abstract class PfProductFlexibleTabViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView pfProductRecommendTabSelectTitle;

    @NonNull
    public final android.widget.TextView pfProductRecommendTabSubtitle;

    @NonNull
    public final android.widget.TextView pfProductRecommendTabTitle;

    /**
     * Only stores the views; the subclass finds them in the inflated hierarchy and passes them in
     * this parameter order.
     */
    protected PfProductFlexibleTabViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView pfProductRecommendTabSelectTitle, android.widget.TextView pfProductRecommendTabSubtitle, android.widget.TextView pfProductRecommendTabTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pfProductRecommendTabSelectTitle = pfProductRecommendTabSelectTitle;
        this.pfProductRecommendTabSubtitle = pfProductRecommendTabSubtitle;
        this.pfProductRecommendTabTitle = pfProductRecommendTabTitle;
    }

    @NonNull
    public static PfProductFlexibleTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductFlexibleTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater, a non-null root supplies layout parameters, and attachToRoot
        // decides whether the new view is also added to root.
        return ViewDataBinding.<PfProductFlexibleTabViewBinding>inflateInternal(inflater, R.layout.pf_product_flexible_tab_view, root, attachToRoot, component);
    }

    @NonNull
    public static PfProductFlexibleTabViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PfProductFlexibleTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is not attached and has no parent layout
        // parameters until a caller adds it.
        return ViewDataBinding.<PfProductFlexibleTabViewBinding>inflateInternal(inflater, R.layout.pf_product_flexible_tab_view, null, false, component);
    }

    public static PfProductFlexibleTabViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PfProductFlexibleTabViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of pf_product_flexible_tab_view; the result is cast
        // to this binding type.
        return (PfProductFlexibleTabViewBinding) bind(component, view, R.layout.pf_product_flexible_tab_view);
    }
}
