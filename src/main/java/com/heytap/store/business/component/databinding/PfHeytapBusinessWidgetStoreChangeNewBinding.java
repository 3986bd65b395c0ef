/*
 * Holds final references to the ten views of the trade-in card: header, card container, device
 * icon and the title, price and subsidy texts. inflate attaches the layout's views to a given
 * parent and passes that parent to bind. bind finds each view by id in a fixed order and throws,
 * naming the first id it cannot find, or else builds the binding.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.store.business.component.view.OStoreHeaderView;
import com.oplus.member.R;

/**
 * Binding of the trade-in card (pf_heytap_business_widget_store_change_new), merged into the
 * OStoreChangeNewView it is inflated into: header, the card with the device, product and prices.
 */
public final class PfHeytapBusinessWidgetStoreChangeNewBinding implements ViewBinding {
    /**
     * The view the lookups ran under. After inflate it is the caller's parent, not a view from the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout cardContainer;

    /**
     * Typed as OStoreHeaderView. If another view class sat under header_container, bind would fail
     * at the assignment with a ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final OStoreHeaderView headerContainer;

    @NonNull
    public final ImageView ivDeviceIcon;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPricePrefix;

    @NonNull
    public final TextView tvPriceSign;

    @NonNull
    public final TextView tvPriceSubsidy;

    @NonNull
    public final TextView tvPriceSubsidy2;

    @NonNull
    public final TextView tvTakeDevice;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so only bind creates instances, and only after all ten lookups returned non-null
     * views.
     */
    private PfHeytapBusinessWidgetStoreChangeNewBinding(@NonNull View rootView, @NonNull ConstraintLayout cardContainer, @NonNull OStoreHeaderView headerContainer, @NonNull ImageView ivDeviceIcon, @NonNull TextView tvPrice, @NonNull TextView tvPricePrefix, @NonNull TextView tvPriceSign, @NonNull TextView tvPriceSubsidy, @NonNull TextView tvPriceSubsidy2, @NonNull TextView tvTakeDevice, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.headerContainer = headerContainer;
        this.ivDeviceIcon = ivDeviceIcon;
        this.tvPrice = tvPrice;
        this.tvPricePrefix = tvPricePrefix;
        this.tvPriceSign = tvPriceSign;
        this.tvPriceSubsidy = tvPriceSubsidy;
        this.tvPriceSubsidy2 = tvPriceSubsidy2;
        this.tvTakeDevice = tvTakeDevice;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns what was passed to bind; after inflate this is the parent container.
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds parent. */
    @NonNull
    public static PfHeytapBusinessWidgetStoreChangeNewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation is not checked at run time, so a null parent is rejected here before any
        // inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // A non-null root makes this inflate attach the layout's views to parent, so each call
        // adds another copy of the card to it.
        inflater.inflate(R.layout.pf_heytap_business_widget_store_change_new, parent);
        // Binds against parent, because the card's views are now its children.
        return bind(parent);
    }

    /** Binds the views of the layout found under rootView; a missing one is named in the exception. */
    @NonNull
    public static PfHeytapBusinessWidgetStoreChangeNewBinding bind(@NonNull View rootView) {
        // The id of the lookup in progress. When a lookup fails, it is left holding the missing
        // view's id.
        int id;
        // Any missing view breaks out of this block past the return, so the code after the block
        // runs only on failure. Only the first missing id in lookup order is reported.
        missingId: {
            id = R.id.card_container;
            ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }
            id = R.id.header_container;
            OStoreHeaderView headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }
            id = R.id.iv_device_icon;
            ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceIcon == null) {
                break missingId;
            }
            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }
            id = R.id.tv_price_prefix;
            TextView tvPricePrefix = ViewBindings.findChildViewById(rootView, id);
            if (tvPricePrefix == null) {
                break missingId;
            }
            id = R.id.tv_price_sign;
            TextView tvPriceSign = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceSign == null) {
                break missingId;
            }
            id = R.id.tv_price_subsidy;
            TextView tvPriceSubsidy = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceSubsidy == null) {
                break missingId;
            }
            id = R.id.tv_price_subsidy2;
            TextView tvPriceSubsidy2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceSubsidy2 == null) {
                break missingId;
            }
            id = R.id.tv_take_device;
            TextView tvTakeDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeDevice == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // All ten views were found.
            return new PfHeytapBusinessWidgetStoreChangeNewBinding(rootView, cardContainer, headerContainer, ivDeviceIcon, tvPrice, tvPricePrefix, tvPriceSign, tvPriceSubsidy, tvPriceSubsidy2, tvTakeDevice, tvTitle);
        }
        // getResourceName converts the numeric id into its package:type/name form so the exception
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
