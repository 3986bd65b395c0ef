/*
 * Chained holder for one OBus event. Its group and id are fixed at construction, and a string map
 * is filled by setters that each return the bean. StatisticsUtil.statistics turns the map into a
 * JSON object and reports it under the group and id.
 */
package com.heytap.store.base.core.statistics.bean;

import java.util.HashMap;
import java.util.Map;

/** An OBus (vendor analytics) event: its group and event id and the page/card/item it is about. */
public class StatisticsBean {

    private final String eventGroup;
    private final String eventId;
    /**
     * Each setter writes one fixed key; setting a key twice keeps the last value.
     */
    private final Map<String, String> values = new HashMap<>();

    public StatisticsBean(String eventGroup, String eventId) {
        this.eventGroup = eventGroup;
        this.eventId = eventId;
    }

    public String getEventGroup() {
        return eventGroup;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * Returns the map itself, not a copy, so callers can add keys beyond those the setters write.
     */
    public Map<String, String> getValues() {
        return values;
    }

    public StatisticsBean pageId(String pageId) {
        values.put("pageId", pageId);
        return this;
    }

    public StatisticsBean setPageCode(String pageCode) {
        values.put("pageCode", pageCode);
        return this;
    }

    public StatisticsBean setCardCode(String cardCode) {
        values.put("cardCode", cardCode);
        return this;
    }

    public StatisticsBean setItemPos(String itemPos) {
        values.put("itemPos", itemPos);
        return this;
    }

    public StatisticsBean setItemId(String itemId) {
        values.put("itemId", itemId);
        return this;
    }
}
