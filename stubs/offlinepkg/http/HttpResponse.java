// Stands in for the offline-package SDK's HTTP response (the SDK is not served).
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public interface HttpResponse {
    InputStream bodyStream() throws IOException;

    String charset();

    int statusCode();

    String statusMessage();

    void close() throws IOException;

    /** The whole body as text in the response's charset; empty when it can't be read. */
    default String bodyString() {
        try (InputStream in = bodyStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(charset());
        } catch (IOException e) {
            return "";
        }
    }

    default boolean isSuccessful() {
        return statusCode() >= 200 && statusCode() < 300;
    }
}
