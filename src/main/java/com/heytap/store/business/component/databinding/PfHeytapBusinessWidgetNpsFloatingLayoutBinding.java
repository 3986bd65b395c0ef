/*
 * Inflates a layout straight into a caller's parent, which then serves as the root, and binds a
 * frame layout, an image and a title text view to typed fields. bind looks up the three ids in
 * order and throws naming the first one it cannot find.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

public final class PfHeytapBusinessWidgetNpsFloatingLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flNpsLayout;

    @NonNull
    public final AppCompatImageView imgNpsFloating;

    /**
     * This is the parent passed to bind, not a view from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvNpsTitle;

    private PfHeytapBusinessWidgetNpsFloatingLayoutBinding(@NonNull View rootView,
            @NonNull FrameLayout flNpsLayout, @NonNull AppCompatImageView imgNpsFloating,
            @NonNull TextView tvNpsTitle) {
        this.rootView = rootView;
        this.flNpsLayout = flNpsLayout;
        this.imgNpsFloating = imgNpsFloating;
        this.tvNpsTitle = tvNpsTitle;
    }

    @NonNull
    public static PfHeytapBusinessWidgetNpsFloatingLayoutBinding bind(@NonNull View rootView) {
        // If img_nps_floating is absent, id still holds its value when the checks fall through.
        // The message then names it, and tv_nps_title is never looked up.
        String missingId;
        int id = R.id.fl_nps_layout;
        FrameLayout flNpsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flNpsLayout != null) {
            id = R.id.img_nps_floating;
            AppCompatImageView imgNpsFloating = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgNpsFloating != null) {
                id = R.id.tv_nps_title;
                TextView tvNpsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvNpsTitle != null) {
                    return new PfHeytapBusinessWidgetNpsFloatingLayoutBinding(rootView, flNpsLayout, imgNpsFloating, tvNpsTitle);
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PfHeytapBusinessWidgetNpsFloatingLayoutBinding inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        // A null parent fails here with the message parent. Otherwise the views are attached to
        // viewGroup and bound from it, so getRoot returns the caller's container.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.pf_heytap_business_widget_nps_floating_layout, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
