/*
 * Collects the six views the reserve layout adds into its host: a button container, the button
 * text and arrow, a frame and an image for the shine, and a count text. inflate attaches the
 * layout to the parent, and bind then finds each view by id below it in a fixed order, throwing
 * with the first absent id. The binding keeps the searched view as its root.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;

/**
 * Binding of the reserve button (pf_heytap_business_widget_hotzone_reserve_layout), merged into the
 * OStoreReserveView it is inflated into: the button with its text and arrow, the shine over it, the count.
 */
public final class PfHeytapBusinessWidgetHotzoneReserveLayoutBinding implements ViewBinding {
    /**
     * The view bind searched under; when created through inflate it is the host parent, since the
     * layout contributes children to it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView btnReserve;

    /**
     * Typed as ConstraintLayout, so if this id ever matched a view of another class, bind would
     * fail with ClassCastException when assigning the lookup result rather than taking the
     * missing-view path.
     */
    @NonNull
    public final ConstraintLayout clBtnReserve;

    @NonNull
    public final FrameLayout flWipes;

    @NonNull
    public final ImageView imgReserveTonext;

    @NonNull
    public final ImageView imgWipes;

    @NonNull
    public final TextView tvReserveCount;

    private PfHeytapBusinessWidgetHotzoneReserveLayoutBinding(@NonNull View rootView, @NonNull TextView btnReserve, @NonNull ConstraintLayout clBtnReserve, @NonNull FrameLayout flWipes, @NonNull ImageView imgReserveTonext, @NonNull ImageView imgWipes, @NonNull TextView tvReserveCount) {
        this.rootView = rootView;
        this.btnReserve = btnReserve;
        this.clBtnReserve = clBtnReserve;
        this.flWipes = flWipes;
        this.imgReserveTonext = imgReserveTonext;
        this.imgWipes = imgWipes;
        this.tvReserveCount = tvReserveCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (its views become parent's children) and binds parent. */
    @NonNull
    public static PfHeytapBusinessWidgetHotzoneReserveLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly because @NonNull is only a compile-time hint; a null parent fails
        // here with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.pf_heytap_business_widget_hotzone_reserve_layout, parent);
        return bind(parent);
    }

    /** Binds the views of the layout found under rootView; a missing one is named in the exception. */
    @NonNull
    public static PfHeytapBusinessWidgetHotzoneReserveLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in the order btn_reserve, cl_btn_reserve, fl_wipes, img_reserve_tonext,
        // img_wipes, tv_reserve_count. The first null breaks out with id still set, so if both
        // img_wipes and tv_reserve_count are absent, only img_wipes is reported.
        missingId: {
            id = R.id.btn_reserve;
            TextView btnReserve = ViewBindings.findChildViewById(rootView, id);
            if (btnReserve == null) {
                break missingId;
            }
            id = R.id.cl_btn_reserve;
            ConstraintLayout clBtnReserve = ViewBindings.findChildViewById(rootView, id);
            if (clBtnReserve == null) {
                break missingId;
            }
            id = R.id.fl_wipes;
            FrameLayout flWipes = ViewBindings.findChildViewById(rootView, id);
            if (flWipes == null) {
                break missingId;
            }
            id = R.id.img_reserve_tonext;
            ImageView imgReserveTonext = ViewBindings.findChildViewById(rootView, id);
            if (imgReserveTonext == null) {
                break missingId;
            }
            id = R.id.img_wipes;
            ImageView imgWipes = ViewBindings.findChildViewById(rootView, id);
            if (imgWipes == null) {
                break missingId;
            }
            id = R.id.tv_reserve_count;
            TextView tvReserveCount = ViewBindings.findChildViewById(rootView, id);
            if (tvReserveCount == null) {
                break missingId;
            }
            return new PfHeytapBusinessWidgetHotzoneReserveLayoutBinding(rootView, btnReserve, clBtnReserve, flWipes, imgReserveTonext, imgWipes, tvReserveCount);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // message, using the resources of rootView's context.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
