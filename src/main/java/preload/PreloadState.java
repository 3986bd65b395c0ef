package preload;

/** The web page being preloaded, if any: its URL, and whether its load is still to come. */
public final class PreloadState {
    public static volatile String preloadUrl;
    public static volatile boolean isPreloading;

    private PreloadState() {
    }
}
