/*
 * Gives typed access to the four views the community banner layout places into its host: a header,
 * a background image, a banner pager and its indicator. inflate attaches the layout under the
 * parent, and bind then finds each view by id beneath that parent. All four must be present or no
 * binding is made.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.heytap.store.base.widget.recycler.BannerIndicatorView;
import com.heytap.store.business.component.view.OStoreHeaderView;
import com.heytap.store.business.component.widget.banner.OStoreBannerView;

import com.oplus.member.R;

/**
 * Binding of the community banner (pf_heytap_business_widget_community_banner_layout), merged into the OStoreCommunityBanner
 * it is inflated into: header, background, the endless pager and its dots.
 */
public final class PfHeytapBusinessWidgetCommunityBannerLayoutBinding implements ViewBinding {
    /**
     * The container bind searched under, which is the parent when created through inflate; getRoot
     * returns it rather than a separate layout root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final OStoreHeaderView headLayout;

    @NonNull
    public final ImageView storeBannerBackground;

    @NonNull
    public final BannerIndicatorView storeBannerIndicator;

    /**
     * Declared last but still required. bind checks it fourth, so it is named in an exception only
     * once the header, background and indicator were all found.
     */
    @NonNull
    public final OStoreBannerView storeBannerViewpager;

    private PfHeytapBusinessWidgetCommunityBannerLayoutBinding(@NonNull View rootView, @NonNull OStoreHeaderView headLayout, @NonNull ImageView storeBannerBackground, @NonNull BannerIndicatorView storeBannerIndicator, @NonNull OStoreBannerView storeBannerViewpager) {
        this.rootView = rootView;
        this.headLayout = headLayout;
        this.storeBannerBackground = storeBannerBackground;
        this.storeBannerIndicator = storeBannerIndicator;
        this.storeBannerViewpager = storeBannerViewpager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds parent. */
    @NonNull
    public static PfHeytapBusinessWidgetCommunityBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Annotations do not stop a null reaching here at run time; this explicit check fails fast
        // with the parameter name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this inflate overload attaches the inflated views to parent, which
        // is why bind is handed parent and not a separately returned view.
        inflater.inflate(R.layout.pf_heytap_business_widget_community_banner_layout, parent);
        return bind(parent);
    }

    /** Binds the views of the layout found under rootView; a missing one is named in the exception. */
    @NonNull
    public static PfHeytapBusinessWidgetCommunityBannerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump to the shared error path below, and id
        // then still holds the id that was not found. For example, a missing indicator leaves id
        // at R.id.store_banner_indicator.
        missingId: {
            id = R.id.head_layout;
            OStoreHeaderView headLayout = ViewBindings.findChildViewById(rootView, id);
            if (headLayout == null) {
                break missingId;
            }
            id = R.id.store_banner_background;
            ImageView storeBannerBackground = ViewBindings.findChildViewById(rootView, id);
            if (storeBannerBackground == null) {
                break missingId;
            }
            id = R.id.store_banner_indicator;
            BannerIndicatorView storeBannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (storeBannerIndicator == null) {
                break missingId;
            }
            id = R.id.store_banner_viewpager;
            OStoreBannerView storeBannerViewpager = ViewBindings.findChildViewById(rootView, id);
            if (storeBannerViewpager == null) {
                break missingId;
            }
            return new PfHeytapBusinessWidgetCommunityBannerLayoutBinding(rootView, headLayout, storeBannerBackground, storeBannerIndicator, storeBannerViewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
