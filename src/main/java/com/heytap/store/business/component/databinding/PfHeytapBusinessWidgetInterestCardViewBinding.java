package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

/**
 * Binding of the "you may like" card (pf_heytap_business_widget_interest_card_view), merged into the InterestCardView it is inflated into.
 */
public final class PfHeytapBusinessWidgetInterestCardViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTips;

    private PfHeytapBusinessWidgetInterestCardViewBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds parent. */
    @NonNull
    public static PfHeytapBusinessWidgetInterestCardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.pf_heytap_business_widget_interest_card_view, parent);
        return bind(parent);
    }

    /** Binds the views of the layout found under rootView; a missing one is named in the exception. */
    @NonNull
    public static PfHeytapBusinessWidgetInterestCardViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            return new PfHeytapBusinessWidgetInterestCardViewBinding(rootView, recyclerView, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
