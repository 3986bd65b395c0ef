/*
 * Wraps the calendar content provider for the pages through one shared, stateless instance.
 * getCalendarRemind parses the page's JSON into CalendarBean and queries events by title and
 * start. insertCalendarEvent reads a string map, writes the event into the first calendar found
 * and, when asked, adds a reminder row linked by the new event id. Times are plain millisecond
 * numbers read through toMillis.
 */
package com.heytap.store.business.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.heytap.store.business.calendar.bean.CalendarBean;
import com.heytap.store.platform.tools.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * The pages' calendar reminders, in the device's calendar provider: look an event up by title and
 * start, write one (with its alarm), delete one by id. Without calendar permission the callbacks
 * get NO_AUTHORITY.
 */
public class CalendarProxy {
    /**
     * These are the codes passed to onFail: NO_AUTHORITY when the provider throws
     * SecurityException, and FAILED for bad input or any other error.
     */
    public static final int NO_AUTHORITY = 101;
    public static final int FAILED = 102;
    /**
     * One hour in milliseconds (3,600,000), used as the length of an event with no end.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    private static final CalendarProxy INSTANCE = new CalendarProxy();

    public static CalendarProxy getInstance() {
        return INSTANCE;
    }

    /** The id of the event that matches the page's event JSON (title, and start when given), "" when none. */
    public void getCalendarRemind(Context context, String calendarJson, ICalendarStatuCallBack callBack) {
        // An empty JSON, one that parses to null, or one without a title fails before any query,
        // because the title is the one required match key.
        CalendarBean bean = TextUtils.isEmpty(calendarJson) ? null : GsonUtils.INSTANCE.jsonToObject(calendarJson, CalendarBean.class);
        if (context == null || bean == null || TextUtils.isEmpty(bean.getTitle())) {
            callBack.onFail(FAILED, "no calendar event");
            return;
        }
        String selection = CalendarContract.Events.TITLE + "=?";
        String[] args = new String[]{bean.getTitle()};
        // With a start given, the match also needs DTSTART equal to it. A start that is not a
        // whole number is matched as 0, since toMillis falls back to 0.
        if (!TextUtils.isEmpty(bean.getStartTime())) {
            selection += " AND " + CalendarContract.Events.DTSTART + "=?";
            args = new String[]{bean.getTitle(), String.valueOf(toMillis(bean.getStartTime(), 0))};
        }
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, selection, args, null)) {
            // Only the first matching row counts. No match gives onSuccess with an empty string,
            // not a failure.
            callBack.onSuccess(cursor != null && cursor.moveToFirst() ? String.valueOf(cursor.getLong(0)) : "");
        } catch (SecurityException e) {
            callBack.onFail(NO_AUTHORITY, e.getMessage());
        } catch (Exception e) {
            callBack.onFail(FAILED, e.getMessage());
        }
    }

    /**
     * Writes the event of [event] (the keys of CalendarBean, the alarm offset under "minutes") to the
     * first calendar of the device. An empty start is now, an empty end one hour after the start.
     */
    public void insertCalendarEvent(Fragment fragment, Map<String, String> event, ICalendarDataCallBack callBack) {
        Context context = fragment == null ? null : fragment.getContext();
        if (context == null || event == null) {
            callBack.onFail(FAILED, "no context");
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            // A device with no calendar rows yields -1 and fails here, before anything is written.
            long calendarId = firstCalendarId(resolver);
            if (calendarId < 0) {
                callBack.onFail(FAILED, "no calendar account");
                return;
            }
            // Example: with no startTime or endTime and the clock at 1,000,000 ms, start is
            // 1,000,000 and end is 4,600,000. A non-numeric time falls back the same way as an
            // empty one.
            long start = toMillis(event.get("startTime"), System.currentTimeMillis());
            long end = toMillis(event.get("endTime"), start + HOUR);
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, event.get("title"));
            values.put(CalendarContract.Events.DESCRIPTION, event.get("description"));
            values.put(CalendarContract.Events.DTSTART, start);
            String rrule = event.get("rrule");
            // A one-off event gets DTEND. A repeating one gets its length as a DURATION instead,
            // as the provider expects for recurring events: a one-hour span gives "P3600S", and an
            // end before the start gives "P0S".
            if (TextUtils.isEmpty(rrule)) {
                values.put(CalendarContract.Events.DTEND, end);
            } else {
                values.put(CalendarContract.Events.RRULE, rrule);
                values.put(CalendarContract.Events.DURATION, "P" + Math.max((end - start) / 1000, 0) + "S");
            }
            String timeZone = event.get("timeZone");
            // Without a timeZone key, the device's default zone id is stored. allDay and hasAlarm
            // are on only for the exact string "1".
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TextUtils.isEmpty(timeZone) ? TimeZone.getDefault().getID() : timeZone);
            values.put(CalendarContract.Events.ALL_DAY, "1".equals(event.get("allDay")) ? 1 : 0);
            boolean hasAlarm = "1".equals(event.get("hasAlarm"));
            values.put(CalendarContract.Events.HAS_ALARM, hasAlarm ? 1 : 0);
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
            if (uri == null) {
                callBack.onFail(FAILED, "insert failed");
                return;
            }
            // The new event id is the last segment of the returned URI, and the reminder row needs
            // it to link to the event.
            long eventId = ContentUris.parseId(uri);
            if (hasAlarm) {
                ContentValues reminder = new ContentValues();
                reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
                // minutes and method go through toMillis and are cast to int. A missing minutes
                // value gives an alarm at the start time, and a missing method gives the alert
                // method.
                reminder.put(CalendarContract.Reminders.MINUTES, (int) toMillis(event.get("minutes"), 0));
                reminder.put(CalendarContract.Reminders.METHOD, (int) toMillis(event.get("method"), CalendarContract.Reminders.METHOD_ALERT));
                resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            }
            List<Long> ids = new ArrayList<>();
            ids.add(eventId);
            callBack.onSuccess(ids);
        } catch (SecurityException e) {
            callBack.onFail(NO_AUTHORITY, e.getMessage());
        } catch (Exception e) {
            callBack.onFail(FAILED, e.getMessage());
        }
    }

    /** Deletes the event with this id; false when nothing was deleted or calendar access is refused. */
    public boolean deleteCalendar(Context context, int eventId) {
        if (context == null) return false;
        try {
            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
            // Any exception, refused permission included, gives false, and so does a delete that
            // matched no row.
            return context.getContentResolver().delete(uri, null, null) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Takes whichever calendar the provider returns first, with no filter on account. The cursor
     * is closed by try-with-resources, and exceptions go to the caller's catch.
     */
    private static long firstCalendarId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    private static long toMillis(String value, long fallback) {
        if (TextUtils.isEmpty(value)) return fallback;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
