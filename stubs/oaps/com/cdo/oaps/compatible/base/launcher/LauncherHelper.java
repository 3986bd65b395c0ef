package com.cdo.oaps.compatible.base.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cdo.oaps.OapsWrapper;

import java.util.Map;

/**
 * Stands in for the OAPS SDK's launcher: the parameter map becomes a scheme://host/path?k=v link
 * started as ACTION_VIEW; false when no app (no market) takes it.
 */
public final class LauncherHelper {
    private LauncherHelper() {
    }

    public static boolean launchActivity(Context context, Map<String, Object> params) {
        Uri.Builder builder = new Uri.Builder()
                .scheme(String.valueOf(params.get(OapsWrapper.KEY_SCHEME)))
                .authority(String.valueOf(params.get(OapsWrapper.KEY_HOST)))
                .path(String.valueOf(params.get(OapsWrapper.KEY_PATH)));
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            if (!OapsWrapper.KEY_SCHEME.equals(key) && !OapsWrapper.KEY_HOST.equals(key) && !OapsWrapper.KEY_PATH.equals(key)) {
                builder.appendQueryParameter(key, String.valueOf(entry.getValue()));
            }
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
