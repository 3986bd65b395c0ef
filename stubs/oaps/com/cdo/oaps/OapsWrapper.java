package com.cdo.oaps;

import java.util.Map;

/** Stands in for the OAPS SDK's link parts (scheme, host, path) kept in a parameter map. */
public class OapsWrapper {
    public static final String KEY_SCHEME = "scheme";
    public static final String KEY_HOST = "host";
    public static final String KEY_PATH = "path";

    protected final Map<String, Object> params;

    protected OapsWrapper(Map<String, Object> params) {
        this.params = params;
    }

    public static OapsWrapper wrapper(Map<String, Object> params) {
        return new OapsWrapper(params);
    }

    public OapsWrapper setScheme(String scheme) {
        params.put(KEY_SCHEME, scheme);
        return this;
    }

    public OapsWrapper setHost(String host) {
        params.put(KEY_HOST, host);
        return this;
    }

    public OapsWrapper setPath(String path) {
        params.put(KEY_PATH, path);
        return this;
    }
}
