// Stands in for the offline-package SDK's entry (the SDK is not served; its package server isn't part of this build).
// Offline packages are folders of a page's files under <files>/offline_pkg/<host>/<path>; a GET for a URL whose
// file is installed there is answered from the file. No package list is fetched, so only installed packages serve.
package com.braratra.offlinepkg;

import android.app.Application;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import offlinehttp.HttpEngine;
import offlineparam.ParamProvider;

public final class OfflinePkgManager {
    public static final OfflinePkgManager INSTANCE = new OfflinePkgManager();
    private static final String PKG_DIR = "offline_pkg";

    private volatile Config config;
    private volatile File root;
    private volatile boolean started;

    private OfflinePkgManager() {
    }

    public void init(Application application, Config config) {
        this.config = config;
        this.root = new File(application.getFilesDir(), PKG_DIR);
    }

    public void start() {
        if (root != null) {
            started = true;
        }
    }

    public Config getConfig() {
        return config;
    }

    /** The installed file for a GET of an http(s) URL, or null (not started, other method, not installed). */
    public WebResourceResponse getResponse(WebResourceRequest request) {
        if (!started || request == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        Uri url = request.getUrl();
        String scheme = url.getScheme();
        if (url.getHost() == null || !("http".equals(scheme) || "https".equals(scheme))) {
            return null;
        }
        String path = url.getPath() == null || url.getPath().isEmpty() || url.getPath().endsWith("/")
                ? (url.getPath() == null ? "/" : url.getPath()) + "index.html" : url.getPath();
        File hostDir = new File(root, url.getHost());
        File file = new File(hostDir, path);
        try {
            if (!file.getCanonicalPath().startsWith(hostDir.getCanonicalPath() + File.separator) || !file.isFile()) {
                return null;
            }
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return new WebResourceResponse(mime == null ? "application/octet-stream" : mime, "UTF-8",
                    new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    public static final class Config {
        public final boolean autoCheck;
        public final boolean forceUpdate;
        public final boolean releaseEnv;
        public final ParamProvider paramProvider;
        public final HttpEngine httpEngine;

        Config(Builder builder) {
            autoCheck = builder.autoCheck;
            forceUpdate = builder.forceUpdate;
            releaseEnv = builder.releaseEnv;
            paramProvider = builder.paramProvider;
            httpEngine = builder.httpEngine;
        }
    }

    public static final class Builder {
        private boolean autoCheck;
        private boolean forceUpdate;
        private boolean releaseEnv;
        private ParamProvider paramProvider;
        private HttpEngine httpEngine;

        public Builder setAutoCheck(boolean autoCheck) {
            this.autoCheck = autoCheck;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setReleaseEnv(boolean releaseEnv) {
            this.releaseEnv = releaseEnv;
            return this;
        }

        public Builder setParamProvider(ParamProvider paramProvider) {
            this.paramProvider = paramProvider;
            return this;
        }

        public Builder setHttpEngine(HttpEngine httpEngine) {
            this.httpEngine = httpEngine;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
