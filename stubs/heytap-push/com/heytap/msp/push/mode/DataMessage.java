// Stands in for the device maker's push SDK's data message (no registry serves it). No push service
// delivers messages here; a message carries the notification id it was sent with.
package com.heytap.msp.push.mode;

public class DataMessage {
    private int notifyID;

    /** The id the message's notification is shown under (0: none given). */
    public int getNotifyID() {
        return notifyID;
    }
}
