// Stand-in for the store's video player wrapper (com.heytap.store.platform.videoplayer, a module around a
// vendor video SDK that no registry serves). A player is a renderer: this one is a plain stand-in. It plays
// through the platform's VideoView when the view it is attached to is one (any other view shows nothing), and
// reports to its listener the event codes the callers read (VideoPlayerConstants): prepared, first frame,
// end of play, error.
package com.heytap.store.platform.videoplayer.wrapper;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

/**
 * Plays video only when the view given to setPlayerView is a platform VideoView, so setPlayerView
 * must come before startPlay, which otherwise returns -1. startPlay registers callbacks that turn
 * the VideoView's prepared, first-frame, completion and error signals into VideoPlayerConstants
 * codes for the listener, each with an empty Bundle. The MediaPlayer is known only from the
 * prepared callback on, so mute and loop set earlier are stored and applied then. onNetStatus is
 * never called. onDestroy stops playback and drops the view and the listener.
 */
public class VideoPlayerView {

    public interface ITXVodPlayListener {
        void onPlayEvent(VideoPlayerView player, int event, Bundle param);

        void onNetStatus(VideoPlayerView player, Bundle status);
    }

    private final Context context;
    private View playerView;
    private ITXVodPlayListener listener;
    private MediaPlayer mediaPlayer;
    private boolean mute;
    private boolean loop;
    private boolean autoPlay = true;

    public VideoPlayerView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setPlayerView(View view) {
        if (playerView == view) {
            return;
        }
        stopPlay(true);
        playerView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int startPlay(String url) {
        VideoView videoView = videoView();
        if (videoView == null || url == null || url.isEmpty()) {
            return -1;
        }
        mediaPlayer = null;
        videoView.setOnPreparedListener(player -> {
            mediaPlayer = player;
            player.setLooping(loop);
            applyVolume();
            player.setOnInfoListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    notifyEvent(VideoPlayerConstants.PLAY_EVT_RENDER_START);
                }
                return false;
            });
            notifyEvent(VideoPlayerConstants.PLAY_EVT_PREPARED);
            if (autoPlay) {
                videoView.start();
            }
        });
        videoView.setOnCompletionListener(player -> notifyEvent(VideoPlayerConstants.PLAY_EVT_PLAY_END));
        videoView.setOnErrorListener((player, what, extra) -> {
            notifyEvent(VideoPlayerConstants.PLAY_ERR);
            return true;
        });
        videoView.setVideoPath(url);
        return 0;
    }

    /** Plays url once, or over and over when loop is true. */
    public int startPlay(String url, boolean loop) {
        setLoop(loop);
        return startPlay(url);
    }

    public void pause() {
        VideoView videoView = videoView();
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void resume() {
        VideoView videoView = videoView();
        if (videoView != null) {
            videoView.start();
        }
    }

    public void seek(int seconds) {
        VideoView videoView = videoView();
        if (videoView != null) {
            videoView.seekTo(seconds * 1000);
        }
    }

    public void seek(long seconds) {
        seek((int) seconds);
    }

    /** Fits the player view to a width:height video inside its parent, keeping the video's shape. */
    public void changeVideoViewSize(int width, int height) {
        View parent = playerView != null && playerView.getParent() instanceof View ? (View) playerView.getParent() : null;
        if (parent == null || width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min(parent.getWidth() / (float) width, parent.getHeight() / (float) height);
        android.view.ViewGroup.LayoutParams params = playerView.getLayoutParams();
        params.width = Math.round(width * scale);
        params.height = Math.round(height * scale);
        playerView.setLayoutParams(params);
    }

    public boolean isPlaying() {
        VideoView videoView = videoView();
        return videoView != null && videoView.isPlaying();
    }

    public int stopPlay(boolean clearLastFrame) {
        VideoView videoView = videoView();
        mediaPlayer = null;
        if (videoView != null) {
            videoView.stopPlayback();
        }
        return 0;
    }

    public void onDestroy() {
        stopPlay(true);
        playerView = null;
        listener = null;
    }

    private VideoView videoView() {
        return playerView instanceof VideoView ? (VideoView) playerView : null;
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private void notifyEvent(int event) {
        if (listener != null) {
            listener.onPlayEvent(this, event, new Bundle());
        }
    }
}
