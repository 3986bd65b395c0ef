/*
 * Holds direct references to the two views, a text and an image, that the pendant layout adds to
 * its host view. inflate attaches the layout's views under the given parent, and bind then looks
 * each one up by id, so the parent itself becomes the root. A missing view stops binding with an
 * exception naming its id.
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

import com.oplus.member.R;

/**
 * Binding of a header pendant (pf_heytap_business_widget_card_pendant_layout), merged into the
 * OStoreCardPendantView it is inflated into: its icon and its text.
 */
public final class PfHeytapBusinessWidgetCardPendantLayoutBinding implements ViewBinding {
    /**
     * The view that bind searched under; when the binding comes from inflate it is the host
     * parent, so getRoot hands back the caller's own container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView cardPendantContent;

    @NonNull
    public final ImageView cardPendantImage;

    private PfHeytapBusinessWidgetCardPendantLayoutBinding(@NonNull View rootView, @NonNull TextView cardPendantContent, @NonNull ImageView cardPendantImage) {
        this.rootView = rootView;
        this.cardPendantContent = cardPendantContent;
        this.cardPendantImage = cardPendantImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds parent. */
    @NonNull
    public static PfHeytapBusinessWidgetCardPendantLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so this check turns a null parent
        // into an immediate exception named parent instead of a failure deeper inside the
        // inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.pf_heytap_business_widget_card_pendant_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static PfHeytapBusinessWidgetCardPendantLayoutBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so a failed lookup reports that view. Lookups run
        // content before image, so with both absent the content id is the one named.
        int id;
        missingId: {
            id = R.id.card_pendant_content;
            TextView cardPendantContent = ViewBindings.findChildViewById(rootView, id);
            if (cardPendantContent == null) {
                break missingId;
            }

            id = R.id.card_pendant_image;
            ImageView cardPendantImage = ViewBindings.findChildViewById(rootView, id);
            if (cardPendantImage == null) {
                break missingId;
            }

            return new PfHeytapBusinessWidgetCardPendantLayoutBinding(rootView, cardPendantContent, cardPendantImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
