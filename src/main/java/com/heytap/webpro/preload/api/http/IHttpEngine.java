package com.heytap.webpro.preload.api.http;

import java.io.IOException;

/** The HTTP client the preload managers fetch with. */
public interface IHttpEngine {

    /** GETs url; throws on a network error or a status other than 2xx. */
    Response get(String url) throws IOException;

    final class Response {
        public final String mimeType;
        public final String encoding;
        public final byte[] body;

        public Response(String mimeType, String encoding, byte[] body) {
            this.mimeType = mimeType;
            this.encoding = encoding;
            this.body = body;
        }
    }
}
