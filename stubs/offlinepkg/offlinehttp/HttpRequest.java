// Stands in for the offline-package SDK's HTTP request (the SDK is not served): a GET of a URL with headers.
package offlinehttp;

import java.util.Collections;
import java.util.Map;

public class HttpRequest {
    private final String url;
    private final Map<String, String> headers;

    public HttpRequest(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers == null ? Collections.emptyMap() : headers;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
