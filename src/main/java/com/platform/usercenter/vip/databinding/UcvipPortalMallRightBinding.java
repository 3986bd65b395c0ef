/*
 * Binds the views of the ucvip_portal_mall_right layout to typed fields: a button text, an image,
 * a label, a subtitle and a title, under a ConstraintLayout root. inflate creates the layout and
 * passes the root to bind. bind looks up the five children in field order, throws with the
 * resource name of the first one absent, and otherwise builds the binding through the private
 * constructor.
 */
package com.platform.usercenter.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class UcvipPortalMallRightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btntext;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public static UcvipPortalMallRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UcvipPortalMallRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. The root is attached below when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.ucvip_portal_mall_right, parent, false);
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

    private UcvipPortalMallRightBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView btntext,
            @NonNull ImageView image,
            @NonNull TextView label,
            @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.btntext = btntext;
        this.image = image;
        this.label = label;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static UcvipPortalMallRightBinding bind(@NonNull View rootView) {
        // Holds the id being searched. Lookups run btntext, image, label, subtitle, title, so with
        // several views absent the error names the earliest in that order.
        int id;
        missingId: {
            id = R.id.btntext;
            TextView btntext = ViewBindings.findChildViewById(rootView, id);
            if (btntext == null) {
                break missingId;
            }

            id = R.id.image;
            // A view with this id that is not an ImageView makes the assignment throw
            // ClassCastException instead of breaking out.
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; another root type throws
            // ClassCastException here, after all five children have been found.
            return new UcvipPortalMallRightBinding((ConstraintLayout) rootView, btntext, image, label, subtitle,
                    title);
        }
        // Example: if btntext and image are found but label is missing, id holds label's id, and
        // the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
