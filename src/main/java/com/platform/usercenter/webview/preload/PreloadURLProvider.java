/*
 * Picks a preload server URL from an environment code read once at class load. It maps that code
 * to one of three XOR-encoded base URLs and decodes the chosen one on demand.
 */
package com.platform.usercenter.webview.preload;

import com.platform.usercenter.basic.provider.UCCommonXor8Provider;
import com.platform.usercenter.tools.env.EnvConstantManager;

/**
 * 预加载地址制造器
 *
 */

public class PreloadURLProvider {
    /**
     * Kept encoded; the getters below decode the value on each call.
     */
    public final static String SERVER_RELEASE_URL = "`||x{2''|a|if&`mq|ix&kge'";
    public final static String SERVER_TEST_1_URL = "`||x{2''|a|if%|m{|&\u007fifqgd&kge'";
    public final static String SERVER_TEST_3_URL = "`||x{2''|a|if%|m{|;&\u007fifqgd&kge'";

    private static final int SERVER_NORMAL = 0;
    private static final int SERVER_TEST = 1;
    private static final int SERVER_DEV = 2;
    private static final int SERVER_NEW_DEV = 3;
    /**
     * SERVER_PRE has no case in the switch, so it falls to default and gets the release URL.
     */
    private static final int SERVER_PRE = 4;

    /**
     * Read once during class initialization, so a later environment change has no effect here.
     */
    private final static int SERVER_DECISION = EnvConstantManager.getInstance().ENV();

    /**
     * Throws even when reached through reflection, so no instance is ever created.
     */
    private PreloadURLProvider() {
        throw new IllegalStateException("PreloadURLProvider class");
    }

    public static String getPreloadHttpsUrl() {
        String preloadUrl;
        // For example, 1 yields the test-1 URL, 2 or 3 yields the test-3 URL, and 0, 4 or any
        // other value yields the release URL.
        switch (SERVER_DECISION) {
            case SERVER_TEST:
                preloadUrl = getServerTestUrl();
                break;
            case SERVER_NEW_DEV:
            case SERVER_DEV:
                preloadUrl = getServerTest3Url();
                break;
            case SERVER_NORMAL:
            default:
                preloadUrl = getServerReleaseUrl();
                break;
        }
        return preloadUrl;
    }


    public static String getServerReleaseUrl() {
        return UCCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_RELEASE_URL);
    }


    public static String getServerTest3Url() {
        return UCCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_TEST_3_URL);
    }


    public static String getServerTestUrl() {
        return UCCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_TEST_1_URL);
    }

}
