/*
 * Chooses the preload server base URL from the credit environment. Each constant holds an encoded
 * URL, and the getters decode it with McCommonXor8Provider on every call. getPreloadHttpsUrl maps
 * the result of CreditConstant.getCreditEnv to one of the three getters.
 */
package com.platform.usercenter.credits.preload;

import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

public class PreloadURLProvider {

    public static final String SERVER_RELEASE_URL = "`||x{2''|a|if&`mq|ix&kge'";
    public static final String SERVER_TEST_1_URL = "`||x{2''|a|if%|m{|&\u007fifqgd&kge'";
    public static final String SERVER_TEST_3_URL = "`||x{2''|a|if%|m{|;&\u007fifqgd&kge'";

    /**
     * Throws, so this static-only holder cannot be instantiated, even through reflection.
     */
    private PreloadURLProvider() {
        throw new IllegalStateException("PreloadURLProvider class");
    }

    public static String getPreloadHttpsUrl() {
        String url;
        int env = CreditConstant.getCreditEnv();
        // Env 1 selects the test-1 URL, and 2 and 3 both select the test-3 URL. Any other value,
        // including unexpected ones, falls back to the release URL.
        switch (env) {
            case 1:
                url = getServerTestUrl();
                break;
            case 2:
            case 3:
                url = getServerTest3Url();
                break;
            default:
                url = getServerReleaseUrl();
                break;
        }
        return url;
    }

    public static String getServerReleaseUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_RELEASE_URL);
    }

    public static String getServerTest3Url() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_TEST_3_URL);
    }

    public static String getServerTestUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_TEST_1_URL);
    }
}
