/*
 * Exposes the views of the large-screen variant of the big live-reservation card as typed final
 * fields, with the same thirteen views as the regular big card. The static factories inflate
 * R.layout.pf_home_live_reservation_item_big_large_screen or bind an existing view from it, and
 * each returns the library's result cast to this type. Overloads without a component parameter
 * call the matching overload with DataBindingUtil.getDefaultComponent(). The concrete subclass
 * sets every field once in its constructor.
 */
package com.heytap.store.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Callers obtain instances through bind or inflate, which return the concrete subclass the library
 * pairs with the large-screen layout.
 */
public abstract class PfHomeLiveReservationItemBigLargeScreenBinding extends ViewDataBinding {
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
    @NonNull
    public final LottieAnimationView liveStreamStreamingAnim;
    @NonNull
    public final LottieAnimationView liveStreamWaveAnim;
    /**
     * liveTime is held only as a View, so any wider type needs an explicit cast.
     */
    @NonNull
    public final View liveTime;
    @NonNull
    public final FrameLayout liveTimeFl;
    @NonNull
    public final TextView liveTitle1;
    @NonNull
    public final TextView liveTitle2;

    /**
     * Arguments arrive in this declared order, not in the layout's slot order. localFieldCount
     * goes unchanged to ViewDataBinding.
     */
    protected PfHomeLiveReservationItemBigLargeScreenBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout cardAppoint, LinearLayout liveBt, TextView liveBtTxt, ImageView liveIcon, TextView liveNumberTxt, TextView liveReservationBt, TextView liveReservationEdTxt, LottieAnimationView liveStreamStreamingAnim, LottieAnimationView liveStreamWaveAnim, View liveTime, FrameLayout liveTimeFl, TextView liveTitle1, TextView liveTitle2) {
        super(bindingComponent, view, localFieldCount);
        this.cardAppoint = cardAppoint;
        this.liveBt = liveBt;
        this.liveBtTxt = liveBtTxt;
        this.liveIcon = liveIcon;
        this.liveNumberTxt = liveNumberTxt;
        this.liveReservationBt = liveReservationBt;
        this.liveReservationEdTxt = liveReservationEdTxt;
        this.liveStreamStreamingAnim = liveStreamStreamingAnim;
        this.liveStreamWaveAnim = liveStreamWaveAnim;
        this.liveTime = liveTime;
        this.liveTimeFl = liveTimeFl;
        this.liveTitle1 = liveTitle1;
        this.liveTitle2 = liveTitle2;
    }

    public static PfHomeLiveReservationItemBigLargeScreenBinding bind(@NonNull View view) {
        // The view passed in should come from pf_home_live_reservation_item_big_large_screen,
        // because the overload this calls casts the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PfHomeLiveReservationItemBigLargeScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Produces a detached root through the two-argument overload below.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is the DataBindingComponent; the non-deprecated overloads supply the default component.
     */
    @Deprecated
    public static PfHomeLiveReservationItemBigLargeScreenBinding bind(@NonNull View view, @Nullable Object component) {
        // A binding of another type would throw ClassCastException at this cast.
        return (PfHomeLiveReservationItemBigLargeScreenBinding) ViewDataBinding.bind(component, view, R.layout.pf_home_live_reservation_item_big_large_screen);
    }

    @Deprecated
    @NonNull
    public static PfHomeLiveReservationItemBigLargeScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // When attachToParent is false, viewGroup only provides layout parameters and the caller
        // adds the root later, following LayoutInflater rules.
        return (PfHomeLiveReservationItemBigLargeScreenBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pf_home_live_reservation_item_big_large_screen, viewGroup, attachToParent, component);
    }

    @NonNull
    public static PfHomeLiveReservationItemBigLargeScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The preferred overload when a container exists, since the root's layout attributes can
        // then be resolved against that parent.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PfHomeLiveReservationItemBigLargeScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent and false leave the root unattached and without a parent to resolve its
        // layout parameters.
        return (PfHomeLiveReservationItemBigLargeScreenBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pf_home_live_reservation_item_big_large_screen, null, false, component);
    }
}
