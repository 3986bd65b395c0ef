// Stand-in for the device maker's UI kit (no registry serves it): a date-and-time picker, a thin platform
// TimePicker that keeps the full date of the calendar it was given.
package com.garberex.appcompat.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

public class COUITimePicker extends TimePicker {

    public interface OnTimeChangeListener {
        void onTimeChanged(View view, Calendar calendar);
    }

    private final Calendar mCalendar = Calendar.getInstance();

    private OnTimeChangeListener mOnTimeChangeListener;

    public COUITimePicker(Context context) {
        this(context, null);
    }

    public COUITimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIs24HourView(true);
        super.setOnTimeChangedListener((view, hourOfDay, minute) -> {
            mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mCalendar.set(Calendar.MINUTE, minute);
            if (mOnTimeChangeListener != null) {
                mOnTimeChangeListener.onTimeChanged(this, (Calendar) mCalendar.clone());
            }
        });
    }

    /** Shows the time of this calendar; its date is kept for the calendars handed to the listener. */
    public void setTimePicker(Calendar calendar) {
        mCalendar.setTimeInMillis(calendar.getTimeInMillis());
        setHour(calendar.get(Calendar.HOUR_OF_DAY));
        setMinute(calendar.get(Calendar.MINUTE));
    }

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        mOnTimeChangeListener = listener;
    }
}
