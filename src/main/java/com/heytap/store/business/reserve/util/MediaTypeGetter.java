package com.heytap.store.business.reserve.util;

import okhttp3.v_2;

public class MediaTypeGetter {
    /**
     * Any Throwable thrown while parsing yields null, so callers must check.
     */
    public static v_2 get(String mediaType){
        try {
            return v_2.h(mediaType);
        }catch (Throwable e){
            return null;
        }
    }
}
