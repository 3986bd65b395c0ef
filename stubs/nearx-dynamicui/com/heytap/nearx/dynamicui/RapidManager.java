// Stand-in for the dynamic-UI (Lua page) engine's entry (no registry serves it; an engine is not rebuilt here): it keeps
// the native views map a push hands over; no Lua page is ever rendered.
package com.heytap.nearx.dynamicui;

import java.util.HashMap;
import java.util.Map;

public final class RapidManager {
    private static final RapidManager INSTANCE = new RapidManager();

    private final Map<String, String> nativeViews = new HashMap<>();

    public static RapidManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addNativeViewsMap(Map<String, String> map) {
        if (map != null) {
            nativeViews.putAll(map);
        }
    }
}
