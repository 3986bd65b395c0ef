// Stand-in for the dynamic-UI engine's update store (no registry serves it; an engine is not rebuilt here): without the
// engine there is no update directory, so both paths are empty and callers that check the directory write nothing.
package com.heytap.nearx.dynamicui.internal.thirdpart.server;

public final class RapidUpdateEngine {
    private static final RapidUpdateEngine INSTANCE = new RapidUpdateEngine();

    public static RapidUpdateEngine getInstance() {
        return INSTANCE;
    }

    public String getFileUpdateDir() {
        return "";
    }

    public String getLuaFileUpdateDir() {
        return "";
    }
}
