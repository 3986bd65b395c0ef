// Stand-in for the pay SDK's HTTP client builder (not served). The pay server isn't here, so bodies are sent as
// they are: nothing is encrypted with the given public key.
package network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientBuilder {

    public OkHttpClient build(Context context, String publicKey, boolean encrypt) {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }
}
