package com.platform.usercenter.liveeventbus;

/**
 * LiveEventBus keys shared between screens (the events./event./eb./f8. EventKeys imports are this
 * class). REFRESH_KEY and REFRESH_EVENT are one event: the CTA mode change posts 101 on it, the
 * credits market reloads on it.
 */
public final class EventKeys {
    public static final String REFRESH_KEY = "event_refresh";
    public static final String REFRESH_EVENT = REFRESH_KEY;
    public static final String REFRESH_HOME = "event_refresh_home";
    public static final String LOGIN_REFRESH = "event_login_refresh";
    public static final String LINK_INFO = "event_link_info";
    public static final String H5_NOTIFY_NATIVE_EVENT = "event_h5_notify_native";

    private EventKeys() {
    }
}
