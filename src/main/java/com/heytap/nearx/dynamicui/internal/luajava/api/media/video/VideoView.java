/*
 * Places a player's SurfaceView inside a host ViewGroup and sizes it to the video according to a
 * display mode. setContainer wraps the lazily built surface in a new FrameLayout that fills the
 * host. The surface is resized only when notifyDisplayMode or notifyVideoSizeChange runs, and only
 * once a host, its wrapper and a video size are all known. If the player implements
 * SurfaceHolder.Callback, it receives the surface's lifecycle callbacks.
 */
package com.heytap.nearx.dynamicui.internal.luajava.api.media.video;

import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.heytap.nearx.dynamicui.deobfuscated.media.IVideoPlayer;

// 视频展示（不必实现播控逻辑）
class VideoView implements IDisplayView {
    /**
     * Read by resizeVideoView: 0 crops to fill, 2 caps the width at the video's own width, 3
     * resizes the host to the video's height, and any other value, including the default 1, fits
     * inside the host.
     */
    private int mDisplayMode = 1;
    /**
     * Video width and height in pixels; -1 in either slot means no size has arrived yet and stops
     * resizing.
     */
    private final int[] mVideoSize = new int[]{-1, -1};
    private Context mContext;
    private ViewGroup mContainer;
    private IVideoPlayer mPlayer;
    private FrameLayout mVideoContainer;
    private SurfaceView mSurfaceView;

    VideoView(@NonNull IVideoPlayer player) {
        this.mPlayer = player;
    }

    @NonNull
    private SurfaceView getSurfaceView(@NonNull Context context) {
        if (mSurfaceView == null) {
            // The surface is built on the application context, not the host's, and mContext is set
            // only here, on first creation.
            mContext = context.getApplicationContext();
            mSurfaceView = new SurfaceView(this.mContext);
            if (this.mPlayer instanceof SurfaceHolder.Callback) {
                mSurfaceView.getHolder().addCallback((SurfaceHolder.Callback) this.mPlayer);
            }
        }
        return mSurfaceView;
    }

    private void resizeVideoView() {
        if (mContext == null || mContainer == null || mVideoContainer == null) {
            return;
        }
        if (mVideoSize[0] == -1 || mVideoSize[1] == -1) {
            // video size has not set
            return;
        }
        int width = mContainer.getWidth();
        int height = mContainer.getHeight();
        int videoW = width;
        int videoH = height;
        // Example with a 1080x1920 host and a 1920x1080 video: videoRatio 0.5625 is below
        // containerRatio 1.78, so mode 0 gives 3413x1920 with the sides cropped, fit gives
        // 1080x607, mode 2 gives 1080x607, and mode 3 gives 1080x607 and sets the host's height to
        // 607.
        float videoRatio = (float) mVideoSize[1] / mVideoSize[0];
        float containerRatio = (float) height / width;
        if (mDisplayMode == 0) {
            // fill the container, the overflowing side is cropped
            if (videoRatio > containerRatio) {
                videoH = (int) (mVideoSize[1] * (float) width / mVideoSize[0]);
            } else {
                videoW = (int) (mVideoSize[0] * (float) height / mVideoSize[1]);
            }
        } else if (mDisplayMode == 2) {
            videoW = Math.min(width, mVideoSize[0]);
            videoH = (int) ((float) mVideoSize[1] * videoW / mVideoSize[0]);
        } else if (mDisplayMode == 3) {
            videoH = (int) ((float) mVideoSize[1] * width / mVideoSize[0]);
            // The host's layout params are edited in place, and no layout request is made here.
            mContainer.getLayoutParams().height = videoH;
        } else {
            // fit inside the container
            if (videoRatio > containerRatio) {
                videoW = (int) (mVideoSize[0] * (float) height / mVideoSize[1]);
            } else {
                videoH = (int) (mVideoSize[1] * (float) width / mVideoSize[0]);
            }
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(videoW, videoH);
        // Centring in the wrapper splits any cropped or letterboxed excess evenly on both sides.
        lp.gravity = Gravity.CENTER;
        getSurfaceView(mContext).setLayoutParams(lp);
    }

    @Override
    public int getDisplayMode() {
        return this.mDisplayMode;
    }

    @Override
    public void notifyDisplayMode(int displayMode) {
        this.mDisplayMode = displayMode;
        resizeVideoView();
    }

    @Override
    public void notifyVideoSizeChange(int videoW, int videoH) {
        // An unchanged size returns early, so it causes no relayout.
        if (this.mVideoSize[0] == videoW && this.mVideoSize[1] == videoH) {
            return;
        }
        this.mVideoSize[0] = videoW;
        this.mVideoSize[1] = videoH;
        resizeVideoView();
    }

    @Override
    public void removeContainer() {
        mContainer = null;
        mVideoContainer = null;
        // Only the surface is detached from its wrapper; with the fields nulled, resize calls
        // return early until a new container is set.
        if (mSurfaceView != null) {
            ViewParent viewParent = mSurfaceView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(mSurfaceView);
            }
        }
    }

    @Override
    public void setContainer(ViewGroup container) {
        if (container == null) {
            return;
        }

        if (mContainer == container) {
            return;
        }

        mContainer = container;

        SurfaceView surfaceView = getSurfaceView(container.getContext());
        // A View can have only one parent, so the surface is taken out of any earlier wrapper
        // before it is re-added.
        ViewParent viewParent = surfaceView.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(surfaceView);
        }

        mVideoContainer = new FrameLayout(container.getContext());
        mVideoContainer.addView(surfaceView);
        container.addView(mVideoContainer,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
