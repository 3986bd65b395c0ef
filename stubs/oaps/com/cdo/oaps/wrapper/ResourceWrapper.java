package com.cdo.oaps.wrapper;

import com.cdo.oaps.OapsWrapper;

import java.util.Map;

/** Stands in for the OAPS SDK's app-detail parameters, kept in the link's parameter map. */
public class ResourceWrapper extends OapsWrapper {

    protected ResourceWrapper(Map<String, Object> params) {
        super(params);
    }

    public static ResourceWrapper wrapper(Map<String, Object> params) {
        return new ResourceWrapper(params);
    }

    public ResourceWrapper setEnterId(String enterId) {
        params.put("enterId", enterId);
        return this;
    }

    public ResourceWrapper setPkgName(String pkgName) {
        params.put("pkg", pkgName);
        return this;
    }

    public ResourceWrapper setAutoDown(boolean autoDown) {
        params.put("autoDown", String.valueOf(autoDown));
        return this;
    }

    public ResourceWrapper setGoBack(String goBack) {
        params.put("goBack", goBack);
        return this;
    }
}
