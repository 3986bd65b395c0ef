/*
 * Fetches a page's API calls while the page itself loads. refreshParallelConfig downloads and
 * parses the entry list on the shared pool. onPageStart starts one FutureTask for each entry whose
 * page prefix matches and files it in pending under the request's scheme, authority and path.
 * getResponse then removes the matching future and waits up to three seconds for it, so each
 * prefetched answer is handed out at most once. The config list and pending map are shared between
 * the pool thread, the page-start caller and the intercepting thread. Failures while fetching the
 * config or serving a prefetch are passed to the statistic as messages.
 */
package com.heytap.webpro.preload.parallel;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.heytap.webpro.preload.api.IParallelStatistic;
import com.heytap.webpro.preload.api.IPreloadManager;
import com.heytap.webpro.preload.api.WebProPreloadManager;
import com.heytap.webpro.preload.api.http.IHttpEngine;
import com.heytap.webpro.preload.parallel.param.IParamsProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Sends a page's data requests while the page itself loads. The config for the business code
 * (fetched from baseUrl + "api/preload/parallel") lists, per page address prefix, the request
 * address and its parameters, whose values are placeholders the params provider fills ("TOKEN" ...);
 * the provider's common parameters and their signature ("sign") are added. When the page then makes
 * the same request (same address without query), it gets the answer fetched ahead.
 */
public class PreloadParallelManager implements IPreloadManager.IParallelManager {
    /**
     * Bounds how long getResponse blocks the intercepting thread; once it passes, null is returned
     * and the request falls through.
     */
    private static final long WAIT_SECONDS = 3;

    private final String businessCode;
    private final String baseUrl;
    private final IParallelStatistic statistic;
    private final IParamsProvider paramsProvider;
    private volatile boolean enable;
    /**
     * Replaced whole by each successful parse and never changed in place, so a loop in onPageStart
     * sees either the old list or the new one. It stays empty until the first fetch succeeds.
     */
    private volatile List<Entry> config = Collections.emptyList();
    /**
     * Keyed by key(), which drops the query, so the page's own request matches even if its
     * parameters differ from the prefetched ones.
     */
    private final Map<String, Future<IHttpEngine.Response>> pending = new ConcurrentHashMap<>();

    private PreloadParallelManager(Builder builder) {
        businessCode = builder.businessCode;
        baseUrl = builder.baseUrl;
        statistic = builder.statistic;
        paramsProvider = builder.paramsProvider;
        enable = builder.enable;
    }

    @Override
    public void init(Context context) {
        refreshParallelConfig();
    }

    @Override
    public void refreshParallelConfig() {
        // When disabled or without a base URL nothing is fetched and the current config stays.
        if (!enable || baseUrl == null) {
            return;
        }
        // The path is appended after the base's own path, and businessCode is added as an encoded
        // query parameter.
        String url = Uri.parse(baseUrl).buildUpon().appendEncodedPath("api/preload/parallel")
                .appendQueryParameter("businessCode", businessCode).build().toString();
        WebProPreloadManager.execute(() -> {
            try {
                IHttpEngine.Response response = WebProPreloadManager.getHttpEngine().get(url);
                // A network or JSON failure skips this assignment, so the previous config remains
                // in use.
                config = parse(new String(response.body, response.encoding));
            } catch (IOException | JSONException e) {
                failed(e.getMessage());
            }
        });
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void onPageStart(String pageUrl) {
        if (!enable || pageUrl == null) {
            return;
        }
        // Every matching entry starts its own request. When two entries give the same key, or a
        // page starts again before its answer is taken, the later future replaces the earlier one
        // in pending.
        for (Entry entry : config) {
            if (pageUrl.startsWith(entry.page)) {
                String requestUrl = requestUrl(entry);
                // Exceptions from the engine are stored in the task and rethrown by get as an
                // ExecutionException.
                FutureTask<IHttpEngine.Response> task = new FutureTask<>(() -> WebProPreloadManager.getHttpEngine().get(requestUrl));
                pending.put(key(requestUrl), task);
                WebProPreloadManager.execute(task);
            }
        }
    }

    @Override
    public WebResourceResponse getResponse(String url) {
        // remove rather than get: a second request for the same key finds nothing and returns
        // null.
        Future<IHttpEngine.Response> future = url == null || !enable ? null : pending.remove(key(url));
        if (future == null) {
            return null;
        }
        try {
            // A TimeoutException, ExecutionException or interruption here goes to the catch. After
            // a timeout the task still runs, but its future has already left pending.
            IHttpEngine.Response response = future.get(WAIT_SECONDS, TimeUnit.SECONDS);
            if (statistic != null) {
                statistic.parallelInterceptSuccess(businessCode, url);
            }
            return new WebResourceResponse(response.mimeType, response.encoding, new ByteArrayInputStream(response.body));
        } catch (Exception e) {
            // An ExecutionException carries the engine's IOException as its cause, so the cause's
            // message is reported. A timeout has no cause, so its own message is used, and a null
            // message becomes "null".
            failed(e.getCause() != null ? e.getCause().getMessage() : String.valueOf(e.getMessage()));
            return null;
        }
    }

    private String requestUrl(Entry entry) {
        // TreeMap keeps parameters sorted by name, so both the query string and the map given to
        // getSign are in key order.
        Map<String, String> params = new TreeMap<>();
        if (paramsProvider != null) {
            // Common parameters go in first, then the entry's resolved placeholders overwrite any
            // of the same name, and the sign is computed over that set before being added. Without
            // a provider the entry's parameters are dropped and the api address is used as it
            // stands.
            params.putAll(paramsProvider.getParams());
            for (Map.Entry<String, String> param : entry.params.entrySet()) {
                params.put(param.getKey(), paramsProvider.getParamValue(param.getValue()));
            }
            params.put("sign", paramsProvider.getSign(params));
        }
        Uri.Builder builder = Uri.parse(entry.api).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // appendQueryParameter encodes each name and value and keeps any query the api address
            // already had.
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    private static String key(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
    }

    private void failed(String message) {
        if (statistic != null) {
            statistic.parallelInterceptorFailed(businessCode, message);
        }
    }

    private static List<Entry> parse(String json) throws JSONException {
        // Expected shape: {"data":[{"page":..,"api":..,"params":{name:placeholder}}]}. A missing
        // data array gives an empty list. A missing page or api throws, failing the whole parse.
        JSONArray data = new JSONObject(json).optJSONArray("data");
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            Map<String, String> params = new TreeMap<>();
            JSONObject paramsJson = item.optJSONObject("params");
            if (paramsJson != null) {
                for (Iterator<String> keys = paramsJson.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, paramsJson.getString(key));
                }
            }
            entries.add(new Entry(item.getString("page"), item.getString("api"), params));
        }
        return entries;
    }

    private static final class Entry {
        final String page;
        final String api;
        final Map<String, String> params;

        Entry(String page, String api, Map<String, String> params) {
            this.page = page;
            this.api = api;
            this.params = params;
        }
    }

    public static class Builder {
        private String businessCode;
        private String baseUrl;
        private IParallelStatistic statistic;
        private IParamsProvider paramsProvider;
        private boolean enable = true;

        public Builder setBusinessCode(String businessCode) {
            this.businessCode = businessCode;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setParallelStatistic(IParallelStatistic statistic) {
            this.statistic = statistic;
            return this;
        }

        public Builder setParamsProvider(IParamsProvider paramsProvider) {
            this.paramsProvider = paramsProvider;
            return this;
        }

        public Builder setIsEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public PreloadParallelManager build() {
            return new PreloadParallelManager(this);
        }
    }
}
