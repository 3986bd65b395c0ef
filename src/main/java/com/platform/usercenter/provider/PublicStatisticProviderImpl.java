/*
 * Hands out one tracker per statistics channel key and caches it, so repeated lookups for the same
 * cdoId or cotaPageId return the same object. Each tracker keeps only its key as text and writes
 * every event to the debug log with that key in front; user, consent and network settings are
 * taken and ignored. Both init methods report success for any non-null config.
 */
package com.platform.usercenter.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider;

import java.util.HashMap;
import java.util.Map;

import statistics.UcDcsStatisticsConfig;
import statistics.UcTrackConfig;

/**
 * The statistics channels (route /PublicStatistic/provider). This build has no analytics service:
 * channels are set up and events are written to the debug log only, nothing is uploaded.
 */
@Route(path = "/PublicStatistic/provider")
public class PublicStatisticProviderImpl implements IPublicStatisticProvider {

    private static final String TAG = "PublicStatistic";

    /**
     * Keyed by cdoId; the synchronized lookup keeps two concurrent callers from creating two
     * trackers for one key.
     */
    private final Map<Long, UcTraceApi> traceApis = new HashMap<>();
    /**
     * Kept apart from traceApis, so a cdoId and a cotaPageId with the same number still get
     * distinct trackers.
     */
    private final Map<Integer, UcDcsTrackApi> dcsApis = new HashMap<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean initUcTrack(UcTrackConfig event) {
        return event != null;
    }

    @Override
    public synchronized UcTraceApi ucTraceApi(long cdoId) {
        UcTraceApi api = traceApis.get(cdoId);
        if (api == null) {
            api = new LogTrack(String.valueOf(cdoId));
            traceApis.put(cdoId, api);
        }
        return api;
    }

    @Override
    public boolean initUcDcsStatistics(UcDcsStatisticsConfig event) {
        return event != null;
    }

    @Override
    public synchronized UcDcsTrackApi ucDcsTrackApi(int cotaPageId) {
        UcDcsTrackApi api = dcsApis.get(cotaPageId);
        if (api == null) {
            api = new LogTrack(String.valueOf(cotaPageId));
            dcsApis.put(cotaPageId, api);
        }
        return api;
    }

    private static class LogTrack implements UcTraceApi, UcDcsTrackApi {
        private final String channel;

        LogTrack(String channel) {
            this.channel = channel;
        }

        @Override
        public void setUserId(String userId) {
        }

        @Override
        public void clearUserId() {
        }

        @Override
        public void cta(boolean cta) {
        }

        @Override
        public void enableNetRequest(boolean enable) {
        }

        @Override
        public void track(String pageName, String eventName, Map<String, String> params) {
            // Example: channel 12, page home, event click and params {a=1} log "12 home/click
            // {a=1}".
            McLogUtil.d(TAG, channel + " " + pageName + "/" + eventName + " " + params);
        }

        @Override
        public void onCommon(String pageId, String eventId, Map<String, String> params) {
            McLogUtil.d(TAG, channel + " " + pageId + "/" + eventId + " " + params);
        }
    }
}
