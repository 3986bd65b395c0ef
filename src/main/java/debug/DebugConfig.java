package debug;

import com.platform.usercenter.oplus.member.BuildConfig;

/**
 * Whether this is a debug build; the web logger logs everything in one.
 */
public final class DebugConfig {

    private DebugConfig() {
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
