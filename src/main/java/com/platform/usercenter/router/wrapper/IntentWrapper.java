package com.platform.usercenter.router.wrapper;

import android.content.Context;
import android.content.Intent;

import java.net.URISyntaxException;

/**
 * Intent parsing for links that come from servers and pushes.
 */
public class IntentWrapper {

    private IntentWrapper() {
    }

    public static Intent parseUri(String uri, int flags) throws URISyntaxException {
        return Intent.parseUri(uri, flags);
    }

    /**
     * Parses a link from outside the app; the intent may not carry a selector or URI grants.
     * Null when the link can't be parsed.
     */
    public static Intent parseUriSecurity(Context context, String uri, int flags) {
        try {
            Intent intent = Intent.parseUri(uri, flags);
            intent.setSelector(null);
            intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            return intent;
        } catch (URISyntaxException | RuntimeException e) {
            return null;
        }
    }
}
