package com.platform.usercenter.tech.support.visit.manager;

import android.os.SystemClock;

import java.util.UUID;

/** The visit session id: a new one after 30 minutes without a page event. */
public class UcVisitSessionIdManager {
    static final long SESSION_VALID_MILLIS = 30 * 60 * 1000L;

    private String mSessionId;
    private long mLastValidTime;

    /** Called on every page event: keeps the session alive, or starts a new one if it expired. */
    public synchronized void updateValidTime() {
        long now = SystemClock.elapsedRealtime();
        if (mSessionId == null || now - mLastValidTime > SESSION_VALID_MILLIS) {
            mSessionId = UUID.randomUUID().toString();
        }
        mLastValidTime = now;
    }

    public synchronized String getSessionId() {
        if (mSessionId == null) {
            updateValidTime();
        }
        return mSessionId;
    }
}
