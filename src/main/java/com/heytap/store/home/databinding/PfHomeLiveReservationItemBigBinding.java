/*
 * Holds typed references to the views of the big live-reservation card layout, plus static
 * factories that either inflate that layout or wrap a view already inflated from it. Each factory
 * ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * R.layout.pf_home_live_reservation_item_big and casts the result to this type. Overloads without
 * a component argument call the matching overload with DataBindingUtil.getDefaultComponent(). A
 * concrete subclass fills all thirteen view fields once in the constructor, so callers can read
 * them as soon as a factory returns.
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
 * Instances come only from the static factories below, which return the concrete subclass the data
 * binding library pairs with this layout.
 */
public abstract class PfHomeLiveReservationItemBigBinding extends ViewDataBinding {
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
     * liveTime is typed as a plain View, so only View methods can be called on it without a cast.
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
     * The parameter order is the order the subclass passes its views in, which differs from their
     * slot order in the layout. localFieldCount is the number of observed local fields handed to
     * ViewDataBinding.
     */
    protected PfHomeLiveReservationItemBigBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout cardAppoint, LinearLayout liveBt, TextView liveBtTxt, ImageView liveIcon, TextView liveNumberTxt, TextView liveReservationBt, TextView liveReservationEdTxt, LottieAnimationView liveStreamStreamingAnim, LottieAnimationView liveStreamWaveAnim, View liveTime, FrameLayout liveTimeFl, TextView liveTitle1, TextView liveTitle2) {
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

    public static PfHomeLiveReservationItemBigBinding bind(@NonNull View view) {
        // The cast in the overload this calls assumes the view was inflated from
        // pf_home_live_reservation_item_big.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PfHomeLiveReservationItemBigBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates a root that has no parent and is not attached, through the two-argument
        // overload below.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is the DataBindingComponent to use; the non-deprecated overloads pass the default
     * component instead of a caller's one.
     */
    @Deprecated
    public static PfHomeLiveReservationItemBigBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is not checked at compile time, so a binding of any other type fails here with
        // ClassCastException.
        return (PfHomeLiveReservationItemBigBinding) ViewDataBinding.bind(component, view, R.layout.pf_home_live_reservation_item_big);
    }

    @Deprecated
    @NonNull
    public static PfHomeLiveReservationItemBigBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true the root is added to viewGroup, and with false viewGroup only
        // supplies layout parameters, as in LayoutInflater.
        return (PfHomeLiveReservationItemBigBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pf_home_live_reservation_item_big, viewGroup, attachToParent, component);
    }

    @NonNull
    public static PfHomeLiveReservationItemBigBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // This is the overload to use when a container is known, since it keeps the root's layout
        // parameters meaningful for that parent.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PfHomeLiveReservationItemBigBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent and false give a detached root, which the caller must add to a container
        // itself.
        return (PfHomeLiveReservationItemBigBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pf_home_live_reservation_item_big, null, false, component);
    }
}
