/*
 * Builds an AutoTrace with three interceptors and a list as the uploader, then reports one event
 * through the static TraceReporter. Each interceptor returns a new map, and the next one in line
 * receives it, so the order of the addTraceInterceptor calls shapes the result. The uploader
 * receives the map that comes out of the last interceptor.
 */
package com.platform.usercenter.trace.rumtime;

import static org.junit.Assert.assertEquals;

import com.platform.usercenter.EventResultInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import trace.TraceReporter;

/** The event pipeline every trace goes through: the interceptors in the order added, then the uploader. */
public class AutoTraceTest {

    @Test
    public void eventsPassTheInterceptorsInOrderThenReachTheUploader() {
        List<Map<String, String>> uploaded = new ArrayList<>();
        Map<String, String> event = new HashMap<>();
        event.put("event_id", "page_view");


        // Runnable::run as the upload executor runs the upload on the calling thread, so it has
        // already happened when report returns.
        new AutoTrace.Builder()
                .setUploadExecutor(Runnable::run)
                .addTraceInterceptor(map -> {
                    Map<String, String> copy = new HashMap<>(map);
                    copy.put("step", "first");
                    return copy;
                })
                .addTraceInterceptor(map -> {
                    Map<String, String> copy = new HashMap<>(map);
                    copy.put("step", copy.get("step") + ",second");
                    return copy;
                })
                .addTraceInterceptor(new EventResultInterceptor())
                .uploadFactory(uploaded::add)
                .create();
        // The event goes in through the static TraceReporter after create, not through the built
        // AutoTrace object.
        TraceReporter.report(event);

        assertEquals(1, uploaded.size());
        assertEquals("first,second", uploaded.get(0).get("step"));
        assertEquals("empty", uploaded.get(0).get("event_result"));
        // The original event_id survives both copies and reaches the uploader unchanged.
        assertEquals("page_view", uploaded.get(0).get("event_id"));
    }
}
