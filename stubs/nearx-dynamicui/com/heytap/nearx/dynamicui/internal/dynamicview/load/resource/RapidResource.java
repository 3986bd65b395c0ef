// Stand-in for the dynamic-UI engine's resource lookup (no registry serves it; an engine is not rebuilt here): a page's
// "res@name" value names one of the app's own resources; this finds its id by type and name (0 when there is none).
package com.heytap.nearx.dynamicui.internal.dynamicview.load.resource;

import android.content.Context;

import com.platform.usercenter.mctools.McBaseApp;

public final class RapidResource {
    private RapidResource() {
    }

    public static int getResourceID(String type, String name) {
        Context context = McBaseApp.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
