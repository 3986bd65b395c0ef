/*
 * Declares one callback that records an event by id with arguments.
 */
package app.analytics;

import java.util.Map;

public interface EventTracker {

    void track(String eventId, Map args);

}
