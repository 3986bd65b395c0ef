package com.platform.usercenter.tech.support.visit.manager;

import java.util.UUID;

/**
 * The visit session id: it stays the same while pages keep opening, and a new one starts after
 * {@link #SESSION_VALID_MILLIS} without any.
 */
public class UcVisitSessionIdManager {
    public static final long SESSION_VALID_MILLIS = 30 * 60 * 1000L;

    private String sessionId;
    private long validUntil;

    /** Called on every page: renews the session, or starts a new one if it has run out. */
    public synchronized void updateValidTime() {
        long now = System.currentTimeMillis();
        if (sessionId == null || now > validUntil) {
            sessionId = UUID.randomUUID().toString();
        }
        validUntil = now + SESSION_VALID_MILLIS;
    }

    public synchronized String getSessionId() {
        if (sessionId == null || System.currentTimeMillis() > validUntil) {
            updateValidTime();
        }
        return sessionId;
    }
}
