/*
 * Keeps a per-product disk cache of page resources. init fixes the directory under the app's cache
 * and starts a refresh. A refresh downloads the resource list, then each listed URL, on the shared
 * pool, storing the body and a ".type" file of "mime;encoding", both named by the URL's MD5.
 * getResource looks up both files under the same name and serves the body as a stream. Refreshes
 * don't delete anything; a URL listed again is overwritten.
 */
package com.heytap.webpro.preload.res;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.heytap.webpro.preload.api.IPreloadManager;
import com.heytap.webpro.preload.api.IPreloadResStatistic;
import com.heytap.webpro.preload.api.WebProPreloadManager;
import com.heytap.webpro.preload.api.http.IHttpEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Downloads the page resources listed for the product code (baseUrl + "api/preload/res") into the
 * app's cache, and serves a page's request for one of them from there.
 */
public class PreloadResManager implements IPreloadManager.IPreloadResManager {
    private final String baseUrl;
    private final String productCode;
    private final IPreloadResStatistic statistic;
    private volatile boolean enable;
    /**
     * Null until init, so refresh and getResource return early before it.
     */
    private volatile File directory;

    private PreloadResManager(Builder builder) {
        baseUrl = builder.baseUrl;
        productCode = builder.productCode;
        statistic = builder.statistic;
        enable = builder.enable;
    }

    @Override
    public void init(Context context) {
        // String concatenation turns a null productCode into a "null" directory name.
        directory = new File(context.getCacheDir(), "webpro_preload/" + productCode);
        refreshPreloadRes();
    }

    @Override
    public void refreshPreloadRes() {
        File dir = directory;
        if (!enable || dir == null || baseUrl == null) {
            return;
        }
        String listUrl = Uri.parse(baseUrl).buildUpon().appendEncodedPath("api/preload/res")
                .appendQueryParameter("productCode", productCode).build().toString();
        WebProPreloadManager.execute(() -> {
            try {
                IHttpEngine engine = WebProPreloadManager.getHttpEngine();
                IHttpEngine.Response list = engine.get(listUrl);
                JSONArray urls = new JSONObject(new String(list.body, list.encoding)).optJSONArray("data");
                // The directory is created only once the list has arrived; mkdirs also creates
                // missing parents.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("no cache directory " + dir);
                }
                // Downloads run one after another; the first failure ends the loop and is
                // reported, and files already written stay.
                for (int i = 0; urls != null && i < urls.length(); i++) {
                    String url = urls.getString(i);
                    IHttpEngine.Response resource = engine.get(url);
                    // The body is written before its type file, and getResource needs both, so a
                    // resource is served only once its type file exists.
                    write(new File(dir, name(url)), resource.body);
                    write(new File(dir, name(url) + ".type"), (resource.mimeType + ";" + resource.encoding).getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException | JSONException e) {
                if (statistic != null) {
                    statistic.preloadResFailed(productCode, e.getMessage());
                }
            }
        });
    }

    @Override
    public WebResourceResponse getResource(String url) {
        File dir = directory;
        if (!enable || dir == null || url == null) {
            return null;
        }
        File file = new File(dir, name(url));
        File type = new File(dir, name(url) + ".type");
        if (!file.isFile() || !type.isFile()) {
            return null;
        }
        try {
            // The split limit of 2 keeps any later ';' in the encoding: "text/html;utf-8" gives
            // ["text/html", "utf-8"]. Without a ';' the encoding falls back to "utf-8".
            String[] mimeAndEncoding = new String(Files.readAllBytes(type.toPath()), StandardCharsets.UTF_8).split(";", 2);
            WebResourceResponse response = new WebResourceResponse(mimeAndEncoding[0],
                    mimeAndEncoding.length > 1 ? mimeAndEncoding[1] : "utf-8", new FileInputStream(file));
            if (statistic != null) {
                statistic.preloadResHit(productCode, url);
            }
            return response;
        } catch (IOException e) {
            // A read failure counts as a miss and isn't reported.
            return null;
        }
    }

    /** Written beside and renamed, so a page never reads a half-written file. */
    private static void write(File file, byte[] bytes) throws IOException {
        // The ".part" file sits in the same directory, so the rename stays within one file system.
        File part = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            out.write(bytes);
        }
        if (!part.renameTo(file)) {
            throw new IOException("can't write " + file);
        }
    }

    private static String name(String url) {
        try {
            // BigInteger with signum 1 reads the 16-byte digest as positive, and %032x pads it
            // with leading zeros. A digest starting with a zero byte therefore still yields
            // exactly 32 hex digits.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private String baseUrl;
        private String productCode;
        private IPreloadResStatistic statistic;
        private boolean enable = true;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setProductCode(String productCode) {
            this.productCode = productCode;
            return this;
        }

        public Builder setPreloadResStatistic(IPreloadResStatistic statistic) {
            this.statistic = statistic;
            return this;
        }

        public Builder setIsEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public PreloadResManager build() {
            return new PreloadResManager(this);
        }
    }
}
