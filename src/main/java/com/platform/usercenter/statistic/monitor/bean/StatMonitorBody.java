package com.platform.usercenter.statistic.monitor.bean;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * A stored tracking record: its body holds one entry per event, each event's info as a JSON string.
 */
@Keep
public class StatMonitorBody {
    public List<NearTrackStatContent> body;

    @Keep
    public static class NearTrackStatContent {
        public String eventInfo;
    }
}
