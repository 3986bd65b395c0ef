package com.cdo.oaps.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cdo.oaps.api.callback.Callback;

import java.util.Map;

/** Stands in for the OAPS SDK's link opener: the link goes to whatever app takes it as ACTION_VIEW. */
public final class GCOaps {
    private GCOaps() {
    }

    public static void startOaps(Context context, String uri, Map<String, Object> extras, Callback callback) {
        int code;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            code = Callback.CODE_SUCCESS;
        } catch (RuntimeException e) {
            code = Callback.CODE_FAILED;
        }
        if (callback != null) {
            callback.onResponse(new Callback.Response(code));
        }
    }
}
