// Stand-in for the Tencent LiteAV player SDK's on-demand play listener (the SDK plays through its
// native decoder, which this host doesn't have).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    /** A play event (TXLiveConstants.PLAY_EVT_*; errors are negative) with its parameters. */
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
