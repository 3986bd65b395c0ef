/*
 * Binds the services control title layout, whose only required child is a title TextView under a
 * LinearLayout root. inflate creates the layout and passes the root to bind. bind looks the title
 * up by id and either builds the binding or throws with that id's resource name. The constructor
 * is private, so bind is the only way to obtain an instance.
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

import com.oplus.member.R;

public final class UcvipPortalItemVipMineServicesControlTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ucvipPortalItemVipMineServicesControlTitle;

    @NonNull
    public static UcvipPortalItemVipMineServicesControlTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalItemVipMineServicesControlTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching sizes the root's layout params for that parent. The
        // addView below runs only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.ucvip_portal_item_vip_mine_services_control_title, parent, false);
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

    private UcvipPortalItemVipMineServicesControlTitleBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView ucvipPortalItemVipMineServicesControlTitle) {
        this.rootView = rootView;
        this.ucvipPortalItemVipMineServicesControlTitle = ucvipPortalItemVipMineServicesControlTitle;
    }

    @NonNull
    public static UcvipPortalItemVipMineServicesControlTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The single id searched; if it is absent, the block is left with id still set, so the
            // error message can name it.
            id = R.id.ucvip_portal_item_vip_mine_services_control_title;
            TextView ucvipPortalItemVipMineServicesControlTitle = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipMineServicesControlTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; otherwise ClassCastException is
            // thrown here after the title has already been found.
            return new UcvipPortalItemVipMineServicesControlTitleBinding((LinearLayout) rootView,
                    ucvipPortalItemVipMineServicesControlTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
