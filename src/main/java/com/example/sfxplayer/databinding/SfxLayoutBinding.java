/*
 * Binds the sfx_layout view tree to typed fields. inflate builds the layout and passes its root to
 * bind, which looks up each required child by ID in a fixed order and wraps them in one object.
 * The mask child is also wrapped through VMaskBinding.bind, so that nested binding and this one
 * refer to the same view. If any child is absent, the lookup stops and a NullPointerException
 * names that child, so a caller gets either a complete binding or an exception.
 */
package com.example.sfxplayer.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oplus.member.R;
import com.tencent.qgame.animplayer.AnimView;

public final class SfxLayoutBinding implements ViewBinding {
    public final SurfaceView backgroundVideo;
    public final ImageView coverImageView;
    public final AnimView foregroundVideo;
    public final VMaskBinding maskBinding;
    public final FrameLayout replayContainer;
    public final TextView replayView;
    /**
     * This is the view given to bind, cast to FrameLayout, and it is exposed only through getRoot.
     */
    private final FrameLayout root;

    /**
     * The constructor is private, so instances come only from bind, which passes views it has
     * already checked to be non-null.
     */
    private SfxLayoutBinding(FrameLayout frameLayout, SurfaceView surfaceView, ImageView imageView, AnimView animView, VMaskBinding vMaskBinding, FrameLayout frameLayout2, TextView textView) {
        this.root = frameLayout;
        this.backgroundVideo = surfaceView;
        this.coverImageView = imageView;
        this.foregroundVideo = animView;
        this.maskBinding = vMaskBinding;
        this.replayContainer = frameLayout2;
        this.replayView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * Shorthand for inflating with no parent and without attaching the result.
     */
    public static SfxLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SfxLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached and added by hand when attachToParent is true, so that requires a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.sfx_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Does no inflating itself. The view must be a FrameLayout, and its subtree must contain all
     * six IDs.
     */
    public static SfxLayoutBinding bind(View view) {
        View findChildViewById;
        // missingId always holds the ID being looked up, so the exception names the first missing view.
        int missingId = R.id.background_video;
        // Each cast assumes the view found under that ID has the expected type. A mismatch throws
        // ClassCastException rather than the missing-view error.
        SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(view, R.id.background_video);
        if (surfaceView != null) {
            missingId = R.id.cover_img_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.cover_img_view);
            if (imageView != null) {
                missingId = R.id.foreground_video;
                AnimView animView = (AnimView) ViewBindings.findChildViewById(view, R.id.foreground_video);
                // The mask ID is assigned inside the condition; if animView is null, missingId still names
                // foreground_video.
                if (animView != null && (findChildViewById = ViewBindings.findChildViewById(view, (missingId = R.id.mask))) != null) {
                    // The mask view must be a LinearLayout, because VMaskBinding.bind casts it to
                    // that type.
                    VMaskBinding bind = VMaskBinding.bind(findChildViewById);
                    missingId = R.id.replay_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.replay_container);
                    if (frameLayout != null) {
                        missingId = R.id.replay_view;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.replay_view);
                        if (textView != null) {
                            // Reached only when all six children were found, in the order
                            // background, cover, foreground, mask, replay container, replay text.
                            return new SfxLayoutBinding((FrameLayout) view, surfaceView, imageView, animView, bind, frameLayout, textView);
                        }
                    }
                }
            }
        }
        // Reached when any required child is absent; getResourceName turns missingId into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
