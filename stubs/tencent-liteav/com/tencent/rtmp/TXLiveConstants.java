// Stand-in for the Tencent LiteAV player SDK's event codes (the SDK plays through its native
// decoder, which this host doesn't have): the play events the store's splash listens to.
package com.tencent.rtmp;

public interface TXLiveConstants {

    int PLAY_EVT_PLAY_PROGRESS = 2005;
    int PLAY_EVT_PLAY_END = 2006;
    int PLAY_EVT_VOD_LOADING_END = 2014;
    int PLAY_ERR_NET_DISCONNECT = -2301;

    /** The progress event's played time, in milliseconds. */
    String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";
}
