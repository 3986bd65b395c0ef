/*
 * Gives typed access to the eleven views of the normal live-reservation card layout, which has a
 * liveReservationLl container and no liveTime, liveTimeFl or streaming animation. The static
 * factories inflate R.layout.pf_home_live_reservation_item_normal_one or bind a view already
 * inflated from it, casting the library's result to this type. The overloads without a component
 * parameter fill in DataBindingUtil.getDefaultComponent(). The concrete subclass sets all fields
 * once at construction.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.member.R;

/**
 * Obtained through bind or inflate, which return the concrete subclass the library pairs with the
 * normal-one layout.
 */
public abstract class PfHomeLiveReservationItemNormalOneBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cardAppoint;
    @NonNull
    public final LinearLayout liveBt;
    @NonNull
    public final TextView liveBtTxt;
    @NonNull
    public final ImageView liveIcon;
    @NonNull
    public final TextView liveNumberTxt;
    @NonNull
    public final TextView liveReservationBt;
    @NonNull
    public final TextView liveReservationEdTxt;
    /**
     * The LinearLayout that contains liveReservationBt and liveReservationEdTxt, by their slot
     * order. Neither the big nor the large-screen card has this field.
     */
    @NonNull
    public final LinearLayout liveReservationLl;
    @NonNull
    public final LottieAnimationView liveStreamWaveAnim;
    @NonNull
    public final TextView liveTitle1;
    @NonNull
    public final TextView liveTitle2;

    /**
     * Views arrive in this parameter order, not in slot order. localFieldCount is passed straight
     * to ViewDataBinding.
     */
    protected PfHomeLiveReservationItemNormalOneBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout cardAppoint, LinearLayout liveBt, TextView liveBtTxt, ImageView liveIcon, TextView liveNumberTxt, TextView liveReservationBt, TextView liveReservationEdTxt, LinearLayout liveReservationLl, LottieAnimationView liveStreamWaveAnim, TextView liveTitle1, TextView liveTitle2) {
        super(bindingComponent, view, localFieldCount);
        this.cardAppoint = cardAppoint;
        this.liveBt = liveBt;
        this.liveBtTxt = liveBtTxt;
        this.liveIcon = liveIcon;
        this.liveNumberTxt = liveNumberTxt;
        this.liveReservationBt = liveReservationBt;
        this.liveReservationEdTxt = liveReservationEdTxt;
        this.liveReservationLl = liveReservationLl;
        this.liveStreamWaveAnim = liveStreamWaveAnim;
        this.liveTitle1 = liveTitle1;
        this.liveTitle2 = liveTitle2;
    }

    public static PfHomeLiveReservationItemNormalOneBinding bind(@NonNull View view) {
        // The view should come from pf_home_live_reservation_item_normal_one, because the overload
        // this calls casts the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PfHomeLiveReservationItemNormalOneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Returns a detached root through the two-argument overload below.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is the DataBindingComponent; the other overloads pass the default component.
     */
    @Deprecated
    public static PfHomeLiveReservationItemNormalOneBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding a view from a different layout fails at this cast with ClassCastException.
        return (PfHomeLiveReservationItemNormalOneBinding) ViewDataBinding.bind(component, view, R.layout.pf_home_live_reservation_item_normal_one);
    }

    @Deprecated
    @NonNull
    public static PfHomeLiveReservationItemNormalOneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root joins viewGroup, and otherwise viewGroup only sets its
        // layout parameters.
        return (PfHomeLiveReservationItemNormalOneBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pf_home_live_reservation_item_normal_one, viewGroup, attachToParent, component);
    }

    @NonNull
    public static PfHomeLiveReservationItemNormalOneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Use this overload when the target container is known, so the root's layout attributes
        // apply to that parent.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PfHomeLiveReservationItemNormalOneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent and false leave the root detached, so the caller must add it to a
        // container.
        return (PfHomeLiveReservationItemNormalOneBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pf_home_live_reservation_item_normal_one, null, false, component);
    }
}
