package traffic

import android.net.TrafficStats
import android.os.Process

/** Bytes this app has received and sent over the network since the device started (TrafficStats, own uid). */
object TrafficCounter {
    val receiveBytes: Long
        get() = TrafficStats.getUidRxBytes(Process.myUid())

    val transferBytes: Long
        get() = TrafficStats.getUidTxBytes(Process.myUid())
}
