// Stands in for the offline-package SDK's HTTP callback (the SDK is not served).
package offlinehttp;

import java.io.IOException;

import http.HttpResponse;

public interface HttpCallback {
    void onSuccess(HttpRequest request, HttpResponse response);

    void onFailure(HttpRequest request, IOException e);
}
