/*
 * Holds typed references to a card layout's views: a cover image, title, duration text, play
 * button, Lottie loading animation, volume controls and a ViewStub. Both inflate overloads create
 * the layout and pass its root to bind. bind looks up each required child by id in a fixed order
 * and builds the binding only when every one is found. The root must be a CardView, and it is
 * stored both as the private root returned by getRoot and as the public cardView field.
 */
package com.heytap.store.business.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.oplus.member.R;

public final class PfHeytapBusinessWidgetMediaBinding implements ViewBinding {
    @NonNull
    public final ImageView btnPlay;

    /**
     * This holds the stub object itself. Once the stub is inflated it leaves the view tree, so
     * this field no longer refers to a view that is shown.
     */
    @NonNull
    public final ViewStub cardFormVideoView;

    /**
     * getRoot returns this with its CardView type, so callers need no cast.
     */
    @NonNull
    private final CardView rootView;

    /**
     * bind does not look this up by id; it casts the root, so this field and rootView hold the
     * same object.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LottieAnimationView loading;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVideoDuration;

    @NonNull
    public final FrameLayout vContent;

    @NonNull
    public final ImageView videoVolumeCheckbox;

    @NonNull
    public final RelativeLayout volumeController;

    private PfHeytapBusinessWidgetMediaBinding(@NonNull CardView rootView, @NonNull ImageView btnPlay,
            @NonNull ViewStub cardFormVideoView, @NonNull CardView cardView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivCover,
            @NonNull LottieAnimationView loading, @NonNull TextView tvTitle,
            @NonNull TextView tvVideoDuration, @NonNull FrameLayout vContent,
            @NonNull ImageView videoVolumeCheckbox, @NonNull RelativeLayout volumeController) {
        this.rootView = rootView;
        this.btnPlay = btnPlay;
        this.cardFormVideoView = cardFormVideoView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.ivCover = ivCover;
        this.loading = loading;
        this.tvTitle = tvTitle;
        this.tvVideoDuration = tvVideoDuration;
        this.vContent = vContent;
        this.videoVolumeCheckbox = videoVolumeCheckbox;
        this.volumeController = volumeController;
    }

    @NonNull
    public static PfHeytapBusinessWidgetMediaBinding bind(@NonNull View rootView) {
        // Each step writes the id it is about to look up into id first. When a lookup returns
        // null, the nested checks fall through with id naming the first absent view. For example,
        // if iv_cover is absent, id still holds R.id.iv_cover and the six lookups after it never
        // run.
        String missingId;
        int id = R.id.btn_play;
        // findChildViewById searches the descendants of rootView, not rootView itself, and returns
        // null when nothing matches.
        ImageView btnPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnPlay != null) {
            id = R.id.card_form_video_view;
            ViewStub cardFormVideoView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (cardFormVideoView != null) {
                // A root that is not a CardView fails here with a ClassCastException, not with the
                // missing-view error.
                CardView cardView = (CardView) rootView;
                id = R.id.content_layout;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = R.id.iv_cover;
                    ImageView ivCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivCover != null) {
                        id = R.id.loading;
                        LottieAnimationView loading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                        if (loading != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                id = R.id.tv_video_duration;
                                TextView tvVideoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvVideoDuration != null) {
                                    id = R.id.v_content;
                                    FrameLayout vContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (vContent != null) {
                                        id = R.id.video_volume_checkbox;
                                        ImageView videoVolumeCheckbox = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (videoVolumeCheckbox != null) {
                                            id = R.id.volume_controller;
                                            RelativeLayout volumeController = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (volumeController != null) {
                                                // This is reached only when all ten lookups succeed.
                                                // The repeated cast of rootView makes rootView and
                                                // cardView the same object.
                                                return new PfHeytapBusinessWidgetMediaBinding((CardView) rootView, btnPlay, cardFormVideoView, cardView, contentLayout, ivCover, loading, tvTitle, tvVideoDuration, vContent, videoVolumeCheckbox, volumeController);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name so the message says
        // which view is absent.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PfHeytapBusinessWidgetMediaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The layout is inflated without a parent, so the root gets no layout params from a
        // container and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PfHeytapBusinessWidgetMediaBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater build the root's layout
        // params from the parent while leaving attachment to the step below. It returns the layout
        // root itself.
        View inflate = layoutInflater.inflate(R.layout.pf_heytap_business_widget_media, viewGroup, false);
        // The view is attached by hand afterwards. When attachToParent is true, viewGroup must be non-null.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
