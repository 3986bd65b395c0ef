package com.heytap.webpro.core;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/** Style name ("vip" ...) to the web fragment class that shows pages of that style. */
public final class StyleRegister {
    private static final Map<String, Class<? extends Fragment>> FRAGMENTS = new HashMap<>();

    private StyleRegister() {
    }

    public static synchronized void registerFragment(String style, Class<? extends Fragment> fragmentClass) {
        FRAGMENTS.put(style, fragmentClass);
    }

    public static synchronized Class<? extends Fragment> getFragment(String style) {
        return FRAGMENTS.get(style);
    }
}
