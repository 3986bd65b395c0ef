/*
 * Binds the notification title layout, whose only required child is a title TextView, to a typed
 * field. inflate creates the layout and passes the root to bind. bind looks the title up by id and
 * throws with that id's resource name when it is absent; otherwise it builds the binding. The
 * constructor is private, so bind is the only way to obtain an instance.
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

import com.oplus.member.R;

public final class UcvipPortalItemVipMineNotificationTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ucvipPortalItemVipMineNotificationTitle;

    @NonNull
    public static UcvipPortalItemVipMineNotificationTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalItemVipMineNotificationTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params for that parent.
        // Attaching happens below only when asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.ucvip_portal_item_vip_mine_notification_title, parent, false);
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

    private UcvipPortalItemVipMineNotificationTitleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView ucvipPortalItemVipMineNotificationTitle) {
        this.rootView = rootView;
        this.ucvipPortalItemVipMineNotificationTitle = ucvipPortalItemVipMineNotificationTitle;
    }

    @NonNull
    public static UcvipPortalItemVipMineNotificationTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is kept outside the block so the throw after it can name this id when the title
            // is not found.
            id = R.id.ucvip_portal_item_vip_mine_notification_title;
            TextView ucvipPortalItemVipMineNotificationTitle = ViewBindings.findChildViewById(rootView, id);
            if (ucvipPortalItemVipMineNotificationTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Any other root type throws
            // ClassCastException here, even though the title was found.
            return new UcvipPortalItemVipMineNotificationTitleBinding((ConstraintLayout) rootView,
                    ucvipPortalItemVipMineNotificationTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
