package com.heytap.store.apm;

import android.app.Activity;
import android.view.View;

import com.heytap.store.base.core.statistics.StatisticProxyManager;
import com.heytap.store.base.core.statistics.bean.EventData;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Times one page, from start() to exit(), with the named moments the page adds to its bean on the
 * way (request start and end, layout start ...). The trace is reported to the APM channel on exit,
 * only once the client was started with the user's agreement.
 */
public class PageTracker {

    private static final String APM_EVENT_GROUP = "apm";
    private static final String APM_EVENT_PAGE = "page_trace";

    private final PageTrackBean pageTrackBean = new PageTrackBean();
    private Long appId = 0L;
    private boolean started = false;

    public PageTracker(Activity activity) {
        String name = activity.getClass().getSimpleName();
        pageTrackBean.pageName = PageInfoMap.getPageCnName(name);
        pageTrackBean.pageId = name;
    }

    public PageTracker(String pageName, View view) {
        pageTrackBean.pageName = pageName;
        pageTrackBean.pageId = pageName;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public PageTrackBean getPageTrackBean() {
        return pageTrackBean;
    }

    public void start() {
        started = true;
        pageTrackBean.eventList.put("start", System.currentTimeMillis());
    }

    /** Ends the trace and reports it; a tracker that never started reports nothing. */
    public void exit() {
        if (!started) {
            return;
        }
        started = false;
        pageTrackBean.eventList.put("exit", System.currentTimeMillis());
        if (!ApmClient.reportEnable() || StatisticProxyManager.getStatisticImpl() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("pageId", pageTrackBean.pageId);
            json.put("pageName", pageTrackBean.pageName);
            json.put("trace", new JSONObject(pageTrackBean.eventList));
            EventData<JSONObject> data = new EventData<>();
            data.setData(json);
            StatisticProxyManager.getStatisticImpl().reportByOBus(appId == null ? 0L : appId, APM_EVENT_GROUP, APM_EVENT_PAGE, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The page's id and name and the time of each named moment, in the order they happened. */
    public static class PageTrackBean {
        private String pageId;
        private String pageName;
        private final Map<String, Long> eventList = new LinkedHashMap<>();

        public String getPageId() {
            return pageId;
        }

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public Map<String, Long> getEventList() {
            return eventList;
        }
    }
}
