package events;

/**
 * Keys of the LiveEventBus events. LOGIN_REFRESH and REFRESH_KEY are one event: the pages reload
 * after a login change or a passed CTA (value 101).
 */
public class EventKeys {
    public static final String LINK_INFO = "link_info";
    public static final String REFRESH_HOME = "refresh_home";
    public static final String REFRESH_KEY = "refresh_event";
    public static final String LOGIN_REFRESH = REFRESH_KEY;
    public static final String H5_NOTIFY_NATIVE_EVENT = "h5_notify_native_event";
}
