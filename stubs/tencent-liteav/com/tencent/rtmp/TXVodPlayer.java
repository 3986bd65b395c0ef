// Stand-in for the Tencent LiteAV player SDK's on-demand player. The SDK plays through its native
// decoder, which this host doesn't have: this player takes its settings and plays nothing, so its
// listener gets no event (the store's splash then closes on its own timer).
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    public TXVodPlayer(Context context) {
    }

    public void setConfig(TXVodPlayConfig config) {
    }

    public void setMute(boolean mute) {
    }

    public void setRequestAudioFocus(boolean requestFocus) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
    }

    public void startVodPlay(String playUrl) {
    }

    public void stopPlay(boolean isNeedClearLastImg) {
    }
}
