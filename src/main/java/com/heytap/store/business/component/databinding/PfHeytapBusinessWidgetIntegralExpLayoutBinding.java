package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.store.business.component.view.OStoreHeaderView;
import com.oplus.member.R;

/**
 * Binding of the points-boost floor (pf_heytap_business_widget_integral_exp_layout), merged into the
 * OStoreIntegralExpView it is inflated into: the header and the list of activities.
 */
public final class PfHeytapBusinessWidgetIntegralExpLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final OStoreHeaderView storeHeader;

    private PfHeytapBusinessWidgetIntegralExpLayoutBinding(@NonNull View rootView, @NonNull RecyclerView recycler, @NonNull OStoreHeaderView storeHeader) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.storeHeader = storeHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds parent. */
    @NonNull
    public static PfHeytapBusinessWidgetIntegralExpLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.pf_heytap_business_widget_integral_exp_layout, parent);
        return bind(parent);
    }

    /** Binds the views of the layout found under rootView; a missing one is named in the exception. */
    @NonNull
    public static PfHeytapBusinessWidgetIntegralExpLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.store_header;
            OStoreHeaderView storeHeader = ViewBindings.findChildViewById(rootView, id);
            if (storeHeader == null) {
                break missingId;
            }
            return new PfHeytapBusinessWidgetIntegralExpLayoutBinding(rootView, recycler, storeHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
