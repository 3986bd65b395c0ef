/*
 * Binds the notification item layout's views to typed fields, so callers reach the divider,
 * description, name text and switch without repeated lookups. The inflate methods create the
 * layout from its resource and pass the new root to bind. bind looks up each required child by id,
 * stops at the first one absent and throws with that id's resource name. Callers that already hold
 * an inflated view can call bind directly. The constructor is private and every field is final, so
 * a binding comes only from bind and keeps pointing at the views it was built with.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.couiswitch.COUISwitch;
import com.oplus.member.R;

public final class UcvipPortalItemVipMineNotificationBinding implements ViewBinding {
    /**
     * The view passed to bind, typed as ConstraintLayout so that getRoot can return it without a
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final TextView ucvipPortalItemVipMineNotificationDesc;

    /**
     * Holds the same object as rootView, because bind stores the cast root here instead of
     * searching for a child.
     */
    @NonNull
    public final ConstraintLayout ucvipPortalItemVipMineNotificationLayout;

    @NonNull
    public final TextView ucvipPortalItemVipMineNotificationName;

    @NonNull
    public final COUISwitch ucvipPortalItemVipMineNotificationNs;

    @NonNull
    public static UcvipPortalItemVipMineNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalItemVipMineNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so the root's layout params fit the parent's type.
        // Attaching is left to the next step, so attachToParent true requires a non-null parent or
        // addView fails.
        View root = inflater.inflate(R.layout.ucvip_portal_item_vip_mine_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private UcvipPortalItemVipMineNotificationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View dividerLine,
            @NonNull TextView ucvipPortalItemVipMineNotificationDesc,
            @NonNull ConstraintLayout ucvipPortalItemVipMineNotificationLayout,
            @NonNull TextView ucvipPortalItemVipMineNotificationName,
            @NonNull COUISwitch ucvipPortalItemVipMineNotificationNs) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.ucvipPortalItemVipMineNotificationDesc = ucvipPortalItemVipMineNotificationDesc;
        this.ucvipPortalItemVipMineNotificationLayout = ucvipPortalItemVipMineNotificationLayout;
        this.ucvipPortalItemVipMineNotificationName = ucvipPortalItemVipMineNotificationName;
        this.ucvipPortalItemVipMineNotificationNs = ucvipPortalItemVipMineNotificationNs;
    }

    @NonNull
    public static UcvipPortalItemVipMineNotificationBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that was not found, and
        // the error message names it.
        int id;
        missingId: {
            View dividerLine;
            id = R.id.divider_line;
            // findChildViewById searches below the root, not the root itself, so a root that is
            // not a ViewGroup makes this first lookup return null and break out.
            dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.ucvip_portal_item_vip_mine_notification_desc;
            TextView ucvipPortalItemVipMineNotificationDesc = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipMineNotificationDesc == null) {
                break missingId;
            }

            // No lookup here: the root itself fills this field, and the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout ucvipPortalItemVipMineNotificationLayout = (ConstraintLayout) rootView;

            id = R.id.ucvip_portal_item_vip_mine_notification_name;
            TextView ucvipPortalItemVipMineNotificationName = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipMineNotificationName == null) {
                break missingId;
            }

            id = R.id.ucvip_portal_item_vip_mine_notification_ns;
            COUISwitch ucvipPortalItemVipMineNotificationNs = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipMineNotificationNs == null) {
                break missingId;
            }

            return new UcvipPortalItemVipMineNotificationBinding((ConstraintLayout) rootView, dividerLine,
                    ucvipPortalItemVipMineNotificationDesc, ucvipPortalItemVipMineNotificationLayout,
                    ucvipPortalItemVipMineNotificationName, ucvipPortalItemVipMineNotificationNs);
        }
        // For example, if the divider and description are found but the name text is missing, id
        // holds the name's id here, and the message ends with its resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
