/*
 * Runs the interceptor on a postcard made only from a path and a group, records which callback it
 * calls, and expects a single onContinue and no onInterrupt.
 */
package com.heytap.store.business.ccp.interceptor;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat interceptor lets a route that came from no link go on. */
@RunWith(RobolectricTestRunner.class)
public class CCPInterceptorTest {

    @Test
    public void routeWithoutOriginalUrlContinues() {
        List<String> calls = new ArrayList<>();
        // A postcard built from just a path and a group carries no original URL.
        new CCPInterceptor().process(new Postcard("/store/home", "store"), new InterceptorCallback() {
            @Override public void onContinue(Postcard postcard) { calls.add("continue"); }
            @Override public void onInterrupt(Throwable exception) { calls.add("interrupt"); }
        });
        // Comparing the whole list also fails if the route is continued twice or if both callbacks
        // are called.
        assertEquals(List.of("continue"), calls);
    }
}
