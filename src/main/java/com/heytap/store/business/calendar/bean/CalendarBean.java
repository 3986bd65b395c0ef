package com.heytap.store.business.calendar.bean;

/**
 * A page's calendar event (JSON from the page): times in milliseconds since the epoch, the alarm
 * offset in minutes ("mutators"), reminder method, and "1"/"0" switches for alarm and all-day.
 */
public class CalendarBean {
    private String startTime;
    private String endTime;
    private String title;
    private String description;
    private String timeZone;
    private String mutators;
    private String method;
    private String hasAlarm;
    private String allDay;
    private String rrule;

    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getTimeZone() { return timeZone; }
    public String getMutators() { return mutators; }
    public String getMethod() { return method; }
    public String getHasAlarm() { return hasAlarm; }
    public String getAllDay() { return allDay; }
    public String getRrule() { return rrule; }
}
