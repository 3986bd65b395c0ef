/*
 * Parses a media type string with OkHttp, yielding null instead of throwing when parsing fails.
 */
package com.heytap.store.business.reserve.util;

import okhttp3.MediaType;

public class MediaTypeGetter {
    public static MediaType get(String mediaType){
        try {
            return MediaType.parse(mediaType);
        }catch (Throwable e){
            return null;
        }
    }
}
