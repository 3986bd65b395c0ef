// Stand-in for the store video player module's player wrapper (not served): the same player as
// VideoPlayerView, which it is; see there.
package com.heytap.store.platform.videoplayer.wrapper;

import android.content.Context;

public class VideoPlayerWrapper extends VideoPlayerView {

    public VideoPlayerWrapper(Context context) {
        super(context);
    }
}
