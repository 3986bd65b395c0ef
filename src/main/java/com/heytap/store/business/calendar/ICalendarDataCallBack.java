package com.heytap.store.business.calendar;

import java.util.List;

/** Outcome of a calendar insert: the ids of the events written, or a failure code and reason. */
public interface ICalendarDataCallBack {
    void onSuccess(List list);

    void onFail(int noAuthority, String msg);
}
