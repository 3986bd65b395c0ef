package com.heytap.store.business.calendar;

/** Outcome of a calendar look-up: the id of the matching event ("" when none), or a failure code and reason. */
public interface ICalendarStatuCallBack {
    void onFail(int resultCode, String result);

    void onSuccess(String result);
}
