/*
 * Binds the services control row layout, whose root is a LinearLayout, to typed fields: the
 * divider, the root itself as itemLayout, the name text and the switch. inflate builds the layout
 * and passes it to bind. bind checks the required children in order (divider, name, then switch)
 * and throws naming the first id not found. Only bind calls the private constructor, so every
 * instance holds the views bind found.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garberex.appcompat.couiswitch.COUISwitch;
import com.oplus.member.R;

public final class UcvipPortalItemVipMineServicesControlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View dividerLine;

    /**
     * The same object as rootView: bind casts the root into this field instead of searching for
     * it, so it cannot be reported missing.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView ucvipPortalItemVipMineServicesControlName;

    @NonNull
    public final COUISwitch ucvipPortalItemVipMineServicesControlNs;

    @NonNull
    public static UcvipPortalItemVipMineServicesControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalItemVipMineServicesControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the root is added to it in the next step when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.ucvip_portal_item_vip_mine_services_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private UcvipPortalItemVipMineServicesControlBinding(
            @NonNull LinearLayout rootView,
            @NonNull View dividerLine,
            @NonNull LinearLayout itemLayout,
            @NonNull TextView ucvipPortalItemVipMineServicesControlName,
            @NonNull COUISwitch ucvipPortalItemVipMineServicesControlNs) {
        this.rootView = rootView;
        this.dividerLine = dividerLine;
        this.itemLayout = itemLayout;
        this.ucvipPortalItemVipMineServicesControlName = ucvipPortalItemVipMineServicesControlName;
        this.ucvipPortalItemVipMineServicesControlNs = ucvipPortalItemVipMineServicesControlNs;
    }

    @NonNull
    public static UcvipPortalItemVipMineServicesControlBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when a lookup breaks out of the block, the throw below
        // can report which id was absent.
        int id;
        missingId: {
            View dividerLine;
            id = R.id.divider_line;
            dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            // The cast comes after the divider check, so a root that is not a LinearLayout throws
            // ClassCastException here rather than the missing-view error.
            LinearLayout itemLayout = (LinearLayout) rootView;

            id = R.id.ucvip_portal_item_vip_mine_services_control_name;
            TextView ucvipPortalItemVipMineServicesControlName = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipMineServicesControlName == null) {
                break missingId;
            }

            id = R.id.ucvip_portal_item_vip_mine_services_control_ns;
            COUISwitch ucvipPortalItemVipMineServicesControlNs = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipMineServicesControlNs == null) {
                break missingId;
            }

            return new UcvipPortalItemVipMineServicesControlBinding((LinearLayout) rootView, dividerLine, itemLayout,
                    ucvipPortalItemVipMineServicesControlName, ucvipPortalItemVipMineServicesControlNs);
        }
        // Example: if the divider and name are found but the switch is missing, id holds the
        // switch's id and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
