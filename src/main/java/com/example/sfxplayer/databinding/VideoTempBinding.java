/*
 * Exposes a VideoView as the root of a view binding through getRoot, with no child views.
 */
package com.example.sfxplayer.databinding;

import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

public final class VideoTempBinding implements ViewBinding {
    private VideoView root;

    @Override // androidx.viewbinding.ViewBinding
    public VideoView getRoot() {
        return this.root;
    }
}
