// Stand-in for the store video player module's event codes (not served): the codes the stand-in player
// (VideoPlayerView) reports and the callers compare against.
package com.heytap.store.platform.videoplayer.wrapper;

public final class VideoPlayerConstants {

    /** The first video frame is on screen. */
    public static final int PLAY_EVT_RENDER_START = 3;
    /** Playback reached the end. */
    public static final int PLAY_EVT_PLAY_END = 102;
    /** The source is loaded and can start. */
    public static final int PLAY_EVT_PREPARED = 103;
    /** The source can't be played. */
    public static final int PLAY_ERR = 2301;
    public static final int PLAY_EVT_START_VIDEO_DECODER = 2008;
    public static final int PLAY_WARNING_VIDEO_DECODE_FAIL = 2101;
    public static final int PLAY_WARNING_HW_ACCELERATION_FAIL = 2106;

    private VideoPlayerConstants() {
    }
}
