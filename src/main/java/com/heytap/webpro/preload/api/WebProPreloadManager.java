/*
 * Holds the process-wide preload set-up that a page's web client consults. The builder stores the
 * resource manager and the parallel managers in a new instance, and optionally an HTTP engine in a
 * static field. The built instance becomes the one getInstance returns. On a page start every
 * parallel manager is told to begin its requests. On each intercepted request the parallel
 * managers are asked in array order and the first non-null answer wins; only after that is the
 * resource manager's cache tried. All fetching runs on one shared thread pool through one shared
 * engine, so a later build replaces the instance and, when an engine is given, the engine for
 * every caller.
 */
package com.heytap.webpro.preload.api;

import android.webkit.WebResourceResponse;

import com.heytap.webpro.preload.api.http.IHttpEngine;
import com.heytap.webpro.preload.api.http.impl.PreloadOkHttpEngine;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The preload set-up web pages consult (WebProViewClient): the resource manager and the parallel
 * managers the app built, and the HTTP engine they all fetch with.
 */
public final class WebProPreloadManager implements IPreloadManager {
    /**
     * A cached pool starts threads as needed and reuses idle ones, so a slow fetch never holds the
     * others in a queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Volatile, so an instance or engine published by build on one thread is seen by readers on
     * other threads without locking.
     */
    private static volatile WebProPreloadManager sInstance;
    private static volatile IHttpEngine sHttpEngine;

    private final IPreloadResManager resManager;
    private final IParallelManager[] parallelManagers;

    private WebProPreloadManager(IPreloadResManager resManager, IParallelManager[] parallelManagers) {
        this.resManager = resManager;
        // A null array becomes an empty one, so onPageStart and interceptRequest can loop without
        // null checks.
        this.parallelManagers = parallelManagers == null ? new IParallelManager[0] : parallelManagers;
    }

    /** The set-up last built, or null before any. */
    public static WebProPreloadManager getInstance() {
        return sInstance;
    }

    /** The engine the builder set; OkHttp until one is set. */
    public static IHttpEngine getHttpEngine() {
        // Double-checked lazy creation: the volatile field is read once into a local, and the lock
        // is taken only while it is null. The re-check inside the lock makes two racing threads
        // create at most one default engine.
        IHttpEngine engine = sHttpEngine;
        if (engine == null) {
            synchronized (WebProPreloadManager.class) {
                if (sHttpEngine == null) {
                    sHttpEngine = new PreloadOkHttpEngine();
                }
                engine = sHttpEngine;
            }
        }
        return engine;
    }

    /** Runs a fetch off the main thread. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    @Override
    public void onPageStart(String pageUrl) {
        for (IParallelManager manager : parallelManagers) {
            manager.onPageStart(pageUrl);
        }
    }

    @Override
    public WebResourceResponse interceptRequest(String url) {
        for (IParallelManager manager : parallelManagers) {
            WebResourceResponse response = manager.getResponse(url);
            if (response != null) {
                return response;
            }
        }
        // Null means nothing preloaded matches this URL.
        return resManager == null ? null : resManager.getResource(url);
    }

    public static class Builder {
        private IPreloadResManager resManager;
        private IParallelManager[] parallelManagers;
        private IHttpEngine httpEngine;

        public Builder setPreloadResManager(IPreloadResManager resManager) {
            this.resManager = resManager;
            return this;
        }

        public Builder setParallelManagers(IParallelManager... parallelManagers) {
            this.parallelManagers = parallelManagers;
            return this;
        }

        public Builder setHttpEngine(IHttpEngine httpEngine) {
            this.httpEngine = httpEngine;
            return this;
        }

        public WebProPreloadManager build() {
            // A null engine leaves the current engine, or the lazy OkHttp default, in place rather
            // than clearing it.
            if (httpEngine != null) {
                sHttpEngine = httpEngine;
            }
            WebProPreloadManager manager = new WebProPreloadManager(resManager, parallelManagers);
            // Published only after construction; an earlier instance is no longer returned by
            // getInstance but still works for whoever holds it.
            sInstance = manager;
            return manager;
        }
    }
}
