/*
 * Binds the settings card item's arrow image and three text lines (title, subtitle and third
 * title) to typed fields. The root is a card list selected item layout, and getRoot returns it
 * with that type. inflate creates the layout and passes it to bind. bind looks up the arrow,
 * subtitle, third title and title in that order and throws with the resource name of the first one
 * not found. The private constructor means instances come only from bind.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.cardlist.COUICardListSelectedItemLayout;
import com.oplus.member.R;

public final class UcvipPortalItemVipSettingsBinding implements ViewBinding {
    /**
     * getRoot returns this with its specific type, so callers can use that layout's own methods
     * without casting.
     */
    @NonNull
    private final COUICardListSelectedItemLayout rootView;

    @NonNull
    public final ImageView ucvipPortalItemVipSettingsArrow;


    @NonNull
    public final TextView ucvipPortalItemVipSettingsSubtitle;

    @NonNull
    public final TextView ucvipPortalItemVipSettingsThirdTitle;

    @NonNull
    public final TextView ucvipPortalItemVipSettingsTitle;

    @NonNull
    public static UcvipPortalItemVipSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalItemVipSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params; attaching is done below when requested,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.ucvip_portal_item_vip_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public COUICardListSelectedItemLayout getRoot() {
        return rootView;
    }

    private UcvipPortalItemVipSettingsBinding(
            @NonNull COUICardListSelectedItemLayout rootView,
            @NonNull ImageView ucvipPortalItemVipSettingsArrow,
            @NonNull TextView ucvipPortalItemVipSettingsSubtitle,
            @NonNull TextView ucvipPortalItemVipSettingsThirdTitle,
            @NonNull TextView ucvipPortalItemVipSettingsTitle) {
        this.rootView = rootView;
        this.ucvipPortalItemVipSettingsArrow = ucvipPortalItemVipSettingsArrow;
        this.ucvipPortalItemVipSettingsSubtitle = ucvipPortalItemVipSettingsSubtitle;
        this.ucvipPortalItemVipSettingsThirdTitle = ucvipPortalItemVipSettingsThirdTitle;
        this.ucvipPortalItemVipSettingsTitle = ucvipPortalItemVipSettingsTitle;
    }

    @NonNull
    public static UcvipPortalItemVipSettingsBinding bind(@NonNull View rootView) {
        // Holds the id last searched. Lookups run arrow, subtitle, third title, title, so when
        // several views are absent the error reports the earliest one in that order.
        int id;
        missingId: {
            id = R.id.ucvip_portal_item_vip_settings_arrow;
            // If a view with this id exists but is not an ImageView, the assignment throws
            // ClassCastException rather than taking the missing-view path.
            ImageView ucvipPortalItemVipSettingsArrow = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipSettingsArrow == null) {
                break missingId;
            }

            id = R.id.ucvip_portal_item_vip_settings_subtitle;
            TextView ucvipPortalItemVipSettingsSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipSettingsSubtitle == null) {
                break missingId;
            }

            id = R.id.ucvip_portal_item_vip_settings_third_title;
            TextView ucvipPortalItemVipSettingsThirdTitle = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipSettingsThirdTitle == null) {
                break missingId;
            }

            id = R.id.ucvip_portal_item_vip_settings_title;
            TextView ucvipPortalItemVipSettingsTitle = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipSettingsTitle == null) {
                break missingId;
            }

            // The root must be a card list selected item layout for this cast; otherwise
            // ClassCastException is thrown after all four children have been found.
            return new UcvipPortalItemVipSettingsBinding((COUICardListSelectedItemLayout) rootView,
                    ucvipPortalItemVipSettingsArrow, ucvipPortalItemVipSettingsSubtitle,
                    ucvipPortalItemVipSettingsThirdTitle, ucvipPortalItemVipSettingsTitle);
        }
        // For example, if the arrow and subtitle are found but the third title is missing, id
        // holds the third title's id, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
