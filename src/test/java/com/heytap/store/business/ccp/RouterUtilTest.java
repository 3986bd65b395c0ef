/*
 * Navigates with the application instead of an activity, then reads from Robolectric's shadow the
 * next activity the application started and checks that its intent carries the given URL as data.
 */
package com.heytap.store.business.ccp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat link opens from any context, not only from an activity. */
@RunWith(RobolectricTestRunner.class)
public class RouterUtilTest {

    @Test
    public void linkOpensFromApplicationContext() {
        Application app = RuntimeEnvironment.getApplication();
        // The URL keeps its query, so the check also fails if the query is dropped or changed.
        RouterUtil.INSTANCE.navigation(app, "https://site01.example/chat?x=1", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("https://site01.example/chat?x=1", started.getDataString());
    }
}
