/*
 * Gives typed access to the assist floor's four views. The views are checked in a fixed order:
 * background image, card list, title, then bottom space. The first absent view ends the lookup.
 * Because inflate adds the layout's views to the parent before binding it, the parent serves as
 * the binding's root.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.store.business.component.widget.assist.AssistCardRecyclerView;
import com.oplus.member.R;

/**
 * Binding of the assist floor (pf_heytap_business_widget_assist_card_layout), merged into the
 * OStoreAssistCardView it is inflated into: background picture, title, the card list and the bottom space.
 */
public final class PfHeytapBusinessWidgetAssistCardLayoutBinding implements ViewBinding {
    /**
     * This view is the one bind searched, not a view from the layout. After inflate it is the
     * caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imgAssistCardBg;

    @NonNull
    public final AssistCardRecyclerView recyclerAssistCard;

    @NonNull
    public final TextView tvAssistCardTitle;

    @NonNull
    public final View vAssistCardBottom;

    /**
     * The constructor is reached only from bind, once all four lookups have succeeded, so every
     * field is non-null.
     */
    private PfHeytapBusinessWidgetAssistCardLayoutBinding(@NonNull View rootView, @NonNull ImageView imgAssistCardBg, @NonNull AssistCardRecyclerView recyclerAssistCard, @NonNull TextView tvAssistCardTitle, @NonNull View vAssistCardBottom) {
        this.rootView = rootView;
        this.imgAssistCardBg = imgAssistCardBg;
        this.recyclerAssistCard = recyclerAssistCard;
        this.tvAssistCardTitle = tvAssistCardTitle;
        this.vAssistCardBottom = vAssistCardBottom;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds parent. */
    @NonNull
    public static PfHeytapBusinessWidgetAssistCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected with the parameter's name before any inflation takes place.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The returned view is discarded, since the two-argument inflate has already attached the
        // layout's views to parent.
        inflater.inflate(R.layout.pf_heytap_business_widget_assist_card_layout, parent);
        return bind(parent);
    }

    /** Binds the views of the layout found under rootView; a missing one is named in the exception. */
    @NonNull
    public static PfHeytapBusinessWidgetAssistCardLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup. A failed lookup breaks out with id still naming
        // that view, and the remaining lookups are skipped.
        missingId: {
            id = R.id.img_assist_card_bg;
            ImageView imgAssistCardBg = ViewBindings.findChildViewById(rootView, id);
            if (imgAssistCardBg == null) {
                break missingId;
            }
            id = R.id.recycler_assist_card;
            AssistCardRecyclerView recyclerAssistCard = ViewBindings.findChildViewById(rootView, id);
            if (recyclerAssistCard == null) {
                break missingId;
            }
            id = R.id.tv_assist_card_title;
            TextView tvAssistCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAssistCardTitle == null) {
                break missingId;
            }
            id = R.id.v_assist_card_bottom;
            View vAssistCardBottom = ViewBindings.findChildViewById(rootView, id);
            if (vAssistCardBottom == null) {
                break missingId;
            }
            // Only when all four views are present does bind build the binding.
            return new PfHeytapBusinessWidgetAssistCardLayoutBinding(rootView, imgAssistCardBg, recyclerAssistCard, tvAssistCardTitle, vAssistCardBottom);
        }
        // Control reaches here only through a break. The message carries the resource name of the
        // id assigned last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
