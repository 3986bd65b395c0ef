// Stand-in for the pay SDK's request signer (not served): the pay server's key isn't here, so the sign is the
// SHA-256 digest (hex) of the request's JSON.
package signature;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class RequestSigner {

    private RequestSigner() {
    }

    public static String sign(Object request) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(new Gson().toJson(request).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
