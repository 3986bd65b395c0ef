package com.heytap.webpro.preload.parallel.param;

import java.util.Map;

/** The values a parallel request carries: named values, common parameters and their signature. */
public interface IParamsProvider {
    /** The value for a placeholder the config names (e.g. "TOKEN"); "" when unknown. */
    String getParamValue(String type);

    Map<String, String> getParams();

    String getSign(Map<String, String> params);
}
