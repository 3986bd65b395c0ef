// Stand-in for the Tencent LiteAV player SDK's on-demand play config (the SDK plays through its
// native decoder, which this host doesn't have).
package com.tencent.rtmp;

public class TXVodPlayConfig {

    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }
}
