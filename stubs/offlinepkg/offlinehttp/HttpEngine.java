// Stands in for the offline-package SDK's HTTP engine SPI (the SDK is not served): the app hands its own client in.
package offlinehttp;

import java.io.IOException;

public interface HttpEngine {
    void execute(HttpRequest request, HttpCallback callback) throws IOException;
}
